/*
 * Holds constants for the SDK bridge: the account and nickname prefixes sent with each login uid,
 * and the login-check and order URLs built from one server base.
 */
package com.mitatix.classes;

public class ThirdSDKContents {
	private static final String CONFIGFORGAME = "街机金蟾捕鱼";
	public static final String ACC_PREFIX = "YX";
	public static final String NICK_PREFIX = "YX";
	public static final String TAG = "KUGOU";
	// Scheme and host of the login and order server: the system property pay.server
	private static final String PAY_SERVER = System.getProperty("pay.server", "https://pay.example");
	/**
	 * Both endpoints append their path to a base that is read once when the class loads, so
	 * changing pay.server afterwards has no effect.
	 */
	public static final String CHECK_TOKERN_URL = PAY_SERVER + "/index.php/Pay/Login/login_23276827.php";
	public static final String PAY_NOTIFY_URL = PAY_SERVER + "/index.php/Pay/Order/order_23276827.php";
	public static boolean ISSUPPORT_SANWANG = true;
	public static boolean debugMode = true;
}
