package kr.co.evnoto.wallpadsupport;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screens are laid out in the wall pad's 1280x800 design pixels; with auto scale on, those pixels
 * are stretched to the screen the app runs on.
 */
public class WpadScale {
	
	private static final int DESIGN_WIDTH	= 1280;
	private static final int DESIGN_HEIGHT	= 800;
	
	private static boolean	bAutoScale = false;
	
	public static void setAutoScale(boolean bEnable) { bAutoScale = bEnable; }
	
	public static int getWidthPixels() { return bAutoScale ? getMetrics().widthPixels : DESIGN_WIDTH; }
	
	public static int getHeightPixels() { return bAutoScale ? getMetrics().heightPixels : DESIGN_HEIGHT; }
	
	/**
	 * Integer math with the multiply first: x 640 on a 1920-wide display gives 640*1920/1280 =
	 * 960. With auto scale off x comes back unchanged.
	 */
	static int scaleX(int x) { return x * getWidthPixels() / DESIGN_WIDTH; }
	
	static int scaleY(int y) { return y * getHeightPixels() / DESIGN_HEIGHT; }
	
	private static DisplayMetrics getMetrics() { return Resources.getSystem().getDisplayMetrics(); }
}
