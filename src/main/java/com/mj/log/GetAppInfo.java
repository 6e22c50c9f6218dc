/*
 * Builds one snapshot of app, device, network and payment-configuration details into the shared
 * AppInfo object. The constructor loads the qzconfig.cfg asset through AppUtils.getQzPayInfo and
 * then calls setAllInfo, which fills each AppInfo field. getInstance keeps the first instance and
 * ignores later arguments, and values are captured only when setAllInfo runs.
 */
package com.mj.log;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public class GetAppInfo {

	private static GetAppInfo mGetAppInfo = null; // 单例实例

	private AppUtils mAppUtils;
	private AppInfo mAppInfo;

	/**
	 * Keys are element names from qzconfig.cfg; a missing element leaves the matching AppInfo
	 * field null.
	 */
	public HashMap<String, String> payinfo = null;

	public GetAppInfo(Context context, AppUtils appUtils) {
		this.mAppUtils = appUtils;
		mAppInfo = AppInfo.getInstance();

		payinfo = appUtils
				.getQzPayInfo("qzconfig.cfg");

		setAllInfo();
	}

	public static GetAppInfo getInstance(Context context, AppUtils appUtils) {

		if (mGetAppInfo == null) {
			mGetAppInfo = new GetAppInfo(context, appUtils);
		}
		return mGetAppInfo;
	}

	/**
	 * 获取收集到的应用及设备信息
	 *
	 * @return
	 */
	public AppInfo getAllInfo() {
		return mAppInfo;
	}

	/**
	 * 存本地硬件信息的api
	 */
	public void setAllInfo() {
		mAppInfo.setAppName(mAppUtils.getApplicationName());
		mAppInfo.setPackageName(mAppUtils.getPackageName());
		mAppInfo.setVersionName(mAppUtils.getPhoneAppVersion());
		mAppInfo.setVersionCode(mAppUtils.getPhoneAppVersionCode());
		mAppInfo.setImei(mAppUtils.getImeiNum());
		mAppInfo.setImsi(mAppUtils.getImsiNum());
		mAppInfo.setMac(mAppUtils.getLocalMacAddress());

		mAppInfo.setLanguage(mAppUtils.getLanguage());
		mAppInfo.setMobileType(mAppUtils.getPhoneUseMobileType());
		// A connected Wi-Fi takes precedence; otherwise the telephony network name is used, which
		// may be null.
		if (mAppUtils.isPhoneCurrWifiOpen()) {
			mAppInfo.setNetType("WIFI");
		} else {
			mAppInfo.setNetType(mAppUtils.getPhoneUseNetWorkType());
		}
		mAppInfo.setDesity(mAppUtils.getDensity());
		// Spaces in the model name become underscores, so "AB 12" becomes "AB_12".
		mAppInfo.setPhoneModle(Build.MODEL.replace(" ", "_"));
		mAppInfo.setPhoneAndroidType(mAppUtils.getHandSetInfo());

		mAppInfo.setCP_ID(payinfo.get("cp_id"));
		mAppInfo.setCP_KEY(payinfo.get("cp_key"));
		mAppInfo.setAPP_ID(payinfo.get("app_id"));
		mAppInfo.setPAY_ID(payinfo.get("pay_id"));
		mAppInfo.setAppType(payinfo.get("app_type"));
		mAppInfo.setCoType(payinfo.get("co_type"));
		mAppInfo.setChType(payinfo.get("ch_type"));
		mAppInfo.setDoType(payinfo.get("do_typ"));
		mAppInfo.setAd_ID(payinfo.get("ad_id"));
		mAppInfo.setTD_APP_ID(payinfo.get("td_id"));
		mAppInfo.setAd_IS_OPEN(payinfo.get("ad_is_open"));

	}

}
