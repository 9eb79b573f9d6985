/*
 * Opens MainActivity in Robolectric with native graphics, prints the visible text and view IDs of
 * its window and saves the drawn window as a PNG. The start test lays out the screen, prints it
 * through print and then draws the decor view into a bitmap.
 */
package com.fenmeto.usejio4gon3g;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity as the host would, prints what its screen shows and saves a
 * picture of it as target/start-screen.png. Left out of the test run; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getTitle());
		print(screen);
		// The bitmap takes its size from the laid-out decor view. createBitmap throws if that
		// width or height is zero.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must already exist, or opening the stream fails. The stream is
		// closed even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start-screen.png");
	}

	/**
	 * Walks the tree depth first and skips any view that isn't VISIBLE, along with its children.
	 * Buttons print their text through the TextView branch. Groups themselves are never printed,
	 * only walked.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
			System.out.println(view.getClass().getSimpleName() + ": " + view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
