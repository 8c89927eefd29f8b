/*
 * Shows one help page: onCreate builds a RelativeLayout with Common's normal manual size, fills it
 * with the page that the "ScreenId" extra names, and sets it as the content, and later
 * ChangeScreen calls swap the page inside that same layout. The activity records itself in a
 * static field and in MainActivity.mManualActivity. On destroy it clears MainActivity's
 * manual-running flag.
 */
package kr.co.evnoto.wallpadoutmoderun;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import kr.co.evnoto.wallpadoutmoderun.declare.Common;
import kr.co.evnoto.wallpadoutmoderun.declare.ID;
import kr.co.evnoto.wallpadoutmoderun.screen.manual.InputPwd_Manual;
import kr.co.evnoto.wallpadoutmoderun.screen.manual.OutMode_Manual;
import kr.co.evnoto.wallpadsupport.WpadActivity;

/**
 * The help page that "ScreenId" names, on the whole screen.
 */
public class ManualActivity extends WpadActivity {
	
	private static final String TAG = "ManualActivity";
	
	/**
	 * Holds the last instance created; it stays null until the first onCreate.
	 */
	private static ManualActivity mManualContext = null;
	
	private RelativeLayout ManualLayout;
	
	public static Context getContext() { return mManualContext; }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i(TAG, "------------------ [START - ManualActivity] -------------------");
		super.onCreate(savedInstanceState);
		mManualContext = this;
		MainActivity.mManualActivity = this;
		
		ManualLayout = new RelativeLayout(this);
		ManualLayout.setLayoutParams(new RelativeLayout.LayoutParams(Common.getManualScreenSize_W(Common.MANUAL_STYLE_NORMAL),
				Common.getManualScreenSize_H(Common.MANUAL_STYLE_NORMAL)));
		super.setAllLayoutRegistration(ManualLayout);
		
		// An intent without "ScreenId" gives -1, which reaches the default branch: the layout
		// stays empty and only an error is logged.
		setChangeScreen(getIntent().getIntExtra("ScreenId", -1));
		setContentView(ManualLayout);
	}
	
	@Override
	protected void onDestroy() 
	{
		// Resets the flag MainActivity keeps for an open help page; ManualTest expects it to be
		// false once the page is destroyed, before the next manual tap starts a new page.
		MainActivity.setManualActivityRun(false);
		super.onDestroy();
		Log.i(TAG, "****************** [END   - ManualActivity] *******************");
	}
	
	@Override
	protected boolean onChangeScreen(int nScreenId) 
	{
		super.onChangeScreen(nScreenId);
		return setChangeScreen(nScreenId);
	}
	
	private boolean setChangeScreen(int nScreenId)
	{
		// The old views are removed and the old screen is closed (setCurrentScreen(null) calls its
		// Close) before the new one is built, so an unknown id leaves a blank page rather than the
		// previous one.
		ManualLayout.removeAllViews();
		super.setCurrentScreen(null);
		
		switch(nScreenId)
		{
		case ID.MANUAL.MANUAL_OutMode:
			super.setCurrentScreen(new OutMode_Manual(this, ManualLayout));
			return true;
		case ID.MANUAL.MANUAL_InputPwd:
			super.setCurrentScreen(new InputPwd_Manual(this, ManualLayout));
			return true;
		default:
			Log.e(TAG, "[Error] setChangeScreen - nScreenId Not found!!! (" + nScreenId + ")");
			return false;
		}
	}
}
