package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the wall pad's speaker: it plays nothing and logs each sound and ment. Every ment
 * counts as MENT_LENGTH_MS long, so the callers' waits run as they do on the wall pad.
 */
public class WpadSound {
	
	private static final String TAG = "WpadSound";
	
	private static final int MENT_LENGTH_MS = 500;
	
	public WpadSound(Context context)
	{
		Log.d(TAG, "[WpadSound] stand-in speaker for " + context.getClass().getSimpleName());
	}
	
	public void Play(int nSoundId)
	{
		Log.d(TAG, "[Play] " + nSoundId);
	}
	
	public int PlayMent(int nMentId)
	{
		Log.d(TAG, "[PlayMent] " + nMentId);
		// The same 500 for every ment id; callers use it as the wait before their next step.
		return MENT_LENGTH_MS;
	}
	
	public void Release()
	{
		Log.d(TAG, "[Release]");
	}
}
