/*
 * Runs the out-mode security screen inside a full-size layout and ties it to the wall-pad API, an
 * alarm broadcast receiver and static helpers that start popup and manual activities. onCreate
 * builds the API and reads the launch extras that choose the run mode. It then starts a handler
 * that polls the API connection, builds the one security screen, registers a receiver, arms a
 * repeating alarm and loads the resident-safety setting. onDestroy undoes these steps: it may
 * write the come-back-home state, clears pending polls, removes the screen, cancels the alarm and
 * unregisters the receiver. The static flags PopupActivityRun and ManualActivityRun, with
 * mCurrentManualScreenId, decide whether a popup or manual request forwards to the open activity
 * or starts a new one.
 */
package kr.co.evnoto.wallpadoutmoderun;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadoutmoderun.declare.Common;
import kr.co.evnoto.wallpadoutmoderun.declare.ID;
import kr.co.evnoto.wallpadoutmoderun.screen.OutModeSecurityRun;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadSound;
import kr.co.evnoto.wallpadsupport.WpadUtil;

public class MainActivity extends WpadActivity {
	
	private static final String TAG = "MainActivity";
	
	/**
	 * Constant gate for DebugLogOutput; while it is true, every DebugLogOutput message goes to the
	 * debug log.
	 */
	private final boolean	DEBUG_LOG_ON						= true;
	
	//===== Global Values =====//
	private static final int REQUEST_ACTIVITY_LIVE	= 0;
	/**
	 * Static, so it outlives this instance; StartPopup sets it when launching, and
	 * setPopupActivityRun lets other classes clear it.
	 */
	private static boolean 		PopupActivityRun = false;
	private static boolean 		ManualActivityRun = false;
	/**
	 * Help page last requested, or -1 when none; StartManual compares against it to refuse
	 * reopening the same page while no manual activity runs.
	 */
	public static int 			mCurrentManualScreenId = -1;
	/**
	 * FinishManualActivity finishes whatever instance this holds when it is non-null.
	 */
	public static ManualActivity mManualActivity;
	
	protected Context			mContext				= null;
	private WallPadAPI wpapi = null;
	public static WpadSound 	mSound = null;

	//===== Constant Values =====//
	private final int OPERATION_MODE_NOMAL 				= 0;
	private final int OPERATION_MODE_BUSINESS			= 1;
	
	//===== Operation Values =====//
	private int	OPERATION_MODE = OPERATION_MODE_NOMAL;			// 0. Normal / 1. Business Sample
	private Menu mMenu = null;
	/**
	 * Stays -1 until setChangeScreen succeeds and returns to -1 on any failure; only a value above
	 * 0 makes the next setChangeScreen clear ScreenLayout first.
	 */
	private int	mCurrentScreenId = -1;
	private int	mTempCurrentScreenId = -1;
	private int	mCurrentStyle = -1;
	
	//===== Screen =======//
	private RelativeLayout AllLayout;
	private RelativeLayout TopLayout;
	private RelativeLayout ScreenLayout;
	private RelativeLayout TabLayout;
	private WpadImageView ScreenBackground;
	private WpadImageView TopBackground;
	private WpadImageView TopManualBtn; 
	
	//===== Out Mode Security Screen =======//
	private OutModeSecurityRun outModeRunScreen = null;
	
	/**
	 * False only when MENU_START_OPTION is 1000, otherwise true; handed to every
	 * OutModeSecurityRun this activity builds.
	 */
	private boolean m_RunMode = false;
	/**
	 * Static, holds 150 until getResidentSafetyCheckSetting replaces it with the database value.
	 */
	public static int nResidentSafetyCheckSetting = 150;
	
	/**
	 * True only when the MENU_DETAIL_INFO extra equals "WallPadUICall"; passed to the screen on
	 * build and on removal.
	 */
	boolean bCalledWallPadUI = false;
	
	/**
	 * Created in onCreate and cancelled with pIntent in unRegisterEventAlarmBr, so both must exist
	 * before onDestroy runs.
	 */
	private AlarmManager am = null;
	private PendingIntent pIntent;
	
	/**
	 * Set by m_EventAlarmBR; when true, onDestroy skips ComeBackHomeDB and then clears it.
	 */
	boolean bRecording = false;
	
	private void DebugLogOutput(String strDebugText)
	{
		if(DEBUG_LOG_ON)
		{
			Log.d( TAG, strDebugText);
		}
	}
	
	// ----- 공통 영역 Start ----- //
	public Context getContext() { return this.mContext; }
	public static boolean getPopupActivityRun() { return PopupActivityRun; }
	public static void setPopupActivityRun(boolean bActivityRun) { PopupActivityRun = bActivityRun; }
	// ----- 공통 영역 End ----- //
	
	// ===== Operation =====//
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i(TAG, "-------------------------------------------------------------");
		Log.i(TAG, "------------------ [START - MainActivity] -------------------");
		Log.i(TAG, "-------------------------------------------------------------");
		super.onCreate(savedInstanceState);
		
		// Enabled before any layout is sized, because AllLayout takes its size from WpadScale's
		// pixel width and height below.
		WpadScale.setAutoScale(true);
		
		// Test First Version Check
		super.AppVersionLogOut();
		Log.i("Version", "<><><><>  WallPadAPI     Version = [2022.05.09.01] <><><><>");
		
		// Step 1 : Data Create
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Reset on each create so a flag left true by an earlier instance does not make StartPopup
		// forward to a popup that is gone.
		PopupActivityRun = false;
		mContext = this;
		mSound = new WpadSound(MainActivity.this);
		
		// Step 2 : 일정시간 후 자동종료 설정
		DebugLogOutput("[Create] - Step2 : Auto Finish Setting");
		
		// Step 3 : API Call
		switch (OPERATION_MODE) 
		{
		case OPERATION_MODE_NOMAL:
			Log.d(TAG, "OperationMode = MODE_NOMAL");
			
			// If construction throws, wpapi stays null: the poll handler then stops on its first
			// message, and onResume and onPause skip the API.
			try
			{
				wpapi = new WallPadAPI(this);
			}
			catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
			catch(Exception e) {Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);}
			
			break;
		case OPERATION_MODE_BUSINESS:
			Log.d(TAG, "OperationMode = MODE_BUSINESS_SAMPLE");
			break;
		}
		DebugLogOutput("[Create] - Step3 : API Call");
		
		// Step 4 : Layout registration
		DebugLogOutput("[Create] - Step4 : Layout registration");

		// Step 5 : Creat All Layout
		AllLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				WpadScale.getWidthPixels(), WpadScale.getHeightPixels());
		AllLayout.setLayoutParams(params);
		AllLayout.setId(ID.main.layout.ALL);
		
		super.setAllLayoutRegistration(AllLayout);
		
		ScreenLayout = new RelativeLayout(this);
		// ScreenLayout is a 1280 by 800 child at the origin of AllLayout and hosts the security
		// screen's views.
		WpadUtil.LayoutRegistration(AllLayout, ScreenLayout, 1280, 800, 0, 0, ID.main.layout.SCREEN);
		
		Intent intent = getIntent();
		int MenuIDList[] = intent.getIntArrayExtra("MENU_ID_LIST");
		// The menu id list is only logged here; nothing else reads it.
		if(MenuIDList != null && MenuIDList.length > 0)
		{
			for(int i=0; i<MenuIDList.length; i++)
				Log.d(TAG, "MENU_ID_LIST[" + i + "] = " + MenuIDList[i]);
		}
		
		int StartDeviceID = intent.getIntExtra("MENU_START_ID", -1);
		Log.d(TAG, "StartDeviceID = " + StartDeviceID);
		int m_StartOptionID = intent.getIntExtra("MENU_START_OPTION", 0);
		Log.d(TAG, "m_StartOptionID = " + m_StartOptionID);
		
		String MenuDetailInfo = intent.getStringExtra("MENU_DETAIL_INFO");
		if(MenuDetailInfo != null && MenuDetailInfo.compareTo("WallPadUICall") == 0)
			bCalledWallPadUI = true;
		
		// Example: no MENU_START_OPTION extra gives the default 0, so m_RunMode becomes true; a
		// value of 1000 gives false.
		if(m_StartOptionID == 1000)
		{
			m_RunMode = false;
		}
		else
		{
			m_RunMode = true;
		}
		
		// Starts the connection poll; the handler handles it only after onCreate returns, so
		// message 1 reaches AutoIGALStatusReleaseSinario after the screen exists.
		mWallPadApiCheckHandler.sendEmptyMessage(0);
		
		// mCurrentScreenId is still -1, so nothing is removed first; this builds the security
		// screen with the launch-derived flags.
		setChangeScreen(ID.screen.SecurityRunScreen, false, m_RunMode, bCalledWallPadUI);
		
		// Step 7 : setContentView
		DebugLogOutput("[Create] - Step7 : setContentView");
		setContentView(AllLayout);
		
		// Step 8 : Window ReSize
		DebugLogOutput("[Create] - Step8 : Window ReSize");
		
		registerEventAlarmBr();
		
		am = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
		
		Intent intentReceiver = new Intent(getContext(), AlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and am.cancel in
		// unRegisterEventAlarmBr matches this same one.
		pIntent = PendingIntent.getBroadcast(getContext(), 0, intentReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
		
		long firstTime = System.currentTimeMillis();
		
		// 10분마다
		am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, 60*1000*10, pIntent);

		getResidentSafetyCheckSetting();
		Log.i(TAG, "End onCreate -------------------------------------------------");
	}
	
	/**
	 * Only logs; the new intent is not stored, so getIntent keeps returning the launch intent and
	 * the screen is not rebuilt.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.d(TAG, "Update Screen OutModeRun ");
		super.onNewIntent(intent);
	}
	
	/**
	 * Listens for the "Alarm Running" action; a registration failure is logged and leaves the
	 * receiver unregistered.
	 */
	private void registerEventAlarmBr() {
		try {
			IntentFilter filter = new IntentFilter();
			
			filter.addAction("Alarm Running");
			
			getContext().registerReceiver(m_EventAlarmBR, filter);
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e)	{ LogUtil.errorLogInfo("", TAG, e); }
	}
	
	private void unRegisterEventAlarmBr() {
		try
		{
			am.cancel(pIntent);
			getContext().unregisterReceiver(m_EventAlarmBR);
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e)	{ LogUtil.errorLogInfo("", TAG, e); }
	}
	
	BroadcastReceiver m_EventAlarmBR = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) 
		{			
			// Only a KIND extra of 1612 sets bRecording; a missing KIND defaults to 0 and is
			// ignored.
			if(intent.getAction().equals("Alarm Running"))
			{
				Log.d(TAG, "Alarm Running");
				if(intent.getIntExtra("KIND", 0) == 1612)
				{
					Log.d(TAG, "[m_EventAlarmBR] ===== NOTIFY_GUARD_OUT_RECORDING =====");
					bRecording = true;
				}
			}
		}
	};
	
	/**
	 * Polls the API connection every 10 ms with message 0 until Check_Connect succeeds, then posts
	 * message 1 once. If wpapi is null the loop stops without ever sending message 1; onDestroy
	 * drops what is still pending.
	 */
	protected Handler mWallPadApiCheckHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			if(msg.what == 0) 
			{
				if(wpapi != null)
				{
					if(wpapi.Check_Connect()) 
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
			
					else
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
				}
			}
			else if(msg.what == 1) 
			{
				AutoIGALStatusReleaseSinario(false);
			}
		}
	};
	
	@Override
	protected void onDestroy() 
	{
		// The come-back-home database write and broadcast run only if no recording broadcast
		// arrived during this instance.
		if(!bRecording)
		{
			Log.d(TAG, "[onDestroy] bRecording ["+bRecording+"]");
			ComeBackHomeDB();
		}
		bRecording = false;
		
		// Pending poll messages are dropped first, so a late message 1 cannot call
		// AutoIGALStatusReleaseSinario(false) after the true call below.
		mWallPadApiCheckHandler.removeCallbacksAndMessages(null);
		AutoIGALStatusReleaseSinario(true);
		
		// With bOnlyRemove true, this only clears the current screen's views and returns without
		// building a new screen.
		setChangeScreen(mCurrentScreenId, true, false, bCalledWallPadUI);
		
		unRegisterEventAlarmBr();
		
		mSound.Release();
		
		super.setFinishTimerDestroy();
		super.onDestroy();
		Log.i(TAG, "*************************************************************");
		Log.i(TAG, "****************** [END   - MainActivity] *******************");
		Log.i(TAG, "*************************************************************");
	}
	
	/**
	 * Calls SetAutoIGALStatusClear only when Get_Energy_Devices_Info returns 1, with false after
	 * the API connects and true on destroy; exceptions are logged.
	 */
	private void AutoIGALStatusReleaseSinario(boolean bSet)
	{
		try {
			WallpadDeviceSet deviceset = new WallpadDeviceSet(getApplicationContext());
			if(deviceset.Get_Energy_Devices_Info() == 1)
			{
				wpapi.SetAutoIGALStatusClear(bSet);
				Log.d(TAG, "AutoIGALStatusReleaseSinario bSet: " + bSet);
			}
			deviceset.closeDB();
		} 
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e)	{ LogUtil.errorLogInfo("", TAG, e); }
	}
	
	/**
	 * Resumes and pauses the API alongside the activity whenever wpapi was created.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if(wpapi != null)
			wpapi.Resume();
		
		DebugLogOutput("@@@@@@@@ [Out Mode Run onResume] @@@@@@@@");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(wpapi != null)
			wpapi.Pause();
		
		DebugLogOutput("@@@@@@@@ [Out Mode Run onPause] @@@@@@@@");
	}
	
	/**
	 * Runs when a popup finishes with "FinishTimer", just before this activity finishes.
	 */
	private void OutModeReleaseLinkCtrl()
	{
		DebugLogOutput("@@@@@@@@ [OutModeReleaseLinkCtrl] @@@@@@@@");
		WallpadStatusData statusdata = new WallpadStatusData(getApplicationContext());
		statusdata.GetComeBackLinkDevice();
		statusdata.closeDB();
	}
	
	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		DebugLogOutput( "Receive alert BR " + intent.getAction());
	}
	
	@Override
	protected void onTouchEvent(View view, MotionEvent event) 
	{
		super.onTouchEvent(view, event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		Log.i(TAG, "[onKeyDown] keyCode : " + keyCode + ", Action : " + event.getAction());
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * If a popup is already running, this forwards nScreenId to its ChangeScreen and returns that
	 * result without a new activity. Otherwise it sets the flag, launches PopupActivity and
	 * returns true.
	 */
	public boolean StartPopup(int nScreenId)
	{
		if(getPopupActivityRun())
		{
			WpadActivity activity = (WpadActivity) PopupActivity.getContext();
			return activity.ChangeScreen(nScreenId);
		}
		else
		{
			setPopupActivityRun(true);
		}
		
		final Intent intent = new Intent(mContext,PopupActivity.class);
		intent.putExtra("ScreenId", nScreenId);
		
		overridePendingTransition(0,0);
		startActivityForResult(intent, REQUEST_ACTIVITY_LIVE );
		
		return true;
	}
	
	/**
	 * Unlike the one-argument form, a running popup makes this return false instead of forwarding,
	 * so the extra intent is never delivered to it.
	 */
	public boolean StartPopup(int nScreenId, Intent intentScreenParam)
	{
		if(getPopupActivityRun())
			return false;
		else
			setPopupActivityRun(true);
		
		final Intent intent = new Intent(mContext,PopupActivity.class);
		intent.putExtra("ScreenId", nScreenId);
		intent.putExtra("PopupScreenDataIntent", intentScreenParam);
		
		overridePendingTransition(0,0);
		startActivityForResult(intent, REQUEST_ACTIVITY_LIVE );
		
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "@@@@@@@@ [onActivityResult] @@@@@@@@");
		// Only RESULT_OK with Finish_Kind "FinishTimer" ends this activity; null data or extras
		// throw inside the try and are only logged.
		if( resultCode == RESULT_OK )
		{
			try {
				String returnValue = (String)data.getExtras().get("Finish_Kind");
				Log.d(TAG, "Finish_Kind : " + returnValue);
				if(returnValue.equals("FinishTimer"))
				{
					Log.d(TAG, "FinishTimer finish");
					OutModeReleaseLinkCtrl();
					finish();
				}
			}
			catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
			catch(Exception e)
			{
				Log.e(TAG, "[Exception Error] [onActivityResult] - data.getExtras().get");
			}
		}
	}
	
	/**
	 * Reads a boolean flag from the device-settings database; an exception leaves it false, and
	 * the database is closed in either case.
	 */
	public boolean getKakaoHomeCheck() {
		WallpadDeviceSet deviceSet = new WallpadDeviceSet(getContext());
		
		boolean bResult = false;
		try
		{
			bResult = deviceSet.Get_KakaoUse();
		}
		catch(Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		deviceSet.closeDB();
		
		return bResult;
	}
	
	/**
	 * Screen changes requested through the base class reuse the run mode and UI-call flag fixed at
	 * launch.
	 */
	@Override
	protected boolean onChangeScreen(int nScreenId) 
	{
		super.onChangeScreen(nScreenId);
		
		return setChangeScreen(nScreenId, false, m_RunMode, bCalledWallPadUI);
	}
	
	/**
	 * Supports only ID.screen.SecurityRunScreen; any other id, or an exception while building,
	 * logs, sets mCurrentScreenId to -1 and returns false.
	 */
	private boolean setChangeScreen(int nScreenId, boolean bOnlyRemove, boolean bRunMode, boolean bCalledByWallPadUI)
	{
		DebugLogOutput("setChangeScreen - CurrentSelectDeviceId : " + mCurrentScreenId + " / NextLayoutId : " + nScreenId + " / OnlyRemove : " + bOnlyRemove);
	
		// Example: on the first call mCurrentScreenId is -1, so nothing is removed; after a
		// successful build it holds SecurityRunScreen's id, and the next call clears the views
		// only if that id is above 0.
		if(mCurrentScreenId > 0)
		{
			ScreenLayout.removeAllViews();
			super.setCurrentScreen(null);
		}
		
		if(bOnlyRemove)
			return true;
		
		try
		{
			switch (nScreenId) 
			{
			case ID.screen.SecurityRunScreen:
			{
				outModeRunScreen = new OutModeSecurityRun(MainActivity.this, ScreenLayout, bRunMode, bCalledByWallPadUI);
	            super.setCurrentScreen(outModeRunScreen);
	            break;
			}
			default:
			{
				Log.e(TAG, "[Error] setChangeScreen - nScreenId Not found!!! (" + mCurrentScreenId + ")");
				
				mCurrentScreenId = -1;
				return false;
			}
			}
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); mCurrentScreenId = -1;return false; }
		catch(Exception e) 
		{
			Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : " + e);
			mCurrentScreenId = -1;
			return false;
		}
		// Recorded only after the screen is built, so a failed build never leaves a stale id
		// behind.
		mCurrentScreenId = nScreenId;
		
		return true;
	}
	
	/**
	 * When the stored alarm status is not 1, this writes 0 and broadcasts COMBACK_CTRL_WORKING
	 * with Called set to 1; a status of 1 is left unchanged.
	 */
	private void ComeBackHomeDB()
    {
    	try {
    		WallpadStatusData statusdata = new WallpadStatusData(getContext());
    		if(statusdata.GetAlarmStatus() != 1)
    		{
    			Log.d(TAG, "ComeBackHomeDB [DB SAVE]-WallpadStatusData.ALARM_STOP ");
    			statusdata.SetAlarmStatus(0);
    			
    			Intent intent = new Intent(Common.BR_MAIN_NOTI.ACNAME_MAIN_NOTI, null);
    			intent.putExtra(Common.BR_MAIN_NOTI.KIND, Common.BR_MAIN_NOTI.COMBACK_CTRL_WORKING);
    			intent.putExtra("Called", 1);
    			getContext().sendBroadcast(intent);
    		}
    		statusdata.closeDB();
    	}
    	catch(RuntimeException e)
    	{
    		LogUtil.errorLogInfo("", TAG, e);
    	}
    	catch(Exception e)
    	{
    		Log.d(TAG, "[Exception]-" + e.toString());
    	}
    }
	
	/**
	 * Broadcasts a key-up KeyEvent and the raw keycode on "EVENT_DEVICE_CONTROL"; returns 0 once
	 * sent and -100 if anything throws.
	 */
	private int setSendEventBR(int nKeyCode)
	{
		try
		{
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, nKeyCode);
			Intent intent = new Intent("EVENT_DEVICE_CONTROL", null);
			intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
			intent.putExtra("keycode", nKeyCode);
			getContext().sendBroadcast(intent);
			
			return 0;
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch(Exception e) 
		{
			Log.e(TAG, "[setSendEventBR] - [Exception Error] code:" + nKeyCode);
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
	}
	
	/**
	 * INVISIBLE keeps the button's layout space; the button is then placed again in TopLayout at
	 * nMarginLeft with a top margin of 0.
	 */
	public void setManualBtnVisible(boolean bEnable, int nMarginLeft)
	{
		try {
			Log.d(TAG, "[setManualBtnVisible] bEnable ["+ bEnable+"], marginLeft ["+nMarginLeft+"]");
			if(bEnable)
				TopManualBtn.setVisibility(WpadImageView.VISIBLE);
			else
				TopManualBtn.setVisibility(WpadImageView.INVISIBLE);
			
			ViewRegistration(TopLayout, TopManualBtn, nMarginLeft, 0);
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e) {
			Log.e(TAG, "[Exception] setManualBtnVisible(boolean bEnable)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**
	 * Closes the database before checking the result; a null result or any exception gives false.
	 */
	public static boolean getManualUse(Context context)
	{
		try
		{
			WallpadDeviceSet deviceSet = new WallpadDeviceSet(context);
			String result[] = deviceSet.GetSettingData("매뉴얼");
			deviceSet.closeDB();
			if(result != null)
	    	{
	    		// "사용함" anywhere in result[1], its start included, counts as in use. A result
	    		// array shorter than two entries throws and falls through to false.
	    		if(result[1].indexOf("사용함") >= 0)
	    		{
	    			Log.d(TAG, "[getManualUse] Use Manual");
	    			return true;
	    		}
	    		else
	    		{
	    			Log.d(TAG, "[getManualUse] Not Use Manual [1]");
	    			return false;
	    		}
	    	}
	    	else
	    	{
	    		Log.d(TAG, "[getManualUse] Not Use Manual [2]");
	    		return false;
	    	}
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e) {
			Log.e(TAG, "[getManualUse] - Exception !!!");
			LogUtil.errorLogInfo("", TAG, e);
		}
		return false;
	}
	
	public static boolean getManualActivityRun() {
		Log.d(TAG, "[getManualActivityRun] ManualActivityRun: " + ManualActivityRun);
		return ManualActivityRun;
	}
	/**
	 * Clearing the flag also resets mCurrentManualScreenId to -1, so a page that was closed can be
	 * opened again.
	 */
	public static void setManualActivityRun(boolean bActivityRun) {
		ManualActivityRun = bActivityRun;
		if(!ManualActivityRun)
		{
			resetCurrentManualScreenID();
		}
	}
	
	public boolean StartManual(int nScreenId)
	{
		return StartManual(this, nScreenId);
	}
	
	/** Opens the help page from caller; PopupActivity opens it by the same rule. */
	public static boolean StartManual(Activity caller, int nScreenId)
	{
		Log.d(TAG, "[StartManual] ScreenId [" + nScreenId + "], mCurrentManualScreenId [" + mCurrentManualScreenId + "]");
		
		// While a manual activity runs, the id is recorded and forwarded to its ChangeScreen,
		// which supplies the return value.
		if(getManualActivityRun())
		{
			mCurrentManualScreenId = nScreenId;
			WpadActivity activity = (WpadActivity) ManualActivity.getContext();
			return activity.ChangeScreen(nScreenId);
		}
		else
		{
			// Example: with no manual running and mCurrentManualScreenId already 5, a request for
			// 5 returns false until the id is reset to -1.
			if(mCurrentManualScreenId == nScreenId)
				return false;
			
			mCurrentManualScreenId = nScreenId;
			
			setManualActivityRun(true);
		}
		
		final Intent intent = new Intent(caller,ManualActivity.class);
		intent.putExtra("ScreenId", nScreenId);
		
		caller.overridePendingTransition(0,0);
		// Launched for a result with request code 0, so the result comes back to the caller's
		// onActivityResult.
		caller.startActivityForResult(intent, REQUEST_ACTIVITY_LIVE );
		
		return true;
	}
	
	public static void resetCurrentManualScreenID()
	{
		try
		{
			mCurrentManualScreenId = -1;
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e) {
			Log.e(TAG, "[Exception] resetCurrentManualScreenID()");
			LogUtil.errorLogInfo("", "", e);
		}
	}
	
	/**
	 * Clears the page id before finishing but leaves ManualActivityRun as it was.
	 */
	public static void FinishManualActivity()
	{
		Log.i(TAG, "[FinishManualActivity]");
		try
		{
			if(mManualActivity != null)
			{
				mCurrentManualScreenId = -1;
				mManualActivity.finish();
			}
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] FinishManualActivity()");
			LogUtil.errorLogInfo("", "", e);
		}
	}
	
	/**
	 * Stores the database value in the static field, sets the Version flag only for 151 and unsets
	 * it for any other value; if the read throws, neither Version call runs and the field keeps
	 * its earlier value.
	 */
	private void getResidentSafetyCheckSetting()
	{
		try
		{
			WallpadDeviceSet deviceSet = new WallpadDeviceSet(getApplicationContext());
			
			nResidentSafetyCheckSetting = deviceSet.getResidentSafetyCheck();
			
			deviceSet.closeDB();
			
			Log.e(TAG, "[getResidentSafetyCheckSetting] nResidentSafetyCheckSetting: " + nResidentSafetyCheckSetting);
			
			if(nResidentSafetyCheckSetting == 151)
				Version.setResidentSafety();
			else
				Version.unsetResidentSafety();
		}
		catch(RuntimeException e)	{ LogUtil.errorLogInfo("", TAG, e); }
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] getResidentSafetyCheckSetting()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
}
