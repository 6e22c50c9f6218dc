/*
 * Checks the facts GetAppInfo gathers and the asset config readers on AppUtils, running inside a
 * Robolectric application. setUp clears both singletons so each test binds to a new application.
 * Both config readers fall back to an empty result when the asset is missing.
 */
package com.mj.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The facts that GetAppInfo collects, and the config files it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GetAppInfoTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// The singletons outlive a test; each test starts from a new app.
		clear(AppUtils.class, "mAppUtils");
		clear(GetAppInfo.class, "mGetAppInfo");
	}

	/**
	 * Sets a static field to null through reflection; name must match the declared field exactly,
	 * or getDeclaredField throws.
	 */
	static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	@Test
	public void collectsAppPhoneAndPayFacts() throws Exception {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.7"));
		shadowOf(wifi).setConnectionInfo(info);
		// The Wi-Fi connection with an address is set before collection, so the network type reads
		// as "WIFI".
		wifi.setWifiEnabled(true);

		AppUtils appUtils = AppUtils.getInstance(context);
		AppInfo appInfo = GetAppInfo.getInstance(context, appUtils).getAllInfo();

		assertEquals("com.mj.log", appInfo.getPackageName());
		assertEquals("1.0", appInfo.getVersionName());
		assertEquals("1", appInfo.getVersionCode());
		assertEquals("WIFI", appInfo.getNetType());
		assertEquals("1001", appInfo.getCP_ID());
		assertEquals("1", appInfo.getDoType());
	}

	@Test
	public void readsConfigFilesFromAssets() throws Exception {
		AppUtils appUtils = AppUtils.getInstance(context);
		HashMap<String, String> payinfo = appUtils.getQzPayInfo("qzconfig.cfg");
		assertEquals("samplekey", payinfo.get("cp_key"));
		assertEquals("0", payinfo.get("ad_is_open"));
		// A missing asset yields an empty map rather than an exception.
		assertTrue(appUtils.getQzPayInfo("missing.cfg").isEmpty());

		InputStream in = context.getAssets().open("qzconfig.cfg");
		// The expected value is the file decoded as GBK with line feeds removed.
		String text = new String(in.readAllBytes(), "GBK").replace("\n", "");
		assertEquals(text, appUtils.getAssetsFmValue("qzconfig.cfg"));
		// A missing asset gives the empty string.
		assertEquals("", appUtils.getAssetsFmValue("missing.cfg"));
	}

	@Test
	public void readsChannel() {
		AppUtils appUtils = AppUtils.getInstance(context);
		assertEquals("0000000000", appUtils.getChannel());
		assertEquals("qz_01", appUtils.getChTypeInfo());
	}
}
