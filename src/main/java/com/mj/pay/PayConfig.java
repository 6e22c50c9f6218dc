package com.mj.pay;

/**
 * 支付配置
 */
public class PayConfig {

	public static String PaySDK = "default"; // 服务器选定的支付SDK

	/**
	 * 切换服务器选定的支付SDK，未选定时为"default"
	 *
	 * @param flag
	 */
	public static void ChangePaySDK(String flag) {
		PaySDK = flag;
	}
}
