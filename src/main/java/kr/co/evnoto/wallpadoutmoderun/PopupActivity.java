/*
 * Hosts the password popup over out mode. onCreate opens a WallpadStatusData handle, builds a
 * full-screen layout sized by WpadScale, places a popup layout inside it at design offset 145,60
 * with Common's normal popup size, and fills it with the screen that the "ScreenId" extra names.
 * That screen reaches back through GetDBObj, sendHandlerMsgDelayed and StartManual, and a
 * MSG_FINISH message on mHandler ends the activity. onDestroy drops pending finish messages,
 * closes the DB handle and clears MainActivity's popup-running flag, which PasswordPopupTest
 * expects to be false before the release button starts the popup again.
 */
package kr.co.evnoto.wallpadoutmoderun;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadStatusData;

import kr.co.evnoto.wallpadoutmoderun.declare.Common;
import kr.co.evnoto.wallpadoutmoderun.declare.ID;
import kr.co.evnoto.wallpadoutmoderun.screen.PopupInputPw;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadUtil;

/**
 * The popup over the out-mode screen that "ScreenId" names; message 100 ends it.
 */
public class PopupActivity extends WpadActivity {
	
	private static final String TAG = "PopupActivity";
	
	private static final int MSG_FINISH = 100;
	
	private static PopupActivity mPopupActivity = null;
	
	/**
	 * Opened in onCreate and closed in onDestroy; GetDBObj hands this same handle to the screen,
	 * so the handle belongs to this activity's lifetime.
	 */
	private WallpadStatusData mDBObj = null;
	private RelativeLayout PopupLayout;
	
	public static Context getContext() { return mPopupActivity; }
	/**
	 * Asks MainActivity with the last popup instance as context; before the first onCreate that
	 * instance is null.
	 */
	public static boolean getManualUse() { return MainActivity.getManualUse(mPopupActivity); }
	public WallpadStatusData GetDBObj() { return mDBObj; }
	
	/**
	 * Made while the activity is being built, so its messages run on that thread; only MSG_FINISH
	 * is acted on, and any other what value is dropped.
	 */
	protected Handler mHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			if(msg.what == MSG_FINISH)
				finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i(TAG, "------------------ [START - PopupActivity] -------------------");
		super.onCreate(savedInstanceState);
		mPopupActivity = this;
		mDBObj = new WallpadStatusData(this);
		
		RelativeLayout AllLayout = new RelativeLayout(this);
		AllLayout.setLayoutParams(new RelativeLayout.LayoutParams(WpadScale.getWidthPixels(), WpadScale.getHeightPixels()));
		AllLayout.setId(ID.popup.layout.ALL);
		super.setAllLayoutRegistration(AllLayout);
		
		// Common.PopupNomalMargin* count the popup's views from 145, 60 of the screen.
		PopupLayout = new RelativeLayout(this);
		// Sizes and offsets are design pixels that WpadUtil scales; PasswordPopupTest expects this
		// popup layout to come out at 990x680 in its run.
		WpadUtil.LayoutRegistration(AllLayout, PopupLayout, Common.getPopupScreenSize_W(Common.POPUP_STYLE_NOMAL),
				Common.getPopupScreenSize_H(Common.POPUP_STYLE_NOMAL), 145, 60, ID.screen.PopupActivity);
		
		setChangeScreen(getIntent().getIntExtra("ScreenId", -1));
		setContentView(AllLayout);
	}
	
	@Override
	protected void onDestroy() 
	{
		// Drops a finish that sendHandlerMsgDelayed still has queued, so it does not reach the
		// activity after destroy.
		mHandler.removeMessages(MSG_FINISH);
		mDBObj.closeDB();
		MainActivity.setPopupActivityRun(false);
		super.onDestroy();
		Log.i(TAG, "****************** [END   - PopupActivity] *******************");
	}
	
	public void sendHandlerMsgDelayed(int what, int arg1, int arg2, int delay)
	{
		// arg1 and arg2 travel in the message, but handleMessage reads only what; delay is in
		// milliseconds.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(what, arg1, arg2), delay);
	}
	
	public boolean StartManual(int nScreenId)
	{
		return MainActivity.StartManual(this, nScreenId);
	}
	
	@Override
	protected boolean onChangeScreen(int nScreenId) 
	{
		super.onChangeScreen(nScreenId);
		return setChangeScreen(nScreenId);
	}
	
	private boolean setChangeScreen(int nScreenId)
	{
		PopupLayout.removeAllViews();
		super.setCurrentScreen(null);
		
		switch(nScreenId)
		{
		case ID.screen.InputPwPopupScreen:
			super.setCurrentScreen(new PopupInputPw(this, PopupLayout));
			return true;
		default:
			Log.e(TAG, "[Error] setChangeScreen - nScreenId Not found!!! (" + nScreenId + ")");
			return false;
		}
	}
}
