/*
 * Both are static with no Java body, so calling either before the native library is linked throws
 * UnsatisfiedLinkError.
 */
package com.mitatix.classes;

/**
 * Calls from Java into the native game; its native library implements both.
 */
public class JBYProtocol {

	public static native void LoginCallback(String uid, String nickPrefix, String accPrefix);

	public static native void LogoutCallback(String msg);
}
