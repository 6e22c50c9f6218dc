/*
 * Holds the collected app and device facts as plain string fields on one shared instance.
 * GetAppInfo.getAllInfo returns an AppInfo whose getters the tests read, and callers reach the
 * shared object through getInstance. Every field, numeric ones included, is a String that starts
 * as null and changes only through its setter. No setter checks or converts its argument, so a
 * caller can store null or an empty value.
 */
package com.mj.log;

/**
 * 收集到的应用及设备信息
 */
public class AppInfo {

	/**
	 * Created on the first getInstance call and never reset by this class, so values written by
	 * one caller are seen by all later callers.
	 */
	private static AppInfo mAppInfo = null; // 单例实例

	private String appName;
	private String packageName;
	private String versionName;
	/**
	 * Kept as text even though it is a number; GetAppInfoTest expects "1" for the test app.
	 */
	private String versionCode;
	private String imei;
	private String imsi;
	private String mac;
	private String language;
	private String mobileType;
	/**
	 * GetAppInfoTest expects "WIFI" here once a Wi-Fi connection with an address is set up.
	 */
	private String netType;
	private String desity;
	private String phoneModle;
	private String phoneAndroidType;
	private String CP_ID;
	private String CP_KEY;
	private String APP_ID;
	private String PAY_ID;
	private String appType;
	private String coType;
	private String chType;
	/**
	 * GetAppInfoTest expects "1" for the test app's configuration.
	 */
	private String doType;
	private String Ad_ID;
	private String TD_APP_ID;
	/**
	 * Stored as a string rather than a boolean, so callers must compare the text themselves.
	 */
	private String Ad_IS_OPEN;

	/**
	 * 返回单例
	 *
	 * @return
	 */
	public static AppInfo getInstance() {
		// Lazy creation: the first call builds the instance, and every later call returns that
		// same object with whatever fields were already set.
		if (mAppInfo == null) {
			mAppInfo = new AppInfo();
		}
		return mAppInfo;
	}

	/**
	 * Each getter returns the field as stored, which is null if its setter was never called.
	 */
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getMobileType() {
		return mobileType;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getDesity() {
		return desity;
	}

	public void setDesity(String desity) {
		this.desity = desity;
	}

	public String getPhoneModle() {
		return phoneModle;
	}

	public void setPhoneModle(String phoneModle) {
		this.phoneModle = phoneModle;
	}

	public String getPhoneAndroidType() {
		return phoneAndroidType;
	}

	public void setPhoneAndroidType(String phoneAndroidType) {
		this.phoneAndroidType = phoneAndroidType;
	}

	public String getCP_ID() {
		return CP_ID;
	}

	public void setCP_ID(String CP_ID) {
		this.CP_ID = CP_ID;
	}

	public String getCP_KEY() {
		return CP_KEY;
	}

	public void setCP_KEY(String CP_KEY) {
		this.CP_KEY = CP_KEY;
	}

	public String getAPP_ID() {
		return APP_ID;
	}

	public void setAPP_ID(String APP_ID) {
		this.APP_ID = APP_ID;
	}

	public String getPAY_ID() {
		return PAY_ID;
	}

	public void setPAY_ID(String PAY_ID) {
		this.PAY_ID = PAY_ID;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getCoType() {
		return coType;
	}

	public void setCoType(String coType) {
		this.coType = coType;
	}

	public String getChType() {
		return chType;
	}

	public void setChType(String chType) {
		this.chType = chType;
	}

	public String getDoType() {
		return doType;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}

	public String getAd_ID() {
		return Ad_ID;
	}

	public void setAd_ID(String Ad_ID) {
		this.Ad_ID = Ad_ID;
	}

	public String getTD_APP_ID() {
		return TD_APP_ID;
	}

	public void setTD_APP_ID(String TD_APP_ID) {
		this.TD_APP_ID = TD_APP_ID;
	}

	public String getAd_IS_OPEN() {
		return Ad_IS_OPEN;
	}

	public void setAd_IS_OPEN(String Ad_IS_OPEN) {
		this.Ad_IS_OPEN = Ad_IS_OPEN;
	}
}
