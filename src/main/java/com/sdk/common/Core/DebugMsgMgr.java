/*
 * Static logging helpers, of which only the error variants produce output, written to Android's
 * error log.
 */
package com.sdk.common.Core;

import android.util.Log;

public class DebugMsgMgr {
	public static void Log(Object msg) {
	}


	public static void LogWarning(Object msg) {
	}

	public static void LogError(Object msg) {
		Log.e("[SDK/E]", msg.toString());
	}

	public static void Log(Object msg, String tag) {
	}

	public static void LogWarning(Object msg, String tag) {
	}

	public static void LogError(Object msg, String tag) {
		// The caller's tag is appended after a literal plus sign on the fixed prefix.
		Log.e("[SDK/E]+"+tag, msg.toString());
	}
}
