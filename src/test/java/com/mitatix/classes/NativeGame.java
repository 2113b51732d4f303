package com.mitatix.classes;

import com.by.fishgame.cloudgame.FishGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native game's part: stands for its library, which receives JBYProtocol's calls, and
 * starts the app.
 */
@Implements(JBYProtocol.class)
public class NativeGame {

	static String last;

	@Implementation
	protected static void LoginCallback(String uid, String nickPrefix, String accPrefix) {
		said("LoginCallback(" + uid + ", " + nickPrefix + ", " + accPrefix + ")");
	}

	@Implementation
	protected static void LogoutCallback(String msg) {
		said("LogoutCallback(" + msg + ")");
	}

	private static void said(String call) {
		System.out.println("native game: " + call);
		last = call;
	}

	/** Starts the app as Android does. */
	static ActivityController<FishGameActivity> start() throws Exception {
		return Robolectric.buildActivity(FishGameActivity.class).setup();
	}
}
