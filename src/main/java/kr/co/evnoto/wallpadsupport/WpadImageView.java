/*
 * An ImageView that carries its design size and touch flag for the ViewRegistration methods, which
 * place it and, for a button, forward its touches, while its images follow the pressed state.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Type 1 is a button: it takes touches and shows its pressed image while pressed. Type 0 is a plain
 * image. Image 0 draws nothing.
 */
public class WpadImageView extends ImageView {
	
	final boolean	bTouch;
	final int		nWidth;
	final int		nHeight;
	
	public WpadImageView(Context context, int nType, int w, int h, int nNormalImage, int nPressedImage, int nId)
	{
		super(context);
		bTouch	= (nType == 1);
		nWidth	= w;
		nHeight	= h;
		setId(nId);
		setScaleType(ScaleType.FIT_XY);
		
		// With both images set, the StateListDrawable matches the pressed state first; the empty
		// state set matches every state, so it has to be added last. A normal image alone stays
		// the same even when pressed.
		if(nNormalImage != 0 && nPressedImage != 0)
		{
			StateListDrawable images = new StateListDrawable();
			images.addState(new int[] { android.R.attr.state_pressed }, context.getDrawable(nPressedImage));
			images.addState(new int[0], context.getDrawable(nNormalImage));
			setImageDrawable(images);
		}
		else if(nNormalImage != 0)
			setImageResource(nNormalImage);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(!bTouch)
			return false;
		
		int nAction = event.getAction();
		// Pressed while the finger is down or moving, released on UP or CANCEL; returning true
		// keeps the rest of the gesture coming to this view.
		setPressed(nAction == MotionEvent.ACTION_DOWN || nAction == MotionEvent.ACTION_MOVE);
		return true;
	}
}
