/*
 * Hosts the game: on creation the activity is handed to JNIUtil's DoInit, and every resume and
 * pause is relayed through PluginWrapper to its registered listeners.
 */
package com.by.fishgame.cloudgame;

import android.app.Activity;
import android.os.Bundle;

import com.mitatix.classes.JNIUtil;
import com.mitatix.classes.PluginWrapper;

public class FishGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JNIUtil.getInstance().DoInit(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PluginWrapper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PluginWrapper.onPause();
	}
}
