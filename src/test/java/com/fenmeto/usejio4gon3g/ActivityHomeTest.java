/*
 * Robolectric tests that drive the home screen's buttons and the method screens it opens, using a
 * new Activity_Home for each test. The tap helper clicks a button and takes the intent that the
 * click started. Several tests then hand that intent to Robolectric to build the screen it names.
 * The interstitial checks rely on the InterstitialAd class in this document, where show clears the
 * loaded flag and calls onAdClosed at once. The last test swaps the active network and relaunches
 * every screen to check that each banner is gone.
 */
package com.fenmeto.usejio4gon3g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own created, started
	 * and resumed activity.
	 */
	private final Activity_Home home = Robolectric.setupActivity(Activity_Home.class);

	/**
	 * Returns null if the click started nothing. Each call takes that intent off the queue, so a
	 * later call sees only later starts.
	 */
	private Intent tap(int button) {
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void methodButtonsShowTheLoadedInterstitialThenOpenTheirMethod() {
		assertEquals("Methods to Use 4G on 3G", home.getSupportActionBar().getTitle());
		assertTrue(home.findViewById(R.id.adView2).isShown());
		// The two arrays pair up by index. btn3 is left out so that it can be checked after the
		// loop has shown the ad four times.
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn4, R.id.btn5};
		Class<?>[] methods = {Activity_m1.class, Activity_m2.class, Activity_m4.class, Activity_m5.class};
		for (int i = 0; i < buttons.length; i++) {
			// Because show clears the flag, it can only be true again here if the activity loaded
			// a new ad when the last one closed.
			assertTrue(home.interstitial.isLoaded());
			assertEquals(methods[i].getName(), tap(buttons[i]).getComponent().getClassName());
			// Null means the click started exactly one activity.
			assertNull(shadowOf(home).getNextStartedActivity());
		}
		// Closing the ad asked for the next one.
		assertTrue(home.interstitial.isLoaded());
		assertEquals(Activity_m3.class.getName(), tap(R.id.btn3).getComponent().getClassName());
	}

	@Test
	public void withNoInterstitialLoadedAMethodOpensAtOnce() {
		// This ad is never loaded, so the test expects the click to skip show and open the method
		// screen directly.
		home.interstitial = new InterstitialAd(home);
		assertEquals(Activity_m2.class.getName(), tap(R.id.btn2).getComponent().getClassName());
		// Still false, so this click path did not load a new ad.
		assertFalse(home.interstitial.isLoaded());
	}

	@Test
	public void shareOpensAChooserWithTheShareText() {
		Intent chooser = tap(R.id.btn_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Suggest to Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Only the ending is checked, so the wording before the address is free to change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fenmeto.usejio4gon3g"));
	}

	@Test
	public void moreAppsOpensThePublishersStoreSearchOrTheWebSearch() {
		assertEquals("market://search?q=pub:Sample+Dev+Studio", tap(R.id.btn_moreapp).getDataString());
		// After this only an https handler exists, so the test expects the web search address
		// instead of the market: one.
		MainActivityTest.noStoreApp(home);
		assertEquals("https://play.google.com/store/search?q=pub:Sample+Dev+Studio", tap(R.id.btn_moreapp).getDataString());
	}

	/**
	 * Same order as btn1 to btn5, so SCREENS[i] is the screen that button i opens.
	 */
	private static final Class<?>[] SCREENS = {Activity_m1.class, Activity_m2.class, Activity_m3.class, Activity_m4.class, Activity_m5.class};

	/**
	 * The unchecked cast lets one helper return whatever type the caller assigns. A wrong type
	 * fails with a ClassCastException at the call site.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T launch(Class<?> screen, Intent intent) {
		return Robolectric.buildActivity((Class<T>) screen, intent).setup().get();
	}

	@Test
	public void methodScreensShowTitleAndBannerAndBackClosesThem() {
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};
		for (int i = 0; i < buttons.length; i++) {
			ActionBarActivity method = launch(SCREENS[i], tap(buttons[i]));
			// N is i + 1, so for i = 2 the title should be "Method 3".
			assertEquals("Method " + (i + 1), method.getSupportActionBar().getTitle());
			assertTrue(method.findViewById(R.id.adView).isShown());
			method.onBackPressed();
			assertTrue(method.isFinishing());
		}
	}

	@Test
	public void bannersAreGoneWithoutAConnectedNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Along with null below, this covers both ways isNetworkAvailable returns false: no active
		// network, and a network that isn't connected.
		NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		for (NetworkInfo network : new NetworkInfo[] {null, disconnected}) {
			shadowOf(cm).setActiveNetworkInfo(network);
			// Each screen is launched after the network is set, so its creation sees that network
			// state.
			assertEquals(View.GONE, launch(MainActivity.class, null).findViewById(R.id.adViewN).getVisibility());
			assertEquals(View.GONE, launch(Activity_Home.class, null).findViewById(R.id.adView2).getVisibility());
			for (Class<?> screen : SCREENS) {
				assertEquals(View.GONE, launch(screen, null).findViewById(R.id.adView).getVisibility());
			}
		}
	}
}
