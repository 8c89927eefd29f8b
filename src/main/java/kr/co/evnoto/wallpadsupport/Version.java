package kr.co.evnoto.wallpadsupport;

import android.os.Build;
import android.util.Log;

public class Version {
	
	private static final String TAG = "Version";
	
	private static boolean bResidentSafety = false;
	
	/**
	 * The wall pad's model number is its Build.MODEL; a model that is not a number gives 0.
	 */
	public static int getModelType()
	{
		try
		{
			// A model such as "11100" gives 11100; one with letters or an empty model gives 0.
			return Integer.parseInt(Build.MODEL);
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}
	
	public static void setResidentSafety()
	{
		bResidentSafety = true;
		Log.d(TAG, "[setResidentSafety] " + bResidentSafety);
	}
	
	public static void unsetResidentSafety()
	{
		bResidentSafety = false;
		Log.d(TAG, "[unsetResidentSafety] " + bResidentSafety);
	}
}
