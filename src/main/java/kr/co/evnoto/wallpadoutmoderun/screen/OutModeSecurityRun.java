/*
 * Shows the full-screen "security running" state of out mode and lets the user leave it. The
 * constructor first runs initInfo, which writes the alarm status and sends a gateway sensor check.
 * It then broadcasts the out-mode control event and only after that builds the views, so both side
 * effects happen before anything is drawn. On ACTION_UP, the release button opens the
 * InputPwPopupScreen popup through MainActivity and the manual button opens the out-mode manual.
 * SendModeChangedToServer can report a mode to a server through iMAPOutmoderun and logs the
 * outcome from RetProci callbacks.
 */
package kr.co.evnoto.wallpadoutmoderun.screen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.APIErrorCode;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadimap.RetProci;
import com.util.LogUtil;

import kr.co.evnoto.wallpadoutmoderun.MainActivity;
import kr.co.evnoto.wallpadoutmoderun.R;
import kr.co.evnoto.wallpadoutmoderun.declare.Common;
import kr.co.evnoto.wallpadoutmoderun.declare.ID;
import kr.co.evnoto.wallpadoutmoderun.imap.iMAPOutmoderun;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class OutModeSecurityRun extends WpadScreen {

	private final String		TAG					= "OutModeSecurityRun";	// 디버깅용
	/**
	 * Gates DebugLogOutput only; the plain Log.d calls elsewhere in the class ignore it.
	 */
	private final boolean	DEBUG_LOG_ON		= true;

	private WallPadAPI		mAPI			= null;

	WpadImageView	Background;
	WpadImageView	Background_icon;
	WpadTextView	mTitleText;

	WpadImageView	Btn_Release;
	private WpadImageView	m_Manual;

	
	/**
	 * bCalled is forwarded to OutModeDeviceCtrl, where true adds a "Called"=1 extra to the control
	 * broadcast.
	 */
	public OutModeSecurityRun(Context context, RelativeLayout BaseLayout, boolean bRunMode, boolean bCalled) {
		super(context, BaseLayout);

		initInfo();
		
		OutModeDeviceCtrl(bCalled);

		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
		// The 1280x800 background at 0,0 is registered first, so every later view is laid out over
		// it.
		Background = new WpadImageView(context, 0, 1280, 800, R.drawable.bg_outmoderun, 0, ID.securityrunmainID.image.BACKGROUND);
		ViewRegistration(BaseLayout, Background, 0, 0);

		Background_icon = new WpadImageView(context, 1, 180, 180, R.drawable.guard_image, 0, ID.securityrunmainID.image.ICON);
		ViewRegistration(BaseLayout, Background_icon, 550, 329);

		mTitleText = new WpadTextView(context, false, 984, 174, 17, 0xFFFFFFFF, 46, true, ID.securityrunmainID.text.TITLE);
		ViewRegistration(BaseLayout, mTitleText, 148, 115);
		mTitleText.setText("방범 시스템 작동 중");

		Btn_Release = new WpadImageView(context, 1, 360, 80, R.drawable.but_lock1, R.drawable.but_unlcok1_p, ID.securityrunmainID.button.RELEASE);
		ViewRegistration(BaseLayout, Btn_Release, 460, 535);

		// 메뉴얼 버튼 - 우측 상단
		m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, ID.securityrunmainID.button.MANUAL);
		ViewRegistration(BaseLayout, m_Manual, 190, 115);

		// The manual button is built in any case and only its visibility follows the
		// MainActivity.getManualUse setting.
		setManualBtnVisible(MainActivity.getManualUse(context));


		Log.d(TAG, "[END - Screen] --------------------------------------------");

		// Runs last in the constructor: if the device-set DB reports Kakao use, the
		// "com.kakao.i.hdc.notuse" broadcast goes out once per screen creation.
		if (getKakaoHomeCheck()) {
			Intent HomeDown = new Intent("com.kakao.i.hdc.notuse");
			context.sendBroadcast(HomeDown);
		}

	}

	private void DebugLogOutput(String TempString) {
		if (DEBUG_LOG_ON == true)
			Log.d(TAG, TempString);
	}
	
	/**
	 * Writes alarm status 3 (logged as ALARM_STOP), reads the out-mode and come-back link devices,
	 * and closes the status DB before any gateway command is sent.
	 */
	private void initInfo() {
		try {
			WallpadStatusData DBInfo = new WallpadStatusData(super.getContext());
			Log.d(TAG, "[DB SAVE]-WallpadStatusData.ALARM_STOP ");
			DBInfo.SetAlarmStatus(3);
			DBInfo.GetOutModeLinkDevice();
			DBInfo.GetComeBackLinkDevice();
			DBInfo.closeDB();

			// Picks the sensor-check command by model type: one code gets the iGW200 command, the
			// listed codes get the iGW300 command, and any other model gets none.
			if(Version.getModelType() == 11100)
				Common.command_iGW200(getContext(), Common.IGW200_SENSOR_CHECK);
			else if(Version.getModelType() == 31100 || Version.getModelType() == 31500
					|| Version.getModelType() == 31680 || Version.getModelType() == 31170
					|| Version.getModelType() == 31570 || Version.getModelType() == 31120
					|| Version.getModelType() == 31520 || Version.getModelType() == 31640
					|| Version.getModelType() == 31660 || Version.getModelType() == 31630) {
				Common.command_iGW300(getContext(), Common.IGW300_SENSOR_CHECK);
			}
		} catch (RuntimeException e) {
			// Failures are only logged, so the constructor goes on to send the control broadcast
			// and build the screen even if the DB or gateway step threw.
			Log.d(TAG, "[Exception]-" + e.toString());
		} catch (Exception e) {
			Log.d(TAG, "[Exception]-" + e.toString());
		}
	}
	/**
	 * Broadcasts the main-notification action with KIND set to OUTMODE_CTRL_WORKING, which asks
	 * the receiver of that action to run out-mode device control.
	 */
	private void OutModeDeviceCtrl(boolean bCalled) {
		try {
			// 장비제어용 명령 이벤트 생성
			Intent intent = new Intent(Common.BR_MAIN_NOTI.ACNAME_MAIN_NOTI, null);
			intent.putExtra(Common.BR_MAIN_NOTI.KIND, Common.BR_MAIN_NOTI.OUTMODE_CTRL_WORKING);
			
			// 호출된 경우 Called 값 추가
			if(bCalled == true)
				intent.putExtra("Called", 1);

			// 장비제어용 명령 이벤트 전송
			getContext().sendBroadcast(intent);
		} catch (RuntimeException e) {
			Log.d(TAG, "[Exception]-" + e.toString());
		} catch (Exception e) {
			Log.d(TAG, "[Ctrl Exception]-" + e.toString());
		}
	}

	/**
	 * Returns false when Get_KakaoUse throws. closeDB sits outside the try, so it runs after
	 * either outcome of the read.
	 */
	public boolean getKakaoHomeCheck() {
		boolean bKakaoUse = false;
		WallpadDeviceSet DBObj = new WallpadDeviceSet(super.getContext());

		try {
			bKakaoUse = DBObj.Get_KakaoUse();
		} catch (Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		DBObj.closeDB();

		return bKakaoUse;
	}

	/**
	 * Sets visibility only when it differs. When showing, it raises the button above views
	 * registered earlier, such as the background. It always returns true.
	 */
	private boolean setManualBtnVisible(boolean bVisible)
	{
		if(bVisible)
		{
			if (m_Manual.getVisibility() != View.VISIBLE)
				m_Manual.setVisibility(View.VISIBLE);
			m_Manual.bringToFront();
		}
		else
		{
			if (m_Manual.getVisibility() != View.INVISIBLE)
				m_Manual.setVisibility(View.INVISIBLE);
		}
		return true;
	}

	@Override
	protected void onClose() {

		// 부모 class의 소멸자 호출
		super.onClose();
	}

	@Override
	public void Close() {
		super.Close();
	}

	@Override
	protected void onTouchEvent(View TouchView, MotionEvent event) {
		super.onTouchEvent(TouchView, event);
		// The view ID, not the view object, decides which button was released; DOWN and MOVE are
		// ignored.
		int CurrentID = TouchView.getId();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				break;
			}
			case MotionEvent.ACTION_UP: {
				if(CurrentID == ID.securityrunmainID.button.RELEASE) // 방범 해제 버튼
				{
					Log.d(TAG, "STOP BUTTON !!!");
					// Plays click sound 101 before asking MainActivity, the screen's context, to
					// start the password popup.
					Sound().Play(101);

					((MainActivity)super.getContext())
						.StartPopup(ID.screen.InputPwPopupScreen);
				}
				else if(CurrentID == ID.securityrunmainID.button.MANUAL)	// 매뉴얼 버튼
				{
					Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
					Sound().Play(101);

					((MainActivity)super.getContext())
							.StartManual(ID.MANUAL.MANUAL_OutMode);
				}
				break;
			}
		}
	}

	/**
	 * Builds a new iMAPOutmoderun per call, points it at the given server address and port,
	 * attaches logging callbacks, then runs DoWork with the mode value.
	 */
	private void SendModeChangedToServer(String inIP, int inPort, int inMode) {
		iMAPOutmoderun imap = new iMAPOutmoderun(getContext());

	    // 서버 IP와 Port 설정
		imap.SetServerIPcfg(inIP, inPort);

        // Success and error only reach DebugLogOutput, so nothing on screen changes with the
        // server result; ProcDoing does nothing.
        imap.SetRetCtr(new RetProci() {
            @Override
            public void ProcSuccess() {
                DebugLogOutput("ProcSucess!! 통신성공 ");
            }
            @Override
            public void ProcError() {
                DebugLogOutput("ProcError!! 통신실패 " + APIErrorCode.GetLogPrefix());
            }
            @Override
            public void ProcDoing() {
            }
        });

	    // 외출알람 Web API 호출
		imap.DoWork(inMode);
	}

	/**
	 * Both overloads simply delegate, keeping image and text registration on the WpadScreen
	 * behaviour.
	 */
	@Override
	public void ViewRegistration(RelativeLayout BaseLayout, WpadImageView TV, int PosX, int PosY) {
		super.ViewRegistration(BaseLayout, TV, PosX, PosY);
	}

	@Override
	public void ViewRegistration(RelativeLayout BaseLayout, WpadTextView TV, int PosX, int PosY) {
		super.ViewRegistration(BaseLayout, TV, PosX, PosY);
	}

}
