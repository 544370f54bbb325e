/*
 * Treats null and zero-length strings alike as empty; a string of spaces still counts as content.
 */
package com.sdk.common;

public class StringUtil
{
	public static boolean IsNullOrEmpty(String str)
	{
		return str == null || str.length() == 0;
	}
}
