/*
 * Launches MainActivity as the wall pad's UI does and checks what starting and ending out mode
 * leave behind: the screen's text and buttons, the alarm status kept in WallpadStatusData, the
 * broadcasts sent to the wall pad, the repeating alarm aimed at AlarmReceiver, and log lines from
 * the wall pad libraries. The tests vary the model through ShadowBuild, the device settings
 * through setDevice, and the "MENU_DETAIL_INFO" extra. They also send "Alarm Running" broadcasts
 * with a KIND that either ends out mode or does not.
 */
package kr.co.evnoto.wallpadoutmoderun;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.artncore.WallPadDataMgr.WallpadStatusData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;

import static kr.co.evnoto.wallpadoutmoderun.WallPad.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Starting out mode and the recording notice, through MainActivity as the wall pad starts it. */
@RunWith(RobolectricTestRunner.class)
public class OutModeTest {
	
	private static final String MAIN_NOTI = "kr.co.evnoto.wallpad.BR_MAIN_NOTI";
	
	private static int alarmStatus()
	{
		// Uses a handle of its own, closed right after, so each read sees what MainActivity stored
		// and leaves no handle open.
		WallpadStatusData statusData = new WallpadStatusData(app());
		int nStatus = statusData.GetAlarmStatus();
		statusData.closeDB();
		return nStatus;
	}
	
	@Test
	public void startOutMode()
	{
		// Version.getModelType parses this to 11100; sensorCheckFollowsTheModel shows that the
		// model decides which sensor broadcast, if any, is sent.
		ShadowBuild.setModel("11100");
		MainActivity main = launchOutMode("WallPadUICall").get();
		idle(100);
		
		assertEquals("방범 시스템 작동 중", ((TextView) main.findViewById(3300)).getText().toString());
		for(int id : new int[] { 3100, 3101, 3200, 3201 })
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		assertEquals(3, alarmStatus());
		assertTrue(logged("WallpadStatusData", "[GetOutModeLinkDevice] light,gas,standby_power"));
		assertTrue(logged("WallpadStatusData", "[GetComeBackLinkDevice] light,standby_power"));
		Intent noti = broadcasts(MAIN_NOTI).get(0);
		assertEquals(1006, noti.getIntExtra("KIND", 0));
		assertEquals(1, noti.getIntExtra("Called", 0));
		assertEquals(1031, broadcasts("kr.co.evnoto.wallpad.BR_IGW200FILTER").get(0).getIntExtra("KIND", 0));
		assertTrue(broadcasts("kr.co.evnoto.wallpad.BR_IGW300FILTER").isEmpty());
		assertTrue(broadcasts("com.kakao.i.hdc.notuse").isEmpty());
		ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// 10 * 60 * 1000 = 600000 ms, the ten-minute repeat of the alarm that reaches
		// AlarmReceiver.
		assertEquals(10 * 60 * 1000, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(logged("Version", "[unsetResidentSafety] false"));
		assertTrue(logged("WallPadAPI", "[SetAutoIGALStatusClear] false"));
	}
	
	@Test
	public void sensorCheckFollowsTheModel()
	{
		ShadowBuild.setModel("31640");
		launchOutMode("WallPadUICall");
		assertEquals(1040, broadcasts("kr.co.evnoto.wallpad.BR_IGW300FILTER").get(0).getIntExtra("KIND", 0));
		
		// The first launch's broadcasts are dropped so the emptiness checks below see only the
		// launch with model 31101.
		shadowOf(app()).clearBroadcastIntents();
		ShadowBuild.setModel("31101");
		launchOutMode("WallPadUICall");
		assertTrue(broadcasts("kr.co.evnoto.wallpad.BR_IGW200FILTER").isEmpty());
		assertTrue(broadcasts("kr.co.evnoto.wallpad.BR_IGW300FILTER").isEmpty());
	}
	
	@Test
	public void settingsOfTheWallPadChangeTheStart()
	{
		setDevice("KakaoUse", "1");
		setDevice("ResidentSafetyCheck", "151");
		setDevice("EnergyDevicesInfo", "0");
		// A detail info other than "WallPadUICall" still sends the first main notice, but without
		// the "Called" extra.
		launchOutMode("MainMenu");
		idle(100);
		
		assertFalse(broadcasts(MAIN_NOTI).get(0).hasExtra("Called"));
		assertEquals(1, broadcasts("com.kakao.i.hdc.notuse").size());
		assertTrue(logged("Version", "[setResidentSafety] true"));
		assertTrue(logged("WallPadAPI", "[Check_Connect] connected"));
		assertFalse(logged("WallPadAPI", "[SetAutoIGALStatusClear] false"));
	}
	
	@Test
	public void recordingNoticeSkipsTheComeBackUpdate()
	{
		ActivityController<MainActivity> main = launchOutMode("WallPadUICall");
		shadowOf(app()).clearBroadcastIntents();
		// KIND 1612 rides on the "Alarm Running" action; after it, closing leaves the status at 3
		// and adds no main notice, since the start notice was cleared at 740.
		app().sendBroadcast(new Intent("Alarm Running").putExtra("KIND", 1612));
		idle(0);
		close(main);
		
		assertEquals(3, alarmStatus());
		assertTrue(broadcasts(MAIN_NOTI).isEmpty());
	}
	
	@Test
	public void endingOutModeSavesAlarmStatusZeroUnlessItIsOne()
	{
		ActivityController<MainActivity> main = launchOutMode("WallPadUICall");
		// KIND 1611 ends out mode: status 0 is stored, and the second main notice, after the start
		// notice, has KIND 1007.
		app().sendBroadcast(new Intent("Alarm Running").putExtra("KIND", 1611));
		idle(0);
		close(main);
		assertEquals(0, alarmStatus());
		assertEquals(1007, broadcasts(MAIN_NOTI).get(1).getIntExtra("KIND", 0));
		
		main = launchOutMode("WallPadUICall");
		WallpadStatusData statusData = new WallpadStatusData(app());
		// With status 1 stored while out mode runs, closing keeps 1; three main notices are the
		// two start notices plus the first close's 1007, so this close sends none.
		statusData.SetAlarmStatus(1);
		statusData.closeDB();
		close(main);
		assertEquals(1, alarmStatus());
		assertEquals(3, broadcasts(MAIN_NOTI).size());
	}
	
	@Test
	public void theAlarmReachesAlarmRunning() throws Exception
	{
		launchOutMode("WallPadUICall");
		ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// Fires the PendingIntent by hand; AlarmReceiver turns it into exactly one "Alarm Running"
		// broadcast.
		alarm.operation.send();
		idle(0);
		
		assertEquals(1, broadcasts("Alarm Running").size());
	}
	
	@Test
	public void changeScreenBuildsOnlyTheOutModeScreen()
	{
		MainActivity main = launchOutMode("WallPadUICall").get();
		View title = main.findViewById(3300);
		
		// 3000 rebuilds the out-mode screen, so the title is a new view; 3001 is unknown, returns
		// false and leaves the layout with no title view.
		assertTrue(main.ChangeScreen(3000));
		assertNotSame(title, main.findViewById(3300));
		assertFalse(main.ChangeScreen(3001));
		assertNull(main.findViewById(3300));
	}
}
