/*
 * Each test starts out mode, taps view 3200 and builds the PopupActivity that the tap asked for,
 * then works its keys. Key 7302 plus a digit types that digit, 7301 confirms, 7312 deletes one
 * digit, 7313 clears all, and 7300 ends the popup with RESULT_CANCELED after a delay. locksShown
 * counts the visible 7202 views in the popup layout, one per digit typed. The popup's result code
 * and intent are handed to MainActivity by hand.
 */
package kr.co.evnoto.wallpadoutmoderun;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.artncore.WallPadDataMgr.WallpadStatusData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static kr.co.evnoto.wallpadoutmoderun.WallPad.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The password popup: opening it, entering the password, ending out mode, and a wrong password and its reset. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPopupTest {
	
	private ActivityController<MainActivity> main;
	private ActivityController<PopupActivity> popupController;
	private PopupActivity popup;
	
	@Before
	public void openPopup()
	{
		main = launchOutMode("WallPadUICall");
		tap(main.get(), 3200);
		popupController = follow(main.get(), PopupActivity.class);
		popup = popupController.get();
	}
	
	/** Clears the entry, taps the keys of the digits in number, then OK. */
	private void enter(String number)
	{
		tap(popup, 7313);
		for(char digit : number.toCharArray())
			tap(popup, 7302 + digit - '0');
		tap(popup, 7301);
		// Runs work posted after OK for 200 ms before the caller checks the outcome.
		idle(200);
	}
	
	private int locksShown()
	{
		// The lock images share the parent of view 7200; several children carry id 7202, so they
		// are counted by id and visibility rather than found by id.
		ViewGroup layout = (ViewGroup) popup.findViewById(7200).getParent();
		int nShown = 0;
		for(int i = 0; i < layout.getChildCount(); i++)
			if(layout.getChildAt(i).getId() == 7202 && layout.getChildAt(i).getVisibility() == View.VISIBLE)
				nShown++;
		return nShown;
	}
	
	@Test
	public void releaseButtonOpensThePopup()
	{
		assertTrue(MainActivity.getPopupActivityRun());
		assertNotNull(popup.findViewById(7301));
		ViewGroup layout = (ViewGroup) popup.findViewById(7200).getParent();
		assertEquals(990, layout.getLayoutParams().width);
		assertEquals(680, layout.getLayoutParams().height);
		
		// After a digit key and a second release tap, no second popup is started and no lock is
		// left showing.
		tap(popup, 7304);
		tap(main.get(), 3200);
		assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
		assertEquals(0, locksShown());
	}
	
	@Test
	public void keysTypeAtMostFourDigits()
	{
		// Five digit keys give only four locks: input stops at four digits.
		for(int id : new int[] { 7303, 7304, 7305, 7306, 7307 })
			tap(popup, id);
		assertEquals(4, locksShown());
		tap(popup, 7312);
		assertEquals(3, locksShown());
		tap(popup, 7313);
		assertEquals(0, locksShown());
		tap(popup, 7312);
		assertEquals(0, locksShown());
		
		tap(popup, 7300);
		assertFalse(popup.isFinishing());
		// Cancel finishes the popup only after a delay, reached within 500 ms.
		idle(500);
		assertTrue(popup.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
	}
	
	@Test
	public void theStoredPasswordEndsOutMode()
	{
		// "0000" is the password the DB holds when this test starts, so OK ends out mode with
		// RESULT_OK and the "FinishTimer" kind.
		enter("0000");
		assertTrue(popup.isFinishing());
		ShadowActivity shadowPopup = shadowOf(popup);
		assertEquals(Activity.RESULT_OK, shadowPopup.getResultCode());
		assertEquals("FinishTimer", shadowPopup.getResultIntent().getStringExtra("Finish_Kind"));
		
		// The popup's result is passed to MainActivity by hand; on "FinishTimer" it finishes, and
		// on close it stores status 0 and sends the 1007 notice.
		shadowOf(main.get()).receiveResult(popup.getIntent(), shadowPopup.getResultCode(), shadowPopup.getResultIntent());
		assertTrue(main.get().isFinishing());
		assertTrue(logged("MainActivity", "FinishTimer finish"));
		close(main);
		WallpadStatusData statusData = new WallpadStatusData(app());
		assertEquals(0, statusData.GetAlarmStatus());
		statusData.closeDB();
		assertEquals(1007, broadcasts("kr.co.evnoto.wallpad.BR_MAIN_NOTI").get(1).getIntExtra("KIND", 0));
	}
	
	@Test
	public void wrongPasswordsKeepOutModeAndTheResetSequenceRestores0000()
	{
		WallpadStatusData statusData = popup.GetDBObj();
		statusData.SetUserPW("4321");
		tap(main.get(), 3200);
		
		// A wrong code plays ment 206 and keeps the popup open; these five codes, in this order,
		// leave the stored password unchanged.
		enter("1234");
		assertFalse(popup.isFinishing());
		assertTrue(logged("WpadSound", "[PlayMent] 206"));
		enter("1988");
		enter("2002");
		enter("1111");
		enter("1976");
		assertEquals("4321", statusData.GetUserPW());
		
		// 1988, 2002, 1976 in a row reset the password to "0000" without closing the popup; the
		// run above, with 1111 between 2002 and 1976, did not.
		enter("1988");
		enter("2002");
		enter("1976");
		assertEquals("0000", statusData.GetUserPW());
		assertFalse(popup.isFinishing());
		enter("0000");
		assertTrue(popup.isFinishing());
	}
	
	@Test
	public void closingThePopupLetsTheReleaseButtonOpenItAgain()
	{
		popup.finish();
		// finish alone is not enough: close runs onDestroy, which clears the popup-running flag
		// that gates the release button.
		close(popupController);
		assertFalse(MainActivity.getPopupActivityRun());
		
		tap(main.get(), 3200);
		assertEquals(PopupActivity.class.getName(), shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
