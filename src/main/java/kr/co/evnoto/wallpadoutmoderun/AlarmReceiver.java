package kr.co.evnoto.wallpadoutmoderun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the 10-minute repeating alarm that MainActivity sets and hands it on as "Alarm Running".
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	private static final String TAG = "AlarmReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.d(TAG, "[onReceive] Alarm Running");
		context.sendBroadcast(new Intent("Alarm Running"));
	}
}
