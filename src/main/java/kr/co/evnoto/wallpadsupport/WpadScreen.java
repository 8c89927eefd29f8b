/*
 * Base of one page inside a WpadActivity layout: subclasses add views with ViewRegistration, react
 * in onTouchEvent and onBrReceive, and clean up in onClose. Close is called by
 * WpadActivity.setCurrentScreen when the page is replaced or the activity ends. It runs onClose
 * and then releases the WpadSound that Sound() makes on first use, unless setSoundNoRelease(true)
 * asked to keep it.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One screen of a WpadActivity. The touches of its button image views come to onTouchEvent.
 */
public class WpadScreen {
	
	private final Context	mContext;
	private WpadSound		mSound = null;
	private boolean			bSoundNoRelease = false;
	
	/**
	 * BaseLayout is not stored; subclasses pass it to ViewRegistration themselves.
	 */
	public WpadScreen(Context context, RelativeLayout BaseLayout)
	{
		mContext = context;
	}
	
	public Context getContext() { return mContext; }
	
	public void ViewRegistration(RelativeLayout BaseLayout, WpadImageView TV, int PosX, int PosY)
	{
		WpadUtil.LayoutRegistration(BaseLayout, TV, TV.nWidth, TV.nHeight, PosX, PosY, TV.getId());
		if(TV.bTouch)
			TV.setOnTouchListener((view, event) -> { onTouchEvent(view, event); return false; });
	}
	
	public void ViewRegistration(RelativeLayout BaseLayout, WpadTextView TV, int PosX, int PosY)
	{
		WpadUtil.LayoutRegistration(BaseLayout, TV, TV.nWidth, TV.nHeight, PosX, PosY, TV.getId());
	}
	
	protected void onTouchEvent(View view, MotionEvent event) { }
	
	protected void onBrReceive(Intent intent) { }
	
	protected void onClose() { }
	
	public void Close()
	{
		onClose();
		// Release is skipped when no sound was ever made or when the screen asked to keep it past
		// its close.
		if(mSound != null && !bSoundNoRelease)
			mSound.Release();
	}
	
	protected WpadSound Sound()
	{
		if(mSound == null)
			mSound = new WpadSound(mContext);
		return mSound;
	}
	
	protected void setSoundNoRelease(boolean bNoRelease) { bSoundNoRelease = bNoRelease; }
	
	/** Ends the activity that shows this screen. */
	protected void finish()
	{
		((Activity) mContext).finish();
	}
}
