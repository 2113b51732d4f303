/*
 * Drives JNIUtil under Robolectric, with NativeGame replacing JBYProtocol's native methods so that
 * each callback to the game becomes checkable text. Every test builds the app afresh through
 * NativeGame.start, logs in through the SDK dialog where it needs to, and then checks the
 * resulting callback, log lines, dialogs or static fields. NativeGame's server and JNIUtil's
 * static fields outlive each test.
 */
package com.mitatix.classes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.by.fishgame.cloudgame.FishGameActivity;
import com.by.fishgame.cloudgame.FishGameApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class JNIUtilTest {

	private final JNIUtil jni = JNIUtil.getInstance();
	private ActivityController<FishGameActivity> app;

	@Before
	public void start() throws Exception {
		app = NativeGame.start();
	}

	/**
	 * Opens the SDK's login dialog through JNIUtil and returns the LoginCallback text that the
	 * game receives once the account is typed and confirmed.
	 */
	private String login(String account) throws Exception {
		jni.doThirdLogin();
		return NativeGame.typeLogin(account);
	}

	@Test
	public void startStoresActivityAndSdk() {
		assertSame(app.get(), jni.getGameActivity());
		assertNotNull(FishGameApplication.gameApi);
		assertSame(FishGameApplication.gameApi, JNIUtil.gameApi);
	}

	@Test
	public void gameActivityIsNullBeforeDoInit() {
		// Clearing the static field recreates the state before DoInit, and the getter is then
		// expected to log a line under this tag that names DoInit.
		ReflectionHelpers.setStaticField(JNIUtil.class, "gameActivity", null);
		assertNull(jni.getGameActivity());
		assertTrue(ShadowLog.getLogsForTag("__").get(0).msg.contains("DoInit"));
	}

	@Test
	public void loginCallsBackWithTypedAccount() throws Exception {
		// The uid is expected to be the typed account and both prefixes YX.
		assertEquals("LoginCallback(alice, YX, YX)", login("alice"));
	}

	@Test
	public void logoutCallsBack() throws Exception {
		login("bob");
		jni.doLoginOutNow();
		assertEquals("LogoutCallback()", NativeGame.last);
	}

	@Test
	public void payHandsServerOrderToPaySdk() throws Exception {
		login("carol");
		jni.doThirdPay("carol", "3", "o-6", "6", "pearls");
		// The pay call returns before the order reply arrives over HTTP, so the main looper is run
		// until YXPayApi has logged the trade.
		NativeGame.await(() -> !ShadowLog.getLogsForTag("YXPayApi").isEmpty());
		String trade = ShadowLog.getLogsForTag("YXPayApi").get(0).msg;
		// Worked case: price "6" is expected to reach the server as 6.00, and the pay URL the
		// server builds from it is expected to reach YXPayApi unchanged.
		assertEquals("pay o-6 at " + NativeGame.server.url() + "/pay?order=o-6&price=6.00", trade);
	}

	@Test
	public void payByVivoLogsInOnlyWithoutLogin() throws Exception {
		login("dave");
		jni.doThirdPayByVivo("o-1", "pearls", "o-1", "6", "pearls", "key");
		// While logged in, no new dialog is expected; after logout, the same call is expected to
		// open the login dialog instead of paying.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		jni.doLoginOutNow();
		jni.doThirdPayByVivo("o-1", "pearls", "o-1", "6", "pearls", "key");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void roleInfoStoredAndAccountPrinted() throws Exception {
		login("erin");
		jni.createRoleInfo("7", "Fisher", "3", "1");
		// createRoleInfo is expected to store the name with the role id appended, so Fisher and 7
		// give Fisher7, while updateRoleInfo stores the name bare.
		assertEquals("Fisher7", JNIUtil.game_roleName);
		// updateRoleInfo is expected to print the logged-in account, so stdout is captured here
		// and restored in finally even if the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			jni.updateRoleInfo("8", "Angler", "4", "1");
		} finally {
			System.setOut(out);
		}
		assertEquals("Angler", JNIUtil.game_roleName);
		assertEquals("erin", printed.toString().trim());
	}

	@Test
	public void exitAnsweredNoKeepsActivity() {
		assertTrue(jni.doExitThirdSdk());
		// The first idle lets the exit dialog appear before it is looked up; the second runs
		// whatever the No answer posts.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(app.get().isFinishing());
	}

	@Test
	public void resumeAndPausePostThroughPluginWrapper() {
		// Draining the looper first means any task still queued afterwards came from the pause or
		// resume, showing that each leads to a posted task.
		shadowOf(Looper.getMainLooper()).idle();
		app.pause();
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
		app.resume();
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void refusedTokenOrOrderGivesEmptyUid() throws Exception {
		// A token the server does not hold, and a pay attempted after logout, are both expected to
		// end in LoginCallback with an empty uid.
		assertEquals("LoginCallback(, YX, YX)",
				NativeGame.next(() -> BYHttpClientUtils.getInstance().checkTokenToThirdSdkServer("forged")));
		login("frank");
		jni.doLoginOutNow();
		assertEquals("LoginCallback(, YX, YX)", NativeGame.next(() -> jni.doThirdPay("frank", "3", "o-7", "6", "pearls")));
	}

	/**
	 * Worked case: "six" cannot be parsed as a number, so the call is expected to throw before any
	 * order request is sent.
	 */
	@Test(expected = NumberFormatException.class)
	public void nonNumericPriceThrowsBeforeOrder() {
		jni.doThirdPay("gina", "3", "o-8", "six", "pearls");
	}
}
