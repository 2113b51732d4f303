/*
 * Holds static state shared across the process: a main-thread Handler set by init, and listeners
 * that onResume and onPause walk in insertion order.
 */
package com.mitatix.classes;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Posts to the activity's main thread and hands the activity's resume and pause to the listeners.
 */
public class PluginWrapper {

	private static Handler sMainThreadHandler = null;
	private static ArrayList<PluginListener> sListeners = new ArrayList<PluginListener>();

	public static void init(Activity context) {
		sMainThreadHandler = new Handler(context.getMainLooper());
	}

	/**
	 * init must run first, because until then sMainThreadHandler is null and post throws
	 * NullPointerException.
	 */
	public static void runOnMainThread(Runnable r) {
		sMainThreadHandler.post(r);
	}

	public static void addListener(PluginListener listener) {
		// Duplicates are not filtered, so a listener added twice is called twice per event.
		sListeners.add(listener);
	}

	public static void onResume() {
		for (PluginListener listener : sListeners) {
			listener.onResume();
		}
	}

	public static void onPause() {
		for (PluginListener listener : sListeners) {
			listener.onPause();
		}
	}
}
