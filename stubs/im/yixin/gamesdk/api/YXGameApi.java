// Stand-in for the Yixin game SDK (a sign-in service, not rebuilt here): a dialog takes an account
// name and issues a random token for it; the game server stand-in checks tokens against HELD.
package im.yixin.gamesdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import im.yixin.gamesdk.meta.GameAccount;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class YXGameApi {

	/** The tokens issued and still held, with their accounts. */
	public static final Map<String, String> HELD = Collections.synchronizedMap(new HashMap<String, String>());

	private YXGameCallbackListener<Void> monitor;
	private String token;

	public void registerGameMonitor(YXGameCallbackListener<Void> listener) {
		monitor = listener;
	}

	public void login(Activity activity) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("Yixin login").setView(account)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HELD.remove(token);
						token = UUID.randomUUID().toString();
						HELD.put(token, account.getText().toString());
						monitor.callback(1000, null);
					}
				}).show();
	}

	public String getToken() {
		return token;
	}

	public void logout() {
		HELD.remove(token);
		token = null;
		monitor.callback(1002, null);
	}

	public void getAccountInfo(YXGameCallbackListener<GameAccount> listener) {
		String account = HELD.get(token);
		if (account == null) {
			listener.callback(1, null);
		} else {
			listener.callback(0, new GameAccount(account));
		}
	}

	public void exit(Activity activity, final YXGameCallbackListener<Boolean> listener) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.callback(0, which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		new AlertDialog.Builder(activity).setMessage("Leave the game?")
				.setPositiveButton("Yes", answer).setNegativeButton("No", answer).show();
	}
}
