/*
 * A TextView that carries its design size for WpadScreen.ViewRegistration; its text size is in
 * design pixels scaled by screen height, e.g. 40 on a 400-pixel-high auto-scaled screen becomes
 * 40*400/800 = 20 px.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class WpadTextView extends TextView {
	
	final int	nWidth;
	final int	nHeight;
	
	public WpadTextView(Context context, boolean bSingleLine, int w, int h, int nGravity, int nColor, int nTextSize, boolean bBold, int nId)
	{
		super(context);
		nWidth	= w;
		nHeight	= h;
		setId(nId);
		setSingleLine(bSingleLine);
		setGravity(nGravity);
		setTextColor(nColor);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.scaleY(nTextSize));
		if(bBold)
			setTypeface(Typeface.DEFAULT_BOLD);
	}
}
