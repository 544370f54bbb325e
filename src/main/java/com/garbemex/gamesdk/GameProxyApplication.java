/*
 * Application class that only runs the QuickSdkApplication start-up and adds nothing of its own.
 */
package com.garbemex.gamesdk;

import com.quicksdk.QuickSdkApplication;

public class GameProxyApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
