/*
 * Stand-in for the wall pad's device service, com.artncore.wallpadapi.WallPadAPI: no device stands
 * behind it. It answers connected and logs what it is asked.
 */
package com.artncore.wallpadapi;

import android.content.Context;
import android.util.Log;

public class WallPadAPI {
	
	private static final String TAG = "WallPadAPI";
	
	public WallPadAPI(Context context)
	{
		Log.d(TAG, "[WallPadAPI] stand-in device service");
	}
	
	public boolean Check_Connect()
	{
		Log.d(TAG, "[Check_Connect] connected");
		return true;
	}
	
	public void SetAutoIGALStatusClear(boolean bSet)
	{
		Log.d(TAG, "[SetAutoIGALStatusClear] " + bSet);
	}
	
	public void Resume()
	{
		Log.d(TAG, "[Resume]");
	}
	
	public void Pause()
	{
		Log.d(TAG, "[Pause]");
	}
}
