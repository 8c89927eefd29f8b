package kr.co.evnoto.wallpadsupport;

import android.view.View;
import android.widget.RelativeLayout;

public class WpadUtil {
	
	/**
	 * Places child in parent at x,y with the size w x h (design pixels) and gives it the id; a
	 * child already in parent is only moved.
	 */
	public static void LayoutRegistration(RelativeLayout parent, View child, int w, int h, int x, int y, int id)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WpadScale.scaleX(w), WpadScale.scaleY(h));
		params.leftMargin	= WpadScale.scaleX(x);
		params.topMargin	= WpadScale.scaleY(y);
		// The id is set even when the child is only moved.
		child.setId(id);
		
		// addView of a view that already has this parent would throw, so such a child only gets
		// new params.
		if(child.getParent() == parent)
			child.setLayoutParams(params);
		else
			parent.addView(child, params);
	}
}
