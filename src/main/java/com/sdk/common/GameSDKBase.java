/*
 * Writes every log line with one channel tag that all callers share; the tag stays empty until
 * SetTag is first called.
 */
package com.sdk.common;

import com.sdk.common.Core.DebugMsgMgr;

/** 渠道SDK桥的日志，带渠道标签 */
public class GameSDKBase
{
	private static String _tag = "";

	public static void SetTag(String tag)
	{
		_tag = tag;
	}

	public static void Log(Object msg)
	{
		DebugMsgMgr.Log(msg, _tag);
	}

	public static void LogError(Object msg)
	{
		DebugMsgMgr.LogError(msg, _tag);
	}
}
