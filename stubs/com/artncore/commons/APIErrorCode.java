/*
 * Replacement for the wall pad's com.artncore.commons.APIErrorCode (not served by any registry):
 * the prefix of API error logs.
 */
package com.artncore.commons;

public class APIErrorCode {
	
	/** The thread that logs the error, as "[name] ". */
	public static String GetLogPrefix()
	{
		return "[" + Thread.currentThread().getName() + "] ";
	}
}
