/*
 * Robolectric runs these bodies in place of JBYProtocol's native methods; each one prints its call
 * and records it in last. next clears last, makes a call, and polls the main looper until a
 * callback arrives, so a test can read the callback that an action causes. The server lives in a
 * static field, so it is built once per JVM and every test's fresh app shares it.
 */
package com.mitatix.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.by.fishgame.cloudgame.FishGameActivity;
import com.by.fishgame.server.LoginOrderServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * The native game's part: stands for its library, which receives JBYProtocol's calls, and
 * starts the app with the login and order server stand-in.
 */
@Implements(JBYProtocol.class)
public class NativeGame {

	static LoginOrderServer server;
	/**
	 * Text of the latest callback, or null after next resets it.
	 */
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

	/** Starts the server once, before ThirdSDKContents is first read, then the app as Android does. */
	static ActivityController<FishGameActivity> start() throws Exception {
		// Later starts skip this, so they reuse the first server's port and the pay.server value
		// already set.
		if (server == null) {
			server = new LoginOrderServer();
			System.setProperty("pay.server", server.url());
		}
		return Robolectric.buildActivity(FishGameActivity.class).setup();
	}

	/** Types the account into the SDK's open login dialog and returns the game's callback. */
	static String typeLogin(String account) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		return next(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
	}

	/** Makes the call and returns the game's next callback. */
	static String next(Runnable call) throws Exception {
		// Clearing first stops a callback from an earlier call being taken as this call's result.
		last = null;
		call.run();
		await(() -> last != null);
		return last;
	}

	/** Runs the main looper, where the HTTP replies arrive, until done or five seconds. */
	static void await(BooleanSupplier done) throws Exception {
		// 200 rounds of 25 ms give the five-second cap; on timeout the method returns silently, so
		// next may then return null.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
