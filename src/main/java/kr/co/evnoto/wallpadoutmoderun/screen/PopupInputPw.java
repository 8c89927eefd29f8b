/*
 * Password entry popup hosted by PopupActivity. A 12-key pad builds a string of up to four digits,
 * four lock icons show how many are entered, and OK compares the entry with the user password read
 * from the activity's status DB. On a match it sets RESULT_OK with Finish_Kind "FinishTimer" and
 * posts handler message 100 to the activity; the exit button posts the same message without
 * setting a result. Each wrong entry is pushed into a three-slot history, and when that history
 * equals InitPwNumber in order, the stored password becomes "0000". While a voice prompt's
 * duration sits in nPlayMentTime, every ACTION_UP is ignored until Sound0Handler clears it.
 */
package kr.co.evnoto.wallpadoutmoderun.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadStatusData;

import kr.co.evnoto.wallpadoutmoderun.MainActivity;
import kr.co.evnoto.wallpadoutmoderun.PopupActivity;
import kr.co.evnoto.wallpadoutmoderun.R;
import kr.co.evnoto.wallpadoutmoderun.declare.Common;
import kr.co.evnoto.wallpadoutmoderun.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupInputPw extends WpadScreen {
	
	/**
	 * These fields are passed, still null, into mKeyBoard and mPwIcon. The views actually drawn
	 * are the ones the constructor later stores in each NumberKey.BtnView.
	 */
	private WpadImageView Num00;
	private WpadImageView Num01;
	private WpadImageView Num02;
	private WpadImageView Num03;
	private WpadImageView Num04;
	private WpadImageView Num05;
	private WpadImageView Num06;
	private WpadImageView Num07;
	private WpadImageView Num08;
	private WpadImageView Num09;
	private WpadImageView Back;
	private WpadImageView Clear;	
	private WpadImageView icon1;
	private WpadImageView icon2;
	private WpadImageView icon3;
	private WpadImageView icon4;
	
	WpadImageView Background;	
	WpadImageView Image;
	
	WpadImageView ExitBtn;
	WpadImageView OkBtn;
	WpadImageView pwIcon;	
	
	WpadTextView Text1;
	WpadTextView Text2;
	
	String TAG	=PopupInputPw.class.getSimpleName();	// 디버깅용 
	
	/**
	 * Non-zero means a prompt was just played, and touches are blocked. It holds the value
	 * returned by PlayMent, which the EXIT branch uses as the close delay, and Sound0Handler
	 * resets it to 0.
	 */
	int nPlayMentTime = 0;	
	/**
	 * Holds 0 to 4 decimal digits typed so far; only digit, BACK and CLEAR keys change it.
	 */
	private String InputPassWord = "";
	/**
	 * Fallback used when the DB object is missing or the read throws; initInfo replaces it with
	 * the stored password.
	 */
	private String UserPassWord = "1818";
	
	private WpadImageView m_Manual;
	
	/**
	 * InputPwNumber keeps the three most recent wrong entries, oldest first, and is compared slot
	 * by slot with InitPwNumber.
	 */
	private String []InitPwNumber = {"1988", "2002", "1976"};
	private String []InputPwNumber = {"", "", ""};
	
	/**
	 * Twelve keys in drawing order: 1 to 9 in a 3x3 grid (x 596/732/868, y 175/311/447), then 0 at
	 * the bottom centre, BACK at the bottom left and CLEAR at the bottom right (y 583). The
	 * positions pass through Common.PopupNomalMargin* when registered.
	 */
	private NumberKey[] mKeyBoard = { new NumberKey(Num01, 
													R.drawable.num_1,
													R.drawable.num_1_p,
													ID.PopupInputPwID.button.NUM01, 
													596, 
													175),
			
									  new NumberKey(Num02, 
													R.drawable.num_2,
													R.drawable.num_2_p,
													ID.PopupInputPwID.button.NUM02, 
													732, 
													175),		
						
									  new NumberKey(Num03, 
													R.drawable.num_3,
													R.drawable.num_3_p,
													ID.PopupInputPwID.button.NUM03, 
													868, 
													175),		
									  
									  new NumberKey(Num04, 
													R.drawable.num_4,
													R.drawable.num_4_p,
													ID.PopupInputPwID.button.NUM04, 
													596, 
													311),
											
									  new NumberKey(Num05, 
													R.drawable.num_5,
													R.drawable.num_5_p,
													ID.PopupInputPwID.button.NUM05, 
													732, 
													311),		
								
									  new NumberKey(Num06, 
													R.drawable.num_6,
													R.drawable.num_6_p,
													ID.PopupInputPwID.button.NUM06, 
													868, 
													311),	
									  
									  new NumberKey(Num07, 
												    R.drawable.num_7,
												    R.drawable.num_7_p,
													ID.PopupInputPwID.button.NUM07, 
													596, 
													447),
													
									  new NumberKey(Num08, 
													R.drawable.num_8,
													R.drawable.num_8_p,
													ID.PopupInputPwID.button.NUM08, 
													732, 
													447),		
								
									  new NumberKey(Num09, 
													R.drawable.num_9,
													R.drawable.num_9_p,
													ID.PopupInputPwID.button.NUM09,													 
													868, 
													447),	
									  
									  new NumberKey(Num00, 
											  		R.drawable.num_0,
													R.drawable.num_0_p,
													ID.PopupInputPwID.button.NUM00, 
													732, 
													583),
													
									  new NumberKey(Back, 
											  		R.drawable.but_back,
											  		R.drawable.but_back_p,
													ID.PopupInputPwID.button.BACK, 
													596, 
													583),		
								
									  new NumberKey(Clear, 
											  		R.drawable.but_del,
											  		R.drawable.but_del_p,
													ID.PopupInputPwID.button.CLEAR, 
													868, 
													583),																				  
			};	
	
	/**
	 * Four lock icons 69 px apart (x 318 to 525) share one image ID; they are display-only and
	 * never matched in onTouchEvent.
	 */
	private NumberKey[] mPwIcon = {		 new NumberKey(icon1, 		
													  R.drawable.lock, 
													  R.drawable.lock, 
													  ID.PopupInputPwID.image.ICON, 
													  318, 
													  360),
			
										new NumberKey(	icon2, 			
														R.drawable.lock,
														R.drawable.lock,
														ID.PopupInputPwID.image.ICON, 
														387, 
														360),		
						
										new NumberKey(	icon3, 			
														R.drawable.lock,
														R.drawable.lock,
														ID.PopupInputPwID.image.ICON, 
														456, 
														360),	
										
										new NumberKey(	icon4, 			
														R.drawable.lock,
														R.drawable.lock,
														ID.PopupInputPwID.image.ICON, 
														525, 
														360),									  		
			};
	
	/**
	 * Message 0 ends the touch lockout. removeMessages drops any other pending 0 messages, so
	 * repeated prompts clear the lockout only once.
	 */
	protected Handler Sound0Handler = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {  
			switch (msg.what) {  
			case 0:
			{  
				nPlayMentTime = 0;	// 사운드 작동 가능 시간을 0 으로 셋팅
				Sound0Handler.removeMessages(0);	// 핸들러 종료 !!!  
			}  
				break;
			}  
	    }  
	};
	
	// ==============================================================================================
	
	public PopupInputPw(Context context, RelativeLayout BaseLayout) {
		// initInfo runs first so that UserPassWord is loaded from the DB before any key can be
		// pressed.
		super(context, BaseLayout);

		initInfo();
		
		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
// 팝업 백그라운드 표시		
		Background = new WpadImageView(	context, 
										0,
										Common.SCREEN_SIZE_POPUP_NOMAL_W, 
										Common.SCREEN_SIZE_POPUP_NOMAL_H, 
										R.drawable.bg_popup, 
										0, 
										ID.PopupInputPwID.image.BACKGROUND);
		
		ViewRegistration(BaseLayout, Background, 0, 0);
		
// 팝업 비밀번호 백그라운드 표시
		Image = new WpadImageView(context, 
								  0,
								  720, 
								  540, 
								  R.drawable.bg_pw, 
								  0, 
								  ID.PopupInputPwID.image.BACKGROUND);

		ViewRegistration(BaseLayout, 
						 Image, 
						 Common.PopupNomalMarginLEFT(280), 
						 Common.PopupNomalMarginTOP(175));		

// 팝업 닫기 버튼 표시		
		ExitBtn = new WpadImageView(context, 
									1, 
									80, 
									80, 
									R.drawable.but_close, 
									R.drawable.but_close_p, 
									ID.PopupInputPwID.button.EXIT);

		ViewRegistration(BaseLayout, 
						ExitBtn, 
						Common.PopupNomalMarginLEFT(1048), 
						Common.PopupNomalMarginTOP(67));	

// 비밀번호 확인 버튼 표시		
		OkBtn = new WpadImageView(context, 
								  1, 
								  312, 
								  132, 
								  R.drawable.but_lock, 
								  R.drawable.but_unlcok_p, 
								  ID.PopupInputPwID.button.OK);
		ViewRegistration(BaseLayout, 
						 OkBtn, 
						 Common.PopupNomalMarginLEFT(280), 
						 Common.PopupNomalMarginTOP(583));	
		
// 비밀번호 입력 타이틀 표시
		Text1 = new WpadTextView(context, false, 990, 90, 17, 0xFFFFFFFF, 46, true, ID.PopupInputPwID.text.TITLE);
		
		ViewRegistration(BaseLayout, 
						 Text1, 
						 Common.PopupNomalMarginLEFT(147), 
						 Common.PopupNomalMarginTOP(62));
		Text1.setText("비밀번호를 입력하시오.");

// 메뉴얼 버튼 - 우측 상단
		m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, ID.PopupInputPwID.button.MANUAL);
		// Unlike the other controls, the manual button is positioned with the PopupAlarmMargin
		// helpers.
		ViewRegistration(BaseLayout, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));

		setManualBtnVisible(PopupActivity.getManualUse());
	
// 숫자 버튼 클래스 표시		
		for(int i= 0 ; i< 12; i++){
			mKeyBoard[i].BtnView = new WpadImageView(context, 
													 1,
													 132, 
													 132, 
													 mKeyBoard[i].ImgNormalIdx, 
													 mKeyBoard[i].ImgPressedIdx, 
													 mKeyBoard[i].BtnId);
			ViewRegistration(BaseLayout, 
							 mKeyBoard[i].BtnView, 
							 Common.PopupNomalMarginLEFT(mKeyBoard[i].PosX), 
							 Common.PopupNomalMarginTOP(mKeyBoard[i].PosY));			
		}
		
// 자물쇠 아이콘 클래스 표시		
		for(int i= 0 ; i< 4; i++){
			mPwIcon[i].BtnView = new WpadImageView(context, 
												   1,
												   34, 
												   34, 
												   mPwIcon[i].ImgNormalIdx, 
												   mPwIcon[i].ImgPressedIdx, 
												   mPwIcon[i].BtnId);
			
			ViewRegistration(BaseLayout, 
							 mPwIcon[i].BtnView, 
							 Common.PopupNomalMarginLEFT(mPwIcon[i].PosX), 
							 Common.PopupNomalMarginTOP(mPwIcon[i].PosY));			
			// Icons start hidden; DrawInputPw shows them as digits are entered.
			mPwIcon[i].BtnView.setVisibility(View.INVISIBLE);
		}		
	}
	
	/**
	 * Casting the context throws ClassCastException if the screen is not hosted by PopupActivity;
	 * initInfo and initilizePwNumber catch that as a RuntimeException.
	 */
	private WallpadStatusData GetDB() {
		// 팝업 Activity 의 DB 객체 참조
		return ((PopupActivity) super.getContext()).GetDBObj();

	}
	
	/**
	 * If GetDB returns null or throws, UserPassWord keeps its field default.
	 */
	private void initInfo() {
		try {
			if(GetDB() != null){
				UserPassWord = GetDB().GetUserPW();
				Log.d(TAG, "[DB] ------****************--UserPassWord : ****");
			}
		} catch (RuntimeException e) {
			Log.d(TAG, "[Exception]-" + e.toString());
		} catch (Exception e) {
			Log.d(TAG, "[Exception]-" + e.toString());
		}
	}	
	
	/**
	 * Shows the first Len icons and hides the rest; for example, Len 2 shows icons 0 and 1 and
	 * hides 2 and 3. Len 0 hides all four.
	 */
	private void DrawInputPw(int Len) {
		for(int i = 0; i < 4; i++) {
			if(i < Len)	mPwIcon[i].BtnView.setVisibility(View.VISIBLE);
			else mPwIcon[i].BtnView.setVisibility(View.INVISIBLE);				
		}
	}
	
	/**
	 * Same rule as in the out-mode screen: change visibility only when needed, raise the button
	 * when shown, always return true.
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
		super.onClose();
		Log.d(TAG, "[END   - Screen] ********************************************");
	}
	
	/**
	 * No broadcast handling of its own; everything goes to WpadScreen.
	 */
	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
	}
	
	@Override
	protected void onTouchEvent(View TouchView, MotionEvent event) {
		super.onTouchEvent(TouchView, event);
		int CurrentID = TouchView.getId();
		
		switch(event.getAction())
		{ 
		case MotionEvent.ACTION_DOWN:
		{
			break;
		}
		case MotionEvent.ACTION_MOVE:
		{
			break;
		}
		case MotionEvent.ACTION_UP:
		{
			// Every button, EXIT included, is ignored while a prompt's lockout is active.
			if(nPlayMentTime > 0)	return;
			
			if(CurrentID == ID.PopupInputPwID.button.EXIT){				
				// PlayMent returns a duration. The lockout is cleared after 10 ms, but the
				// returned value is also the delay for message 100; a return of 1500 closes the
				// popup 1500 ms later.
				nPlayMentTime = MainActivity.mSound.PlayMent(101);
				Sound0Handler.sendEmptyMessageDelayed(0, 10L);
				
				Log.d(TAG, "EXIT BUTTON !!!");					
				((PopupActivity)super.getContext()).sendHandlerMsgDelayed(100, 0, 0, nPlayMentTime);
			}
			else if(CurrentID == ID.PopupInputPwID.button.MANUAL)
			{
				Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
				MainActivity.mSound.Play(101);

				((PopupActivity)super.getContext())
						.StartManual(ID.MANUAL.MANUAL_InputPwd);
			}
			else if(CurrentID == ID.PopupInputPwID.button.OK){				
				MainActivity.mSound.Play(101);

				Log.d(TAG, "OK BUTTON !!!");
				// The match must be exact: "123" never equals a four-digit password, and an empty
				// entry counts as wrong.
				if(InputPassWord.compareTo(UserPassWord) != 0){	// 비밀번호 오류
					
					// true means the reset sequence just completed, so the click sound 103 plays
					// instead of the error prompt and the entry is not treated as a failure.
					if(!initilizePwNumber(InputPassWord)){	// 비밀번호 오류
						nPlayMentTime = MainActivity.mSound.PlayMent(206);	// 사운드 효과음
						// Error prompt 206 blocks touches for 150 ms, after which Sound0Handler
						// clears nPlayMentTime.
						Sound0Handler.sendEmptyMessageDelayed(0, 150L);
						
						Log.d(TAG, "[onTouchEvent] - RETRY INPUT ~~~");
					}
					else {
						MainActivity.mSound.Play(103);

						Log.d(TAG, "[onTouchEvent] - EFFECT1 INPUT ~~~");
					}
				}
				else { // 입력된 비밀번호 일치
					// The early return above only lets this branch run when nPlayMentTime is 0, so
					// message 100 is posted with zero delay.
					Sound().PlayMent(700);
					super.setSoundNoRelease(true);
					Intent intent = new Intent();
				    intent.putExtra("Finish_Kind", "FinishTimer");	// 비밀번호로 종료
					((PopupActivity)super.getContext()).setResult(Activity.RESULT_OK, intent);
					
					((PopupActivity)getContext()).sendHandlerMsgDelayed( 	100,
																			0,
																			0, nPlayMentTime);					
				}
			}
			else if(CurrentID >= ID.PopupInputPwID.button.NUM00 && CurrentID <= ID.PopupInputPwID.button.NUM09){
				
				Log.d(TAG, "InputPassWord.length() : " +  InputPassWord.length());
				// Length at most 3 before appending caps the entry at four digits; a fifth press
				// is dropped without sound.
				if(InputPassWord.length() <= 3){
					
					MainActivity.mSound.Play(101);

					// With consecutive IDs, NUM07 gives an offset of 7, appending "7"; after "12"
					// the entry becomes "127".
					InputPassWord += String.valueOf(CurrentID - ID.PopupInputPwID.button.NUM00);
					DrawInputPw(InputPassWord.length());				
				}
			}
			else if(CurrentID == ID.PopupInputPwID.button.CLEAR){	// DEL 버튼 클릭시...
				MainActivity.mSound.Play(101);

				// Empties the entry and hides all lock icons, and it plays the click even when
				// there was nothing to clear.
				InputPassWord = ""; // 패스워드 DEL
				DrawInputPw(InputPassWord.length());				
			}
			else if(CurrentID == ID.PopupInputPwID.button.BACK){	// BACK 버튼 클릭시...
				// On an empty entry BACK does nothing, not even the click sound.
				if(InputPassWord.length() > 0){
					MainActivity.mSound.Play(101);

					InputPassWord = InputPassWord.substring(0,InputPassWord.length()-1);
					DrawInputPw(InputPassWord.length());								
				}
			}
			
			break;
		}
		}		
	}
	
	// 최근 입력 3회가 초기화 번호열과 일치하면 비밀번호를 0000 으로 초기화
	private boolean initilizePwNumber(String RcvPwNumber) {
		
		// Shifts the history left and adds the newest wrong entry; after entries A, B, C the slots
		// hold A, B, C, and a fourth entry D makes them B, C, D.
		InputPwNumber[0] = InputPwNumber[1];
		InputPwNumber[1] = InputPwNumber[2];
		InputPwNumber[2] = RcvPwNumber;	
		Log.d(TAG, "InputPwNumber updated");
		// All three slots must match InitPwNumber in order; a correct password never reaches here,
		// so it never enters the history.
		if(	InputPwNumber[0].compareTo(InitPwNumber[0]) == 0 &&
			InputPwNumber[1].compareTo(InitPwNumber[1]) == 0 &&
			InputPwNumber[2].compareTo(InitPwNumber[2]) == 0){
			
			try {
				// Returns true only after SetUserPW succeeds on an existing DB object; otherwise
				// the password and UserPassWord are unchanged.
				if(GetDB() != null){
					Log.d(TAG, "[DB SAVE]-WallpadStatusData.ALARM_STOP ");
					GetDB().SetUserPW("0000");
					UserPassWord = "0000";
					return true;
				}
			} catch (RuntimeException e) {
				Log.d(TAG, "[Exception]-" + e.toString());
			} catch (Exception e) {
				Log.d(TAG, "[Exception]-" + e.toString());
			}
		}		
		return false;
	}
	
	/**
	 * Describes one pad key or lock icon: normal and pressed image resources, view ID, and base
	 * position converted by Common margin helpers. BtnView is filled in by the PopupInputPw
	 * constructor.
	 */
	public class NumberKey {
		int ImgNormalIdx = 0;
		int ImgPressedIdx = 0;
		int BtnId = 0;
		int PosX = 0;
		int PosY = 0;
		WpadImageView BtnView;
		
		public NumberKey(WpadImageView BtnView,int ImgNormalIdx, int ImgPressedIdx, int BtnId, int PosX, int PosY){
			 this.BtnView = BtnView;
			 
			 this.ImgNormalIdx = ImgNormalIdx;
			 this.ImgPressedIdx = ImgPressedIdx;
			 this.BtnId = BtnId;
			 
			 this.PosX = PosX;
			 this.PosY = PosY;
		}
	}
}
