package kr.co.evnoto.wallpadoutmoderun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity as the wall pad's UI does on the 1280x800 screen that
 * robolectric.properties sets, prints the app's log and writes what the screen shows to
 * target/screen.png. Run: mvn -q test -Dtest=Start [-DMENU_START_OPTION=0] [-DMENU_DETAIL_INFO=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	
	@Test
	public void start() throws Exception
	{
		// Prints the app's log to the console as the test runs.
		ShadowLog.stream = System.out;
		Intent intent = new Intent(Intent.ACTION_MAIN)
				.putExtra("MENU_START_OPTION", Integer.parseInt(System.getProperty("MENU_START_OPTION", "0")))
				.putExtra("MENU_DETAIL_INFO", System.getProperty("MENU_DETAIL_INFO", "WallPadUICall"));
		// setup runs create, start, resume and makes the window visible, so the decor view has a
		// size to draw.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs the messages posted for the next 100 ms before the screen is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory is made by the Maven build before tests run.
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
