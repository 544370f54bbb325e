/*
 * Supplies two identifiers: the device's Android ID, read through Unity's current activity, and a
 * fresh 32-hex-character order ID built from a random UUID on every call.
 */
package com.sdk.common.until;

import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class DeviceID
{
	// 当前游戏Activity所在设备的ID
	public static String GetID()
	{
		return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// 每次调用生成新的订单号
	public static String GetOrderId()
	{
		return UUID.randomUUID().toString().replace("-", "");
	}
}
