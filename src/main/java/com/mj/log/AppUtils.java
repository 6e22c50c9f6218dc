/*
 * Gathers app, device and network details, keeps small values in a private shared-preferences
 * file, reads configuration from assets and the classpath, and posts form data to servers.
 * getInstance keeps one static instance built from the first context passed. The constructor opens
 * the preferences file, and the commit overloads share that file's editor. Static helpers manage
 * one shared progress dialog and debug logging gated by one static flag set through setDebug.
 * getRandom keeps a static list of numbers already returned, and sendPayInfoToServerByPost hands
 * the server reply to PayConfig.ChangePaySDK.
 */
package com.mj.log;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;
import android.widget.Toast;

import com.mj.pay.PayConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * 工具类
 */
public class AppUtils {
	private static final String TAG = "Utils"; // 调试TAG

	/**
	 * Holds the instance created by getInstance; once set, getInstance never replaces it, so it
	 * keeps the Context of the first caller.
	 */
	private static AppUtils mAppUtils = null; // 工具类实例

	/**
	 * Both fields are set by initSp; the editor is reused by every commit overload, so a later
	 * initSp call sends later commits to the new file.
	 */
	private SharedPreferences sharedPreferences; // shared_prefernce对象
	private SharedPreferences.Editor editor; // shared_prefernce 提交对象

	/**
	 * Holds the numbers getRandom has returned since its last reset; it is static, so it is shared
	 * across instances and across different max values.
	 */
	private static List<Integer> randomList = null; // 随机数组

	private Context mContext; // 上下文
	private ContentResolver resolver; // 内容解析者

	/**
	 * False by default, so Debug_d and Debug_e log nothing until setDebug(true) is called.
	 */
	private static boolean debug_flag = false; // 调试标记
	/**
	 * Holds the one dialog shown by ShowProgressDialog; showing a new one first dismisses the
	 * previous one.
	 */
	private static ProgressDialog mCtrlProDialog;

	/**
	 * Opens the preferences file named shared_file right away, so the commit and get*FromSp
	 * methods work as soon as construction returns.
	 */
	public AppUtils(Context context) {
		mContext = context;

		resolver = mContext.getContentResolver();
		initSp("shared_file");
	}

	/**
	 * 关闭ProgressDialog
	 */
	public static void DIsmissProgressDialog() {
		// Any exception from dismissing is swallowed, and the static reference is kept afterward.
		try {
			if (mCtrlProDialog != null && mCtrlProDialog.isShowing()) {
				mCtrlProDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 判断是否为Debug模式
	 *
	 * @param tag
	 * @param msg
	 */
	public static void Debug_d(String tag, String msg) {
		if (debug_flag) {
			Log.d(tag, msg);
		}
	}

	/**
	 * 判断是否为Debug模式
	 *
	 * @param tag
	 * @param msg
	 */
	public static void Debug_e(String tag, String msg) {
		if (debug_flag) {
			Log.e(tag, msg);
		}
	}

	/**
	 * 显示ProgressDialog
	 *
	 * @param context
	 * @param msg
	 */
	public static void ShowProgressDialog(Context context, String msg) {
		// Dismisses any dialog still showing before the static reference is replaced, so only the
		// latest dialog is tracked. The dialog cannot be cancelled by back or by touches outside
		// it, so it stays until DIsmissProgressDialog runs; exceptions are swallowed.
		try {
			DIsmissProgressDialog();
			mCtrlProDialog = ProgressDialog.show(context, "", msg, true);
			mCtrlProDialog.setIndeterminate(true);
			mCtrlProDialog.setCancelable(false);
			mCtrlProDialog.setCanceledOnTouchOutside(false);
			mCtrlProDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * 返回单例
	 *
	 * @param context
	 * @return
	 */
	public static AppUtils getInstance(Context context) {
		// Not synchronized; once an instance exists, the context given on later calls is ignored.
		if (mAppUtils == null) {
			mAppUtils = new AppUtils(context);
		}
		return mAppUtils;
	}

	/**
	 * 设置是否为Debug模式
	 *
	 * @param flag
	 */
	public static void setDebug(boolean flag) {
		AppUtils.debug_flag = flag;
	}

	/**
	 * 写函数
	 *
	 * @param sFileName
	 * @param sBuffer
	 * @return
	 * @throws Exception
	 */
	public static boolean writeTxtFile(String sBuffer, String sFileName)
			throws Exception {
		// Overwrites any existing file at sFileName rather than appending to it; the result is
		// true only after both the write and the close succeed.
		boolean isComplete = false;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(sFileName));
			// The text is encoded as GBK; any failure is caught and reported as false, so the
			// declared Exception is thrown only if closing the stream after a failure fails.
			out.write(sBuffer.getBytes("GBK"));
			out.close();
			isComplete = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
		}

		return isComplete;
	}

	/**
	 * 根据资源ID展现Toast
	 *
	 * @param textId
	 */
	public void DisplayToast(int textId) {
		// Looks the text up in the stored context's resources and shows it for the short duration.
		Toast.makeText(mContext, mContext.getString(textId), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 展现Toast
	 *
	 * @param message
	 */
	public void DisplayToast(String message) {
		// A null message shows nothing.
		if (message != null)
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 验证随机数字是否等于i
	 *
	 * @param max
	 * @param i
	 * @return
	 */
	public boolean checkCurrRandom(int max, int i) {
		// The draw goes through getRandom, so it also uses up a value from the shared no-repeat
		// list; with max 3, three calls yield 0, 1 and 2 in some order before the list resets.
		int random = getRandom(max);

		Debug_e(TAG, "checkCurrRandom random is : " + random);

		return random == i ? true : false;
	}

	/**
	 * 提交key-value到配置文件中
	 *
	 * @param key
	 * @param value
	 */
	public void commit(String key, int value) {
		// commit() writes synchronously, and its boolean result is discarded.
		editor.putInt(key, value).commit();
	}

	/**
	 * 提交key-value到配置文件中
	 *
	 * @param key
	 * @param value
	 */
	public void commit(String key, String value) {
		editor.putString(key, value).commit();
	}

	/**
	 * 提交key-value到配置文件中
	 *
	 * @param key
	 * @param value
	 */
	public void commit(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}

	/**
	 * 以下划线结尾时返回第一个下划线之前的部分
	 *
	 * @param text
	 * @return
	 */
	public String converName(String text) {
		// Example: "abc_def_" gives "abc" because the first split part is kept, "abc" is returned
		// unchanged, and null gives an empty string.
		String content = "";

		if (text == null)
			return content;

		if (text.endsWith("_")) {
			String[] parts = text.split("_");
			content = parts[0];
		} else {
			content = text;
		}

		return content;
	}

	/**
	 * 从冒号分隔的字符串中获取包名
	 *
	 * @param text
	 * @return
	 */
	public String covDataStringToPkgName(String text) {
		// Example: "package:com.a.b" returns "com.a.b". A text with two or more colons, such as
		// "a:b:c", or one like "a:" that splits into one part, returns null. A text without a
		// colon is returned as is.
		String pkgName = null;
		if (text.contains(":")) {
			String[] parts = text.split(":");
			if (parts.length == 2)
				pkgName = parts[1];
		} else {
			pkgName = text;
		}
		return pkgName;
	}

	/**
	 * 获取应用程序名称
	 */
	public String getApplicationName() {
		// The label comes from the package manager entry for this app's own package name.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mContext.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);

		return applicationName;
	}

	/**
	 * 返回assets参数信息
	 *
	 * @param name
	 * @return
	 */
	public String getAssetsFmValue(String name) {
		// Reads the named asset as GBK text and joins its lines with the line breaks removed, so
		// "a\nb" gives "ab"; a missing asset returns an empty string.
		AssetManager am = mContext.getAssets();
		StringBuffer sb = new StringBuffer("");

		String line = "";

		InputStream inputstream = null;
		InputStreamReader inputStreamReader = null;
		try {
			inputstream = am.open(name);
		} catch (IOException e1) {
			return sb.toString();
		}

		try {
			inputStreamReader = new InputStreamReader(inputstream, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		BufferedReader bufferedReader = new BufferedReader(
				inputStreamReader);
		try {
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
			}
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * 获取Boolean的值
	 *
	 * @param key
	 * @return
	 */
	public boolean getBooleanValueFromSp(String key) {
		// A missing key reads as false.
		return sharedPreferences.getBoolean(key, false);
	}

	/**
	 * 获取渠道类型
	 *
	 * @return
	 */
	public String getChTypeInfo() {
		return "qz_01";
	}

	/**
	 * 获得渠道号
	 *
	 * @return
	 */
	public String getChannel() {
		// Loads mmiap.xml through the class loader of the context's class, not from assets, and
		// returns the text of the first channel element. The stream is closed in finally even
		// after the early return; if parsing fails, the empty result is returned.
		String result = "";
		InputStream is = mContext.getClass().getClassLoader()
				.getResourceAsStream("mmiap.xml");
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						String name = xmlPullParser.getName();
						if (name.equals("channel")) {
							return xmlPullParser.nextText();
						}
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 返回当前手机小时数（24小时制）
	 *
	 * @return
	 */
	public String getCurrHour() {
		// Time.hour runs from 0 to 23, so the result is a string such as "7" or "23" with no
		// leading zero.
		Time t = new Time();
		t.setToNow();
		return String.valueOf(t.hour);
	}

	/**
	 * 获得分辨率
	 *
	 * @return
	 */
	public String getDensity() {
		// Queries the display once per dimension; a 1080 by 1920 screen yields "1080*1920".
		return new StringBuffer().append(getPhoneScreen().widthPixels)
				.append("*").append(getPhoneScreen().heightPixels).toString();
	}

	/**
	 * 获取手机SDK版本信息
	 *
	 * @return
	 */
	public String getHandSetInfo() {
		// The result has the form SDK:<level>,SYSTEM:<release>, built from the Build.VERSION
		// fields.
		return new StringBuilder().append("SDK:")
				.append(android.os.Build.VERSION.SDK).append(",SYSTEM:")
				.append(android.os.Build.VERSION.RELEASE).toString();
	}

	/**
	 * 获得手机的IMEI号
	 *
	 * @return
	 */
	public String getImeiNum() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getDeviceId();
	}

	/**
	 * 获得手机的IMSI号
	 *
	 * @return
	 */
	public String getImsiNum() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getSubscriberId();
	}

	/**
	 * 获取int的值
	 */
	public int getIntValueFromSp(String key) {
		// A missing key reads as 0.
		return sharedPreferences.getInt(key, 0);
	}

	/**
	 * 从系统设置中获取key对应的值
	 *
	 * @param key
	 * @return
	 */
	public String getKeyFromSetting(String key) {
		// Returns null when the key is absent from system settings.
		return Settings.System.getString(resolver, key);
	}

	/**
	 * 从系统设置中获取key对应的开关状态 值为1返回true，其它为false
	 *
	 * @param key
	 * @return
	 */
	public boolean getKeyFromSettingForBoolean(String key) {
		// A missing key reads as 0 and gives false; any value other than 1, such as 2, also gives
		// false.
		int value = Settings.System.getInt(resolver, key, 0);
		return 1 == value ? true : false;
	}

	/**
	 * 获得系统语言
	 *
	 * @return
	 */
	public String getLanguage() {
		return mContext.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 获取本地MAC地址
	 *
	 * @return
	 */
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * 将数组降序
	 *
	 * @param num
	 * @return
	 */
	public String[] getOrderByBig(String[] num) {
		// Sorts in place and returns the same array. Each pair is compared as integers and swapped
		// when num[i] is larger, which over both full loops leaves the largest first:
		// ["1","2","3"] becomes ["3","2","1"]. A swapped-in value is rewritten from its parsed
		// int, so "07" can come back as "7"; a non-numeric entry throws NumberFormatException.
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < num.length; j++) {
				if (Integer.parseInt(num[i]) > Integer.parseInt(num[j])) {
					int temp = Integer.parseInt(num[j]);
					num[j] = num[i];
					num[i] = String.valueOf(temp);
				}
			}
		}

		return num;
	}

	/**
	 * 将数组升序
	 *
	 * @param num
	 * @return
	 */
	public String[] getOrderBySmall(String[] num) {
		// Runs the same loop as getOrderByBig with the comparison reversed, so the smallest values
		// come first: ["3","1","2"] becomes ["1","2","3"].
		for (int i = 0; i < num.length; i++) {
			for (int j = 0; j < num.length; j++) {
				if (Integer.parseInt(num[i]) < Integer.parseInt(num[j])) {
					int temp = Integer.parseInt(num[j]);
					num[j] = num[i];
					num[i] = String.valueOf(temp);
				}
			}
		}

		return num;
	}

	/**
	 * 获得包名
	 *
	 * @return
	 */
	public String getPackageName() {
		return mContext == null ? null : mContext.getPackageName();
	}

	/**
	 * 向服务器post参数，返回结果中sdk.order的值
	 *
	 * @param url
	 * @param params
	 * @return
	 */
	public String getPayTypeByServerByPost(String url, Map<String, String> params) {
		// Posts the map as a UTF-8 form body, then reads the reply as Java properties text and
		// returns its sdk.order value. A null map skips the request and returns an empty string,
		// and a reply without sdk.order returns null. Failures while sending or reading are
		// printed and leave the result as it was.
		StringBuffer sb = new StringBuffer();
		String str = "";
		HttpURLConnection conn = null;
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(Uri.encode(entry.getKey()));
				sb.append("=");
				sb.append(Uri.encode(entry.getValue()));
				sb.append("&");
			}
			Debug_e(TAG, "send_url:" + url);
			// This substring drops the trailing "&"; with an empty map the buffer is empty and
			// the body is empty too.
			Debug_e(TAG, "send_data:"
					+ sb.substring(0, Math.max(0, sb.length() - 1)));
			try {
				// The pairs follow the map's iteration order, and Uri.encode escapes each part, so
				// {a=1, b=x y} is sent as a=1&b=x%20y.
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");

				OutputStreamWriter out = new OutputStreamWriter(
						conn.getOutputStream(), "UTF-8");
				out.write(sb.substring(0, Math.max(0, sb.length() - 1)));
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Properties pro = new Properties();
				// Properties.load reads the body as ISO 8859-1 key=value lines, so a reply line
				// sdk.order=2 yields "2".
				pro.load(conn.getInputStream());
				for (Object key : pro.keySet()) {
					Debug_e(TAG, key.toString() + ":" + pro.get(key));
				}
				str = (String) pro.get("sdk.order");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Disconnects once a connection object was created, whether or not the exchange succeeded.
		if (conn != null) {
			conn.disconnect();
		}

		return str;
	}

	/**
	 * 获取手机已安装的App包的名称（包括用户安装的和系统预装的）
	 * 使用传递过来的PackageName进行比较，返回想要的值
	 *
	 * @return
	 */
	public String getPhoneAppNameByPkgName(String packageName) {
		// Scans every installed package and returns the label of the first one whose name matches,
		// or null if none matches. packageName must not be null, because equals is called on it.
		String appName = null;
		PackageManager pm = mContext.getPackageManager();
		List<PackageInfo> appList = pm.getInstalledPackages(0);
		for (PackageInfo packageInfo : appList) {
			if (packageName.equals(packageInfo.packageName)) {
				appName = packageInfo.applicationInfo.loadLabel(
						mContext.getPackageManager()).toString();
				break;
			}
		}

		return appName;
	}

	/**
	 * 获取应用程序的版本name信息
	 *
	 * @return
	 */
	public String getPhoneAppVersion() {
		// Returns null when the context is null or the package lookup throws.
		String version = null;

		if (mContext != null) {
			PackageManager pm = mContext.getPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(
						mContext.getPackageName(), 0);
				version = packageInfo.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return version;
	}

	/**
	 * 获取应用程序的versionCode信息
	 *
	 * @return
	 */
	public String getPhoneAppVersionCode() {
		// The integer versionCode is returned as decimal text, so 12 becomes "12"; the result is
		// null on failure.
		String versionCode = null;
		if (mContext != null) {
			PackageManager pm = mContext.getPackageManager();
			try {
				PackageInfo packageInfo = pm.getPackageInfo(
						mContext.getPackageName(), 0);
				versionCode = new StringBuilder().append(packageInfo.versionCode)
						.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return versionCode;
	}

	/**
	 * 获取手机当前系统日期
	 *
	 * @return
	 */
	public String getPhoneCurrentDate() {
		// The fields are space-separated and not zero-padded. The month is shifted from Calendar's
		// zero-based value, so the third month appears as 3. ifDateChanged splits this exact
		// format.
		String dateInfo = null;
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR); // 获取当前年份
		int month = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int day = c.get(Calendar.DAY_OF_MONTH);// 获取当前日
		dateInfo = String.valueOf(new StringBuilder().append(year).append(" ")
				.append(month).append(" ").append(day));
		return dateInfo;
	}

	/**
	 * 获得分辨率对象
	 *
	 * @return
	 */
	public DisplayMetrics getPhoneScreen() {
		// getDensity calls this once for the width and once for the height.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);

		return metrics;
	}

	/**
	 * 获取手机使用的是何种移动网络
	 *
	 * @return
	 */
	public String getPhoneUseMobileType() {
		String type = "YD";

		// If the standard telephony service is unavailable, this falls back to a service name with
		// "2" appended. Only five-character operator codes are compared against the listed values.
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (null == telephonyManager) {
			telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE + "2");
		}
		String simOperator = telephonyManager.getSimOperator();
		if (simOperator.length() == 5) {
			if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
				// 中国移动
				type = "YD";
			}
		}

		return type;
	}

	/**
	 * 获取手机使用的是何种网络
	 *
	 * @return
	 */
	public String getPhoneUseNetWorkType() {
		// Any type not listed, such as NETWORK_TYPE_LTE, leaves the result null; GetAppInfo calls
		// this only when Wi-Fi is not connected.
		String type = null;
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				type = "UNKNOW";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				type = "CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				type = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				type = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				type = "UMTS";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				type = "HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				type = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				type = "HSPA";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				type = "EVDO_0";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				type = "EVDO_A";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				type = "IDEN";
				break;
			default:
				break;
		}

		return type;
	}

	/**
	 * 从assets配置文件中获取Cp_Id 和 Cp_key 和 AppId 和 Ad_ID 和 PayId.
	 *
	 * @return
	 */
	public HashMap<String, String> getQzPayInfo(String fileName) {
		// Maps each element name to the first non-empty text that follows it, then clears the tag,
		// so a later text chunk is not stored under the same name. On one line,
		// <root><cp_id>12</cp_id></root> gives {cp_id=12}. Whitespace between tags counts as text,
		// and a repeated name overwrites the earlier value. Any parse error stops the loop and
		// returns the pairs gathered so far.
		HashMap<String, String> payinfo = new HashMap<String, String>();
		String currTag = ""; // 当前TAG
		InputStream inputStream = null;
		AssetManager am = mContext.getAssets();

		try {
			inputStream = am.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}

		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(inputStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						currTag = xmlPullParser.getName();
						break;
					case XmlPullParser.TEXT:
						if (currTag != null && !currTag.equals("") &&
								xmlPullParser.getText() != null &&
								!xmlPullParser.getText().equals("")) {
							payinfo.put(currTag, xmlPullParser.getText());
							currTag = null;
						}
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return payinfo;
	}

	/**
	 * 获得0~max-1范围内不重复的随机数
	 *
	 * @param max
	 * @return
	 */
	public int getRandom(int max) {
		// Returns a value from 0 to max-1 that has not been returned since the last reset. Once
		// max values have been used, the list is cleared and the cycle restarts; with max 3, calls
		// might give 2, 0 and 1, and then any of the three.
		if (randomList == null) {
			randomList = new ArrayList<Integer>();
		}

		int randomNum = 0;
		do {
			if (randomList.size() >= max) {
				randomList.clear(); // 如果随机数总个数达到max，则舍弃先前数字
			}

			// Math.random() is in [0,1), so the cast gives 0..max-1; with max 5 and a draw of 0.93,
			// 4.65 truncates to 4.
			randomNum = (int) (Math.random() * max);
		} while (randomList.contains(randomNum));

		randomList.add(randomNum); // 加入到结果集中

		return randomNum;
	}

	/**
	 * 获取String的值
	 *
	 * @param key
	 * @return
	 */
	public String getStringValueFromSp(String key) {
		// A missing key reads as an empty string.
		return sharedPreferences.getString(key, "");
	}

	/**
	 * 判断传递过来的日期是否和手机当前日前是否相同（如果不同，返回true）
	 *
	 * @param savedDate
	 * @return
	 */
	public boolean ifDateChanged(String savedDate) {
		// A null or empty savedDate returns false, so no change is reported; savedDate must use
		// getPhoneCurrentDate's "year month day" form for the parts to line up.
		boolean flag = false;
		String currPhoneDate = getPhoneCurrentDate();
		if (savedDate != null && !savedDate.equals("")
				&& currPhoneDate != null && !currPhoneDate.equals("")) {
			String[] savedParts = savedDate.split(" ");
			String[] currParts = currPhoneDate.split(" ");
			// Year, month and day are compared; a saved string with fewer than three
			// space-separated parts throws.
			if (!savedParts[0].equals(currParts[0]) || !savedParts[1].equals(currParts[1])
					|| !savedParts[2].equals(currParts[2])) {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 初始化shared_preference
	 *
	 * @param filename文件名
	 */
	public void initSp(String filename) {
		// MODE_PRIVATE limits the file to this app. Both fields are replaced, so later reads and
		// commits go to the new file.
		sharedPreferences = mContext.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	/**
	 * 判断当前手机的小时数是否大于等于4
	 *
	 * @return
	 */
	public boolean isCurrHourEqualFour() {
		// 获得手机当前点数（24小时制）
		String currHour = getCurrHour();

		// Returns true for hours 4 through 23 and false for 0 through 3.
		return Integer.parseInt(currHour) >= 4 ? true : false;
	}

	/**
	 * 判断手机是否安装此应用
	 *
	 * @return
	 */
	public boolean isExistsAppByPkgName(String packageName) {
		// A null name gives false without a lookup; NameNotFoundException marks the package as not
		// installed.
		boolean installed = false;
		if (packageName == null) {
			installed = false;
		} else {
			try {
				PackageManager pm = mContext.getPackageManager();
				pm.getApplicationInfo(packageName, 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
		}

		return installed;

	}

	/**
	 * 判断手机的网络状态
	 *
	 * @param context
	 * @return true or false
	 */
	public boolean isPhoneCurrNetworkOpen(Context context) {
		// Uses the context passed in, not the stored one; the result is true when an active
		// network exists and reports itself available.
		boolean flag = false;
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			// 获取网络连接管理的对象
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 判断当前手机WiFi是否已开启并已连接
	 *
	 * @return
	 */
	public boolean isPhoneCurrWifiOpen() {
		// Requires Wi-Fi to be enabled and a non-zero IP; if getConnectionInfo throws, the IP
		// counts as 0 and the result is false.
		boolean flag = false;
		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = null;
		try {
			wifiInfo = wifiManager.getConnectionInfo();
		} catch (Exception e) {
		}
		// IP地址为0表示未连接
		int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
		if (wifiManager.isWifiEnabled() && ipAddress != 0) {
			flag = true;
		} else {
			flag = false;
		}

		return flag;
	}

	/**
	 * 根据key删除对应的value
	 */
	public void removeSpValueByKey(String key) {
		// Uses a fresh editor rather than the shared one, with the same synchronous commit.
		sharedPreferences.edit().remove(key).commit();
	}

	/**
	 * 去除空白字符
	 *
	 * @param str
	 * @return
	 */
	public String replaceBlank(String str) {
		// The \s* alternative already covers tab, carriage return and newline, so every whitespace
		// character, spaces included, is removed: "a b\tc" becomes "abc". Null input gives an
		// empty string.
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 向服务器提交post参数_返回String
	 *
	 * @param url
	 * @param params
	 * @return
	 */
	public String sendMessageToServerByPostFun(String url,
	                                           List<? extends NameValuePair> params) throws ClientProtocolException,
			IOException {

		// Sends params as a UTF-8 form through a new client with 15-second connect and read
		// timeouts. The result is "success" for HTTP 200 and "error" otherwise, and the response
		// body is never read. Network errors reach the caller as the declared exceptions.
		BasicHttpParams httpParams = new BasicHttpParams();
		// 链接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);

		HttpClient client = new DefaultHttpClient(httpParams);

		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

		// 得到服务器的响应
		HttpResponse response = client.execute(post);

		String flagCode = "error";

		// 响应状态
		if (response.getStatusLine().getStatusCode() == 200) {
			flagCode = "success";
		} else {
			Debug_e(TAG, "sendMessageToServerByPostFun() Error Response is : " + response.getStatusLine().toString());
		}
		client.getConnectionManager().shutdown();

		return flagCode;
	}

	/**
	 * Uses the same request setup as sendMessageToServerByPostFun but catches errors itself. For
	 * HTTP 200 the result is the response body; if encoding or the request fails, or the status is
	 * not 200, it is "default". The client is shut down after the body is read, and the result is
	 * passed to PayConfig.ChangePaySDK before it is returned.
	 */
	@SuppressWarnings("deprecation")
	public String sendPayInfoToServerByPost(String url,
	                                        List<? extends NameValuePair> params) {
		String flag = "default";
		HttpResponse response = null;
		HttpClient client = null;
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			// 链接超时
			HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
			HttpConnectionParams.setSoTimeout(httpParams, 15000);

			client = new DefaultHttpClient(httpParams);

			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			// 得到服务器的响应
			try {
				response = client.execute(post);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		if (response != null) {
			if (response.getStatusLine().getStatusCode() == 200) {
				try {
					flag = EntityUtils.toString(response.getEntity(), "UTF-8");
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
		PayConfig.ChangePaySDK(flag);
		return flag;
	}

	/**
	 * 设置key到设置
	 *
	 * @param key
	 * @param value
	 */
	public void setKeyToSetting(String key, String value) {
		// Writes through the resolver taken from the stored context.
		Settings.System.putString(resolver, key, value);
	}

	/**
	 * 设置key到设置
	 *
	 * @param key
	 * @param flag
	 */
	public void setKeyToSettingForBoolean(String key, boolean flag) {
		// Stores 1 or 0, the form getKeyFromSettingForBoolean reads back as true or false.
		int value = flag ? 1 : 0;

		Settings.System.putInt(resolver, key, value);
	}
}
