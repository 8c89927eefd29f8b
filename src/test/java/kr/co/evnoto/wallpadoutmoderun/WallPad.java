package kr.co.evnoto.wallpadoutmoderun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as the wall pad's UI and its resident would. */
final class WallPad {
	
	static Application app() { return RuntimeEnvironment.getApplication(); }
	
	/** Launches MainActivity as the wall pad's UI does. */
	static ActivityController<MainActivity> launchOutMode(String detailInfo)
	{
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("MENU_START_OPTION", 0).putExtra("MENU_DETAIL_INFO", detailInfo);
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}
	
	/** Starts the activity that from asked for, as Android would. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type)
	{
		// Takes the next start request of from, so each follow uses one up; with none asked for,
		// .intent throws NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}
	
	static void close(ActivityController<?> controller)
	{
		// Runs onDestroy, which clears run flags and closes DBs; finish under Robolectric does not
		// destroy.
		controller.pause().stop().destroy();
	}
	
	/** A finger pressed on the view of that id and lifted. */
	static void tap(Activity activity, int id)
	{
		View view = activity.findViewById(id);
		long now = SystemClock.uptimeMillis();
		// DOWN then UP at 1,1 of the view, then idle so the work the tap posted runs.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(0);
	}
	
	static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	
	/** Changes a device setting of the wall pad's DB, as its settings screen would. */
	static void setDevice(String name, String value)
	{
		WallpadDeviceSet deviceSet = new WallpadDeviceSet(app());
		// Writes device_set directly; the tests launch out mode again after it so the new value is
		// read.
		deviceSet.getWritableDatabase().execSQL("UPDATE device_set SET value = ? WHERE name = ?", new Object[] { value, name });
		deviceSet.closeDB();
	}
	
	static List<Intent> broadcasts(String action)
	{
		// Every broadcast since the test began or the last clearBroadcastIntents, in send order.
		return shadowOf(app()).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
	}
	
	static boolean logged(String tag, String msg)
	{
		// The message must match in full.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}
}
