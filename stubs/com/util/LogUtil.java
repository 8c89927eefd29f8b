/*
 * Replacement for the wall pad's com.util.LogUtil (not served by any registry): logs an exception
 * with the tag of the class that caught it.
 */
package com.util;

import android.util.Log;

public class LogUtil {
	
	public static void errorLogInfo(String strPrefix, String strTag, Exception e)
	{
		Log.e(strTag, strPrefix + "[Exception] " + e, e);
	}
}
