/*
 * Lets the Unity activity finish its own creation first, then hands this activity to
 * GameSDK.InitSDK so the channel SDK starts with the game screen already set up.
 */
package com.highwind.ios;

import android.os.Bundle;

import com.sdk.common.GameSDK;
import com.unity3d.player.UnityPlayerActivity;

/** 游戏主界面，创建时初始化渠道SDK */
public class MainActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSDK.InitSDK(this);
	}
}
