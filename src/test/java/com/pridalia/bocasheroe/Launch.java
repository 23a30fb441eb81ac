package com.pridalia.bocasheroe;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on a 768x1024 screen, lets it run for -Dseconds simulated seconds (4 by default,
 * past the logo to the title) and writes what its view shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h1024dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		SlingShotZombie activity = Robolectric.buildActivity(SlingShotZombie.class).setup().get();
		// A -Dseconds value that is not a number throws NumberFormatException; the cast truncates,
		// so 4 gives 4000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(System.getProperty("seconds", "4")) * 1000)));
		// The decor view covers the whole window, not just the content view.
		View view = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// The target folder must exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument is ignored.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
