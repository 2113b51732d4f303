/*
 * Runs one session end to end and prints it instead of asserting: ShadowLog output and
 * NativeGame's callback lines both go to System.out. The console then shows role set-up, login,
 * pay, logout, a pay that reopens login, and an exit answered No.
 */
package com.mitatix.classes;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the app starts as on Android, and the native game calls JNIUtil as it plays.
 * Run it with: mvn -B -ntp test -Dtest=NativeGameExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class NativeGameExample {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		NativeGame.start();
		JNIUtil game = JNIUtil.getInstance();
		game.createRoleInfo("7", "Fisher", "3", "1");
		game.doThirdLogin();
		NativeGame.typeLogin("alice");
		game.updateRoleInfo("7", "Fisher", "4", "1");
		game.doThirdPay("alice", "4", "order-1", "6", "100 pearls");
		NativeGame.await(() -> !ShadowLog.getLogsForTag("YXPayApi").isEmpty());
		game.doLoginOutNow();
		// After logout, this pay is expected to open the login dialog, which the next line fills
		// in as bob.
		game.doThirdPayByVivo("order-2", "pearls", "order-2", "6", "100 pearls", "");
		NativeGame.typeLogin("bob");
		game.doExitThirdSdk();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		System.out.println("after No, finishing: " + game.getGameActivity().isFinishing());
	}
}
