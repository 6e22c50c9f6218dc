/*
 * Exercises the AppUtils helpers inside a Robolectric application, one behaviour group per test.
 * Shadows stand in for device state: telephony ids and network type, installed packages,
 * connectivity, clock, toasts, dialogs and logs. setUp resets the AppUtils singleton, so each test
 * gets an instance bound to the current application. Some state still carries over between tests,
 * such as the debug switch and the progress dialog, which are static on AppUtils.
 */
package com.mj.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The helpers of AppUtils, on the Robolectric application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private Application app;
	private AppUtils appUtils;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Must run before getInstance; otherwise the singleton kept from an earlier test would
		// still point at that test's application.
		GetAppInfoTest.clear(AppUtils.class, "mAppUtils");
		appUtils = AppUtils.getInstance(app);
	}

	@Test
	public void keyValueStore() {
		// The commits and reads below all go to the store selected here.
		appUtils.initSp("other_file");
		appUtils.commit("count", 5);
		appUtils.commit("name", "mj");
		appUtils.commit("open", true);
		assertEquals(5, appUtils.getIntValueFromSp("count"));
		assertEquals("mj", appUtils.getStringValueFromSp("name"));
		assertTrue(appUtils.getBooleanValueFromSp("open"));
		appUtils.removeSpValueByKey("count");
		// After removal the key reads back as 0, the int default.
		assertEquals(0, appUtils.getIntValueFromSp("count"));
	}

	@Test
	public void systemSettings() {
		appUtils.setKeyToSetting("mj_name", "mj");
		assertEquals("mj", appUtils.getKeyFromSetting("mj_name"));
		appUtils.setKeyToSettingForBoolean("mj_open", true);
		assertTrue(appUtils.getKeyFromSettingForBoolean("mj_open"));
		appUtils.setKeyToSettingForBoolean("mj_open", false);
		assertFalse(appUtils.getKeyFromSettingForBoolean("mj_open"));
		Settings.System.putInt(app.getContentResolver(), "mj_open", 2);
		// A raw stored 2 reads as false, so the boolean reader does not treat every nonzero value
		// as true.
		assertFalse(appUtils.getKeyFromSettingForBoolean("mj_open"));
	}

	@Test
	public void installedApps() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.app";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		other.applicationInfo.nonLocalizedLabel = "Other";
		// Registers the package with the shadow package manager, so the lookups below see it as
		// installed.
		shadowOf(app.getPackageManager()).installPackage(other);

		assertTrue(appUtils.isExistsAppByPkgName("com.other.app"));
		assertEquals("Other", appUtils.getPhoneAppNameByPkgName("com.other.app"));
		assertFalse(appUtils.isExistsAppByPkgName("com.none"));
		// A null package name gives false instead of throwing.
		assertFalse(appUtils.isExistsAppByPkgName(null));
		assertNull(appUtils.getPhoneAppNameByPkgName("com.none"));
		// The current application's own label in the test environment.
		assertEquals("MjLog", appUtils.getApplicationName());
	}

	@Test
	public void phoneState() {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("867530900000001");
		shadowOf(telephony).setSubscriberId("460001234567890");
		assertEquals("867530900000001", appUtils.getImeiNum());
		assertEquals("460001234567890", appUtils.getImsiNum());
		assertEquals("en", appUtils.getLanguage());
		DisplayMetrics metrics = appUtils.getPhoneScreen();
		// The density string is width and height joined by "*" (for example 480 by 800 gives
		// "480*800"), not a dots-per-inch value.
		assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, appUtils.getDensity());
		assertEquals("SDK:" + Build.VERSION.SDK_INT + ",SYSTEM:" + Build.VERSION.RELEASE,
				appUtils.getHandSetInfo());
		assertEquals("YD", appUtils.getPhoneUseMobileType());
	}

	@Test
	public void networkTypesAndState() {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
		assertEquals("EDGE", appUtils.getPhoneUseNetWorkType());
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		// Only some network types map to a name; LTE comes back as null.
		assertNull(appUtils.getPhoneUseNetWorkType());

		assertTrue(appUtils.isPhoneCurrNetworkOpen(app));
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network info the check reports the network as closed.
		assertFalse(appUtils.isPhoneCurrNetworkOpen(app));

		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		// Turning the radio on without a connection does not make this check true.
		assertFalse(appUtils.isPhoneCurrWifiOpen());
		assertEquals("02:00:00:00:00:00", appUtils.getLocalMacAddress());
	}

	@Test
	public void dateAndHour() {
		Calendar c = Calendar.getInstance();
		// android.text.format.Time reads Robolectric's clock: set it to now.
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
		int day = c.get(Calendar.DAY_OF_MONTH);
		String today = c.get(Calendar.YEAR) + " " + (c.get(Calendar.MONTH) + 1) + " " + day;
		assertEquals(today, appUtils.getPhoneCurrentDate());
		// day % 28 + 1 never equals day (5 gives 6, 28 gives 1, 31 gives 4), and the year differs
		// too, so this date always differs from today.
		assertTrue(appUtils.ifDateChanged("2000 1 " + (day % 28 + 1)));
		assertFalse(appUtils.ifDateChanged(today));
		// An empty stored date counts as unchanged.
		assertFalse(appUtils.ifDateChanged(""));

		int hour = c.get(Calendar.HOUR_OF_DAY);
		assertEquals(String.valueOf(hour), appUtils.getCurrHour());
		// Despite the method name, it is true for every hour from 4 onwards, not only hour 4.
		assertEquals(hour >= 4, appUtils.isCurrHourEqualFour());
	}

	@Test
	public void randomWithoutRepeats() throws Exception {
		// Clears earlier draws so the five draws below start from an empty history.
		GetAppInfoTest.clear(AppUtils.class, "randomList");
		Set<Integer> drawn = new HashSet<Integer>();
		for (int i = 0; i < 5; i++) {
			drawn.add(appUtils.getRandom(5));
		}
		// Five draws over a range of 5 return each of 0 to 4 exactly once.
		assertEquals(Set.of(0, 1, 2, 3, 4), drawn);
		assertTrue(appUtils.checkCurrRandom(1, 0));
		assertFalse(appUtils.checkCurrRandom(1, 1));
	}

	@Test
	public void sortsNumberStrings() {
		// Strings are ordered by numeric value, so "10" comes before "3" and "-1" comes last.
		assertArrayEquals(new String[] {"10", "3", "2", "-1"},
				appUtils.getOrderByBig(new String[] {"3", "-1", "10", "2"}));
		assertArrayEquals(new String[] {"-1", "2", "3", "10"},
				appUtils.getOrderBySmall(new String[] {"3", "-1", "10", "2"}));
	}

	@Test
	public void textHelpers() {
		// A trailing underscore cuts the name at its first underscore; without one the name is
		// kept whole.
		assertEquals("mj", appUtils.converName("mj_log_"));
		assertEquals("mj_log", appUtils.converName("mj_log"));
		assertEquals("", appUtils.converName(null));
		assertEquals("com.mj.log", appUtils.covDataStringToPkgName("package:com.mj.log"));
		assertEquals("com.mj.log", appUtils.covDataStringToPkgName("com.mj.log"));
		// Input with more than one colon yields null.
		assertNull(appUtils.covDataStringToPkgName("a:b:c"));
		// Spaces, tabs, carriage returns and line feeds are all removed.
		assertEquals("mjlog", appUtils.replaceBlank(" mj\tl o\r\ng "));
		assertEquals("", appUtils.replaceBlank(null));
	}

	@Test
	public void writesGbkTextFile() throws Exception {
		File file = File.createTempFile("mjlog", ".txt");
		file.deleteOnExit();
		assertTrue(AppUtils.writeTxtFile("支付", file.getPath()));
		// The file holds the GBK bytes of the text, not UTF-8.
		assertArrayEquals("支付".getBytes("GBK"), Files.readAllBytes(file.toPath()));
		// The parent directory does not exist, so the write reports false.
		assertFalse(AppUtils.writeTxtFile("支付", new File(file.getPath() + "_dir", "a.txt").getPath()));
	}

	@Test
	public void toastsAndProgressDialog() {
		appUtils.DisplayToast("paid");
		assertEquals("paid", ShadowToast.getTextOfLatestToast());
		appUtils.DisplayToast(android.R.string.ok);
		assertEquals(app.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppUtils.ShowProgressDialog(activity, "wait");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Static call: it dismisses the dialog that ShowProgressDialog opened, with no handle
		// passed between them.
		AppUtils.DIsmissProgressDialog();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void debugLogSwitch() {
		AppUtils.setDebug(true);
		AppUtils.Debug_d("MjTest", "on");
		AppUtils.setDebug(false);
		AppUtils.Debug_e("MjTest", "off");
		// The message logged after setDebug(false) is dropped, so only the first one is recorded.
		assertEquals(1, ShadowLog.getLogsForTag("MjTest").size());
		assertEquals("on", ShadowLog.getLogsForTag("MjTest").get(0).msg);
	}
}
