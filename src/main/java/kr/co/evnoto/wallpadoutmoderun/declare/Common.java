/*
 * Holds the constants shared across the app: layout sizes and margins, timeout seconds, broadcast
 * action strings and KIND codes, along with small static helpers built on them. The size getters
 * map a style code to a width or height, and they log and return 0 for any unknown style. The
 * margin helpers subtract a fixed offset from an absolute coordinate and clamp negative results to
 * 0. The two command methods broadcast an Intent that carries an int under the "KIND" key, using
 * one of two action strings, so a receiver registered for that action reads the code from the same
 * key.
 */
package kr.co.evnoto.wallpadoutmoderun.declare;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class Common 
{	
	/** defines - 전반적으로 쓰이는 값 */
	public static final int CTRL_MARGIN_LEFT	= 210;
	public static final int CTRL_MARGIN_TOP		= 75;
	
	/** defines - screen size, mode */
	public static final int SCREEN_SIZE_POPUP_NOMAL_W	= 990; 	
	public static final int SCREEN_SIZE_POPUP_NOMAL_H	= 680; 
	public static final int SCREEN_SIZE_POPUP_ALARM_W	= 990; 	
	public static final int SCREEN_SIZE_POPUP_ALARM_H	= 576; 
	public static final int SCREEN_SIZE_MANUAL_W		= 1280;
	public static final int SCREEN_SIZE_MANUAL_H		= 800;
	public static final int MODE_NOMAL 					= 0;
	public static final int MODE_BUSINESS_SAMPLE		= 1;
	/**
	 * Fixed at compile time to MODE_NOMAL.
	 */
	public static final int MODE						= MODE_NOMAL;

	/** defines - MANUAL */
	public static final int MANUAL_STYLE_NORMAL			= 0;
	
	/** defines - POPUP */
	public static final int POPUP_STYLE_NOMAL			= 0;
	public static final int POPUP_STYLE_ALARM			= 1;
	
	/** defines - FinishTime */
	public static final boolean FINISH_TIME_ENABLE 		= false;				/** FinishTime Enable 여/부 */
	public static final int FINISH_TIME_SEC				= 30; 					/** FinishTime 시간 - 초 (MAIN) */
	public static final int FINISH_TIME_MANUAL_SEC		= 10; 					/** FinishTime 시간 - 초 (MANUAL) */
	/**
	 * Tied to FINISH_TIME_SEC, so changing the main timeout (30 s) changes the normal popup
	 * timeout as well.
	 */
	public static final int FINISH_TIME_POPUP_NORMAL_SEC= FINISH_TIME_SEC; 	/** FinishTime 시간 - 초 (POPUP_NORMAL) */
	public static final int FINISH_TIME_POPUP_ALARM_SEC	= 10; 		/** FinishTime 시간 - 초 (POPUP_ALARM) */
	
	/** defines - OPTION TAB */
	public static final boolean OPTION_TAB_ANIM_ENABLE 	= false; 				/** false 일때 OPTION TAB 보일때 ANIM 사용 하지 않음 */
	
	/** defines - iGW200 EXTRA KIND */
	public static final int IGW200_DOOR_MONITERING		= 1000;
	/**
	 * KIND codes meant for command_iGW200, grouped by range: door and phone calls from 1000, video
	 * from 1020, emergency and sensor from 1030.
	 */
	public static final int IGW200_DOOR_CONNECT			= 1001;
	public static final int IGW200_DOOR_SUBPHONE_CONNECT	= 1002;
	public static final int IGW200_DOOR_CLOSE			= 1003;
	public static final int IGW200_PSTN_CONNECT			= 1004;
	public static final int IGW200_PSTN_CLOSE			= 1005;
	public static final int IGW200_MOIP_SUBPHONE_CONNECT	= 1006;
	public static final int IGW200_MOIP_CLOSE			= 1007;

	public static final int IGW200_VIDEO_FRONT		= 1020;
	public static final int IGW200_VIDEO_LOBBY		= 1021;

	public static final int IGW200_EMER_ACK			= 1030;
	public static final int IGW200_SENSOR_CHECK		= 1031;
	
	/** defines - iGW300 EXTRA KIND */
	public static final int IGW300_SENSOR_CHECK		= 1040;
	
	public static final int PSTN_RING_V40			= 264;
	
	/** defines - BroadCast Action */
	public static final String BR_IGW300FILTER			= "kr.co.evnoto.wallpad.BR_IGW300FILTER"; /** iGW300 Interface Action */
	public static final String BR_IGW200FILTER			= "kr.co.evnoto.wallpad.BR_IGW200FILTER"; /** iGW200 Interface Action */

	/**
	 * Action name, extra key and KIND values for main notifications; 1001 to 1007 reuse the
	 * numbers of the IGW200 codes, so only the action string tells the two kinds of broadcast
	 * apart.
	 */
	public static final class BR_MAIN_NOTI
	{
		public static final String ACNAME_MAIN_NOTI	= "kr.co.evnoto.wallpad.BR_MAIN_NOTI";
		public static final String KIND				= "KIND";
		
		public static final int ARRIVED_CAR						= 1001;
		public static final int DOOR_SOUND_OUTMODE				= 1002;
		public static final int DOOR_SOUND_DEVICECHECK			= 1003;
		public static final int CALL_ELEVATOR_DOWN				= 1004;
		public static final int CALL_ELEVATOR_UP				= 1005;
		public static final int OUTMODE_CTRL_WORKING			= 1006;
		public static final int COMBACK_CTRL_WORKING			= 1007;
		public static final int APK_EXIT_MAIN_CHECK				= 1008;
		public static final int GO_BAD_CTRL_WORKING				= 1009;
		public static final int OUT_BAD_CTRL_WORKING			= 1010;
		public static final int UI_UPDATE_PARCEL				= 1011;
	}
	
	/**
	 * Only MANUAL_STYLE_NORMAL is mapped (1280 wide, 800 high in the height getter); any other
	 * code logs an error and yields 0 instead of throwing, so callers must treat 0 as invalid.
	 */
	public static int getManualScreenSize_W(int mode){
		switch(mode){
			case MANUAL_STYLE_NORMAL	: return Common.SCREEN_SIZE_MANUAL_W;
			
			default :
				Log.e("Common", "getManualScreenSize_W - Out of range !!! (" + mode + ")");
				return 0;
		}
	}
	
	public static int getManualScreenSize_H(int mode){
		switch(mode){
			case MANUAL_STYLE_NORMAL	: return Common.SCREEN_SIZE_MANUAL_H;
			
			default :
				Log.e("Common", "getManualScreenSize_H - Out of range !!! (" + mode + ")");
				return 0;
		}
	}
	
	/**
	 * Style 0 maps to 990, style 1 to 990, and anything else logs and returns 0.
	 */
	public static int getPopupScreenSize_W(int mode){
		switch(mode){
			case POPUP_STYLE_NOMAL	: return Common.SCREEN_SIZE_POPUP_NOMAL_W;
			case POPUP_STYLE_ALARM	: return Common.SCREEN_SIZE_POPUP_ALARM_W;
			
			default :
				Log.e("Common", "getPopupScreenSize_W - Out of range !!! (" + mode + ")");
				return 0;
		}
	}
	
	/**
	 * Style 0 maps to 680, style 1 to 576, and any other code logs and returns 0.
	 */
	public static int getPopupScreenSize_H(int mode){
		switch(mode){
			case POPUP_STYLE_NOMAL	: return Common.SCREEN_SIZE_POPUP_NOMAL_H;
			case POPUP_STYLE_ALARM	: return Common.SCREEN_SIZE_POPUP_ALARM_H;
			
			default :
				Log.e("Common", "getPopupScreenSize_H - Out of range !!! (" + mode + ")");
				return 0;
		}
	}

	/**
	 * Turns an absolute x into one relative to the control area by subtracting 210; for example
	 * x=300 gives 90, while x=100 would give -110, which is logged and clamped to 0.
	 */
	public static int CtrlMarginLEFT(int x){
		int value = x - Common.CTRL_MARGIN_LEFT;
		if(value < 0) {
			Log.e("Common", "CtrlMarginLEFT - Out of range !!! (" + x + ")");
			return 0;
		}
		else
			return value;
	}
	
	/**
	 * Subtracts 75; y=75 returns 0 without a log entry, because only a strictly negative result
	 * counts as out of range.
	 */
	public static int CtrlMarginTOP(int y){
		int value = y - Common.CTRL_MARGIN_TOP;
		if(value < 0) {
			Log.e("Common", "CtrlMarginTOP - Out of range !!! (" + y + ")");
			return 0;
		}
		else
			return value;
	}
	
	/**
	 * The normal popup's left offset is 145, and the alarm popup below uses the same value.
	 */
	public static int PopupNomalMarginLEFT(int x){
		int value = x - 145;
		if(value < 0) {
			Log.e("Common", "PopupNomalMarginLEFT - Out of range !!! (" + x + ")");
			return 0;
		}
		else
			return value;
	}
	
	public static int PopupNomalMarginTOP(int y){
		int value = y - 60;
		if(value < 0) {
			Log.e("Common", "PopupNomalMarginTOP - Out of range !!! (" + y + ")");
			return 0;
		}
		else
			return value;
	}
	
	public static int PopupAlarmMarginLEFT(int x){
		int value = x - 145;
		if(value < 0) {
			Log.e("Common", "PopupAlarmMarginLEFT - Out of range !!! (" + x + ")");
			return 0;
		}
		else
			return value;
	}
	
	/**
	 * The alarm popup's top offset is 112, against 60 for the normal popup; for example y=200
	 * gives 88.
	 */
	public static int PopupAlarmMarginTOP(int y){
		int value = y - 112;
		if(value < 0) {
			Log.e("Common", "PopupAlarmMarginTOP - Out of range !!! (" + y + ")");
			return 0;
		}
		else
			return value;
	}
	
	/**
	 * GetX and GetY are static and return their argument unchanged (adding 0); they do not touch
	 * the instance fields x and y.
	 */
	public static class ImgPosion{
		int x = 0;
		int y = 0;
		
		public static int GetX(int x){
			return (x + 0);
		}
		public static int GetY(int y){
			return (y + 0);
		}
	}
	
	/**
	 * Builds an Intent with no explicit target, holding only the action and the "KIND" extra, so
	 * any receiver registered for BR_IGW200FILTER gets it; KIND is passed through without any
	 * check against the IGW200 constants.
	 */
	public static void command_iGW200(Context context, int KIND){
		Intent Idata = new Intent();
		Idata.setAction(BR_IGW200FILTER);
		Idata.putExtra("KIND", KIND);
		context.sendBroadcast(Idata);
	}
	
	/**
	 * Same as command_iGW200, but sent under BR_IGW300FILTER.
	 */
	public static void command_iGW300(Context context, int KIND){
		Intent Idata = new Intent();
		Idata.setAction(BR_IGW300FILTER);
		Idata.putExtra("KIND", KIND);
		context.sendBroadcast(Idata);
	}
}
