/*
 * Shows a white splash screen. When the splash ends, it starts MainActivity and finishes itself,
 * so Back never returns to the splash.
 */
package com.garbemex.gamesdk;

import android.content.Intent;
import android.graphics.Color;

import com.highwind.ios.MainActivity;
import com.quicksdk.QuickSdkSplashActivity;

/** 闪屏页实现 */
public class SplashActivity extends QuickSdkSplashActivity {
	@Override
	public void onSplashStop() {
		startActivity(new Intent(SplashActivity.this, MainActivity.class));
		finish();

	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;

	}

}
