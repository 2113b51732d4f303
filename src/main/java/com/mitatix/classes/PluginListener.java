/*
 * Implementations join through PluginWrapper.addListener and receive events in the order they were
 * added; PluginWrapper's onResume and onPause call their namesakes here.
 */
package com.mitatix.classes;

import android.content.Context;
import android.content.Intent;

/**
 * The activity's events that PluginWrapper hands on.
 */
public interface PluginListener {
	public void onStop();
	public void onDestroy();
	public boolean onActivityResult(int requestCode, int resultCode, Intent data);
	public void onNewIntent(Context ctx, Intent intent);
	public void onStart();
	public void onRestart();
	public void onResume();
	public void onPause();
}
