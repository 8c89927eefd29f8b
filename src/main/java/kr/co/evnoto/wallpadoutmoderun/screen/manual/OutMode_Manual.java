/*
 * Shows a help page for setting away-mode security. The Korean text warns that an alarm sounds if
 * the user does not leave or release within the set time. It says the cancel button opens the
 * release screen and that a correct password on the unit releases the mode. It adds that the wait
 * time can be changed, that sub-units of duplex or merged homes lack these functions, and that the
 * home must be checked for people first. The constructor registers a background and this text on
 * the layer, and a lifted touch closes the page.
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

public class OutMode_Manual extends WpadScreen
{
	String TAG = "OutMode_Manual";
	
	WpadImageView BACKGROUND;
	WpadTextView TXT_EXPLAIN_LINE;
	WpadImageView IMG_EXPLAIN_LINE;
	
	Context mContext;
	public OutMode_Manual(Context context, RelativeLayout layer)
	{
		super(context, layer);

		try
    	{

			mContext = context;
			Log.d("OutMode_Manual", "[OutMode_Manual] =============== START ===============");

			// Placed at the origin with the shared manual-screen width and height, the background
			// fills the page beneath the text.
			BACKGROUND = new WpadImageView(context, 1, Common.SCREEN_SIZE_MANUAL_W, Common.SCREEN_SIZE_MANUAL_H, 0, 0, ID.MANUAL.OutMode_MANUAL.ELEMENT.IMAGE.BACKGROUND);
			ViewRegistration(layer, BACKGROUND,  0, 0);

			TXT_EXPLAIN_LINE = new WpadTextView(context, false, 928, 300, 3, -1, 20, false, ID.MANUAL.OutMode_MANUAL.ELEMENT.TEXT.EXPLAIN_LINE);
			// The text box is 928 by 300 like the password page but starts at y 122. Its lines are
			// split by CRLF pairs, and an empty pair sets the closing warning apart.
			ViewRegistration(layer, TXT_EXPLAIN_LINE, 177, 122);
			TXT_EXPLAIN_LINE.setText("외출방범 설정 화면입니다.\r\n"
					+ "지정된 시간 내에 외출하지 못하거나 해제하지 않으면 비상음이 울립니다.\r\n"
					+ "화면의 취소 버튼을 누르면 해제화면이 나타납니다.\r\n"
					+ "세대단말기에 비밀번호를 정확히 입력하면 해제됩니다.\r\n"
					+ "외출설정 대기시간은 외출설정 화면에서 변경할 수 있습니다.\r\n"
					+ "복층세대/병합세대 서브 단말기에서는 외출방범 설정 및 해제기능이 지원되지 않습니다.\r\n"
					+ "\r\n"
					+ "※ 외출방범 설정시 실내에 사람이 있는지 반드시 확인해 주십시오.");

		}
        catch (RuntimeException eR)
    	{
        	// Runtime errors are caught before the general handler, and both only log, so a partly
        	// built page is still returned to the caller.
        	LogUtil.errorLogInfo("", TAG, eR);
    	}
    	catch (Exception e)
    	{
    		Log.e(TAG, "[Exception] OutMode_Manual");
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
		// The base class handles the event before the action check, whatever the action turns out
		// to be.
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
					// Only a release closes the page. Down, move and any other action fall through
					// with no effect.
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
