/*
 * Base activity that owns the current WpadScreen. Subclasses build a screen and hand it to
 * setCurrentScreen, which closes the screen it replaces, and the public ChangeScreen routes an id
 * to the overridable onChangeScreen, which here only logs and reports false. onDestroy closes
 * whatever screen is still current. The touch listeners that ViewRegistration sets pass button
 * touches to the activity's own onTouchEvent hook.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.LogUtil;

/**
 * Base of the app's activities: it holds the screen shown and hands screen changes to
 * onChangeScreen.
 */
public class WpadActivity extends Activity {
	
	private static final String TAG = "WpadActivity";
	
	private WpadScreen mCurrentScreen = null;
	
	protected void AppVersionLogOut()
	{
		try
		{
			String strVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			Log.i("Version", "<><><><>  " + getPackageName() + " Version = [" + strVersion + "] <><><><>");
		}
		catch(PackageManager.NameNotFoundException e) { LogUtil.errorLogInfo("", TAG, e); }
	}
	
	protected void setAllLayoutRegistration(RelativeLayout AllLayout)
	{
		Log.d(TAG, "[setAllLayoutRegistration] " + AllLayout.getId());
	}
	
	/** Shows screen in place of the one shown, which is closed; null only closes it. */
	protected void setCurrentScreen(WpadScreen screen)
	{
		// Passing the same screen again keeps it open; Close runs only when a different screen or
		// null replaces it.
		if(mCurrentScreen != null && mCurrentScreen != screen)
			mCurrentScreen.Close();
		mCurrentScreen = screen;
	}
	
	public boolean ChangeScreen(int nScreenId)
	{
		return onChangeScreen(nScreenId);
	}
	
	protected boolean onChangeScreen(int nScreenId)
	{
		Log.d(TAG, "[onChangeScreen] " + nScreenId);
		// False means no screen was built for the id; the subclasses log their unknown ids and
		// return false in the same way.
		return false;
	}
	
	protected void onBrReceive(Intent intent) { }
	
	protected void onTouchEvent(View view, MotionEvent event) { }
	
	public void ViewRegistration(RelativeLayout BaseLayout, WpadImageView TV, int PosX, int PosY)
	{
		WpadUtil.LayoutRegistration(BaseLayout, TV, TV.nWidth, TV.nHeight, PosX, PosY, TV.getId());
		// Only type-1 image views get a listener; it returns false, so the view's own onTouchEvent
		// still runs and shows the pressed image.
		if(TV.bTouch)
			TV.setOnTouchListener((view, event) -> { onTouchEvent(view, event); return false; });
	}
	
	protected void setFinishTimerDestroy()
	{
		Log.d(TAG, "[setFinishTimerDestroy]");
	}
	
	@Override
	protected void onDestroy()
	{
		// Closes the last screen before the activity goes, so its onClose and sound release run
		// even when nothing replaced it.
		setCurrentScreen(null);
		super.onDestroy();
	}
}
