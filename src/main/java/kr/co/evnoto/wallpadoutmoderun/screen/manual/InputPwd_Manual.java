/*
 * Shows a help page for the screen where the away mode is released by password. The page has a
 * background sized by the shared manual-screen constants and a Korean text block. The text says
 * that entering the four-digit user password releases the mode. It also says an intrusion not
 * cleared in time raises an alarm and notifies the guard office. The constructor builds both views
 * and registers them on the given layer. Lifting a touch closes the page, and failures in either
 * step are logged instead of thrown.
 */
package kr.co.evnoto.wallpadoutmoderun.screen.manual;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.LogUtil;

import kr.co.evnoto.wallpadoutmoderun.declare.Common;
import kr.co.evnoto.wallpadoutmoderun.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class InputPwd_Manual extends WpadScreen
{
	String TAG = "InputPwd_Manual";
	
	WpadImageView BACKGROUND;
	WpadTextView TXT_EXPLAIN_LINE;
	WpadImageView IMG_EXPLAIN_LINE;
	
	Context mContext;
	public InputPwd_Manual(Context context, RelativeLayout layer)
	{
		super(context, layer);

		try
    	{

			mContext = context;
			Log.d("InputPwd_Manual", "[InputPwd_Manual] =============== START ===============");

			// Sitting at the layer origin with the manual-screen size, the background lies under
			// the whole page before the text is added.
			BACKGROUND = new WpadImageView(context, 1, Common.SCREEN_SIZE_MANUAL_W, Common.SCREEN_SIZE_MANUAL_H, 0, 0, ID.MANUAL.InputPwdPop_MANUAL.ELEMENT.IMAGE.BACKGROUND);
			ViewRegistration(layer, BACKGROUND,  0, 0);

			TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 300, 3, -1, 20, false, ID.MANUAL.InputPwdPop_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
			// The 928 by 300 text box sits at 177, 92, which is higher than the matching box on
			// the out-mode help page.
			ViewRegistration(layer, TXT_EXPLAIN_LINE, 177, 92);
			TXT_EXPLAIN_LINE.setText("외출모드를 해제할 때 비밀번호를 입력하는 화면입니다.\r\n"
					+ "사용자 비밀번호 네자리를 입력하면 외출모드가 해제됩니다.\r\n"
					+ "\r\n"
					+ "※ 초기 비밀번호는 '0000'입니다. 외출방범 중에 침입이 감지되고 지정한 시간 내에 해제하지 않으면\r\n"
					+ "외부인의 침입으로 감지하여 침입경보를 발생시키고 경비실로 통보합니다.");

		}
        catch (RuntimeException eR)
    	{
        	// If a view fails to build, later fields stay null but the screen object still exists,
        	// because the failure is only logged.
        	LogUtil.errorLogInfo("", TAG, eR);
    	}
    	catch (Exception e)
    	{
    		Log.e(TAG, "[Exception] InputPwd_Manual");
    		LogUtil.errorLogInfo("", TAG, e);
    	}

	}

	@Override
	protected void onClose()
	{
		Log.d(TAG, "[onClose]");
		super.onClose();
	}
	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		// The base handler sees every event first, so its own handling happens before this page
		// decides to close.
		super.onTouchEvent(v, event);
		try
		{

			int nEvent = event.getAction();
			int nID = v.getId();
			Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");
			switch(nEvent)
			{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				break;

				case MotionEvent.ACTION_UP:
					// The page closes only when the finger lifts, so a press or drag alone leaves
					// it open.
					super.finish();
				break;

				default:
				break;
			}
		}
        catch (RuntimeException eR)
    	{
        	LogUtil.errorLogInfo("", TAG, eR);
    	}
		catch (Exception e)
		{
    		Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
    		LogUtil.errorLogInfo("", TAG, e);
		}
	}

}
