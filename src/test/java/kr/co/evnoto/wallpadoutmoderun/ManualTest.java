/*
 * Drives the help pages through MainActivity as the wall pad launches it. Tapping view 3201 on the
 * out-mode screen or 7314 on the password popup must start ManualActivity with the matching page.
 * StartManual must swap the page of an open ManualActivity rather than start another. The device
 * setting "매뉴얼" decides whether those two buttons are visible.
 */
package kr.co.evnoto.wallpadoutmoderun;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static kr.co.evnoto.wallpadoutmoderun.WallPad.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The help pages: the manual buttons, ManualActivity and its pages. */
@RunWith(RobolectricTestRunner.class)
public class ManualTest {
	
	private MainActivity main;
	
	@Before
	public void startOutMode()
	{
		// The running flag is static and outlives the activities of earlier tests; it is reset so
		// the first manual tap here starts a fresh ManualActivity.
		MainActivity.setManualActivityRun(false);	// a page another test left open
		main = launchOutMode("WallPadUICall").get();
	}
	
	@Test
	public void manualButtonOpensTheOutModePageAndATapClosesIt()
	{
		tap(main, 3201);
		ActivityController<ManualActivity> manual = follow(main, ManualActivity.class);
		assertNotNull(manual.get().findViewById(51201));
		
		tap(manual.get(), 51100);
		// The tap only marks the page finishing; close then runs its destroy, whose onDestroy
		// clears the flag, and only after that does the next tap start a new page.
		assertTrue(manual.get().isFinishing());
		close(manual);
		assertFalse(MainActivity.getManualActivityRun());
		tap(main, 3201);
		assertNotNull(follow(main, ManualActivity.class).get().findViewById(51201));
	}
	
	@Test
	public void popupManualButtonOpensThePasswordPage()
	{
		tap(main, 3200);
		PopupActivity popup = follow(main, PopupActivity.class).get();
		assertEquals(View.VISIBLE, popup.findViewById(7314).getVisibility());
		tap(popup, 7314);
		assertNotNull(follow(popup, ManualActivity.class).get().findViewById(52201));
	}
	
	@Test
	public void startManualWhileAPageIsOpenChangesItAndFinishManualActivityClosesIt()
	{
		tap(main, 3201);
		ManualActivity manual = follow(main, ManualActivity.class).get();
		
		assertTrue(main.StartManual(52000));
		// No new activity is started: the open ManualActivity changes its page in place, so 51201
		// is gone and 52201 is shown.
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		assertNull(manual.findViewById(51201));
		assertNotNull(manual.findViewById(52201));
		MainActivity.FinishManualActivity();
		assertTrue(manual.isFinishing());
	}
	
	@Test
	public void manualButtonsShowOnlyWhenTheSettingIsInUse()
	{
		// The setting is read when out mode launches, so each change is followed by a fresh
		// launchOutMode before the buttons are checked.
		setDevice("매뉴얼", "0:사용안함");
		main = launchOutMode("WallPadUICall").get();
		assertEquals(View.INVISIBLE, main.findViewById(3201).getVisibility());
		tap(main, 3200);
		assertEquals(View.INVISIBLE, follow(main, PopupActivity.class).get().findViewById(7314).getVisibility());
		
		setDevice("매뉴얼", "사용함");
		assertEquals(View.VISIBLE, launchOutMode("WallPadUICall").get().findViewById(3201).getVisibility());
	}
}
