/*
 * Builds the app-wide YXGameApi when the process starts and keeps it in the static gameApi field.
 */
package com.by.fishgame.cloudgame;

import android.app.Application;

import im.yixin.gamesdk.api.YXGameApi;

public class FishGameApplication extends Application {

	public static YXGameApi gameApi;

	@Override
	public void onCreate() {
		super.onCreate();
		gameApi = new YXGameApi();
	}
}
