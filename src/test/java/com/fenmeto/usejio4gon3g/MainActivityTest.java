/*
 * Robolectric tests of MainActivity's start screen and its back-key exit dialog. Each test gets a
 * new activity. opened reads the address of the next started intent. noStoreApp is also used by
 * ActivityHomeTest to leave market: links with no app. pressBack sends the back key, runs the main
 * looper and returns the newest dialog. The tests check each link twice: first the market:
 * address, then the https one after noStoreApp.
 */
package com.fenmeto.usejio4gon3g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	/**
	 * Icons and grid rows are checked against this array by index. A grid row at position p opens
	 * pckg[p].
	 */
	private final String[] pckg = activity.getResources().getStringArray(R.array.pckg_name);

	private String opened() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	/** Leaves only a browser for https links, so market: links find no store app. */
	static void noStoreApp(Activity activity) {
		// With this on, Robolectric's startActivity throws ActivityNotFoundException when no
		// activity matches the intent.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Only https is registered, so market: intents still match nothing.
		filter.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
	}

	private Dialog pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Runs the posted tasks so the dialog is showing before getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void startScreenShowsTaggedAnimatedIconsStartButtonBannerAndLoadsInterstitial() {
		int[] icons = {R.id.ivApp1, R.id.ivApp2, R.id.ivApp3, R.id.ivApp4, R.id.ivApp5, R.id.ivApp6};
		// The sixth icon maps to pckg[6]. Index 5 has no icon on this screen.
		int[] apps = {0, 1, 2, 3, 4, 6};
		for (int i = 0; i < icons.length; i++) {
			View icon = activity.findViewById(icons[i]);
			assertEquals(pckg[apps[i]], icon.getTag());
			assertNotNull(icon.getAnimation());
		}
		assertTrue(activity.findViewById(R.id.btnStart).isShown());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewN).getVisibility());
		// The InterstitialAd in this document sets its loaded flag in loadAd, so true means setup
		// called loadAd.
		assertTrue(activity.interstitial.isLoaded());
	}

	@Test
	public void startButtonOpensHome() {
		activity.findViewById(R.id.btnStart).performClick();
		assertEquals(Activity_Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingAnIconOpensItsOwnStorePageOrTheWebPage() {
		activity.findViewById(R.id.ivApp1).performClick();
		assertEquals("market://details?id=" + pckg[0], opened());
		noStoreApp(activity);
		activity.findViewById(R.id.ivApp6).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + pckg[6], opened());
	}

	@Test
	public void backKeyShowsExitDialogWithNineApps() {
		Dialog dialog = pressBack();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		GridView grid = dialog.findViewById(R.id.gvAppList);
		assertEquals(9, grid.getCount());
		// getChildAt counts only laid-out children, so index 8 is the ninth row only because all
		// nine rows are laid out.
		View row = grid.getChildAt(8);
		assertEquals("Valentine Cube", ((TextView) row.findViewById(R.id.textView)).getText());
		assertEquals(R.drawable.valentineccube, shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingAGridRowOpensItsStorePageOrTheWebPage() {
		GridView grid = pressBack().findViewById(R.id.gvAppList);
		grid.getChildAt(2).performClick();
		assertEquals("market://details?id=" + pckg[2], opened());
		noStoreApp(activity);
		grid.getChildAt(7).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + pckg[7], opened());
	}

	@Test
	public void rateDismissesDialogAndOpensThisAppsStorePageOrTheWebPage() {
		Dialog dialog = pressBack();
		dialog.findViewById(R.id.rate_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.fenmeto.usejio4gon3g", opened());
		noStoreApp(activity);
		// The rate button dismissed the first dialog, so back is pressed again to get a new one.
		pressBack().findViewById(R.id.rate_btn).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.fenmeto.usejio4gon3g", opened());
	}

	@Test
	public void exitFinishesAndEndsTheProcess() {
		View exit = pressBack().findViewById(R.id.exit_btn);
		// The empty checkPermission allows everything, including removing this manager later.
		// checkExit throws to stop System.exit from ending the test JVM, and puts the status in
		// the message.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			exit.performClick();
			// Reached only if the click returned without calling System.exit.
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removes the manager so the tests that follow run without it.
			System.setSecurityManager(null);
		}
		// The exit was stopped, yet the activity is finishing, so finish ran before System.exit.
		assertTrue(activity.isFinishing());
	}
}
