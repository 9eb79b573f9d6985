/*
 * Shows a menu of five method screens plus share and more-apps buttons, with a banner ad and a
 * full-screen interstitial ad. onCreate wires the buttons and then calls loadAd, which creates and
 * starts loading the interstitial. Until that ad has loaded, a method button opens its screen
 * directly. Once it has loaded, the button records its view id in the static id and shows the ad,
 * and the ad's close callback opens the screen for that id and requests the next ad.
 */
package com.fenmeto.usejio4gon3g;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Home extends ActionBarActivity {
	/**
	 * Null until loadAd runs at the end of onCreate; the click handlers check for null before
	 * using it.
	 */
	InterstitialAd interstitial;
	public void loadAd() {
		
		// When Utils reports no network, the banner is not loaded and is set to GONE, so the empty
		// slot takes no layout space.
		AdView adView = (AdView)findViewById(R.id.adView2);
		if(Utils.isNetworkAvailable(this)){
		   adView.loadAd(new AdRequest.Builder().build());
		   adView.setVisibility(View.VISIBLE);
		}
		else{
			adView.setVisibility(View.GONE);
		}
		
		// A new interstitial is made on each call, replacing any earlier one, and loading starts
		// at once so it may be ready by the first click.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Open the screen whose button triggered the interstitial
				switch (id) {
				case R.id.btn1:
					loadActivity1();
					break;
				case R.id.btn2:
					loadActivity2();
					break;
				case R.id.btn3:
					loadActivity3();
					break;
				case R.id.btn4:
					loadActivity4();
					break;
				case R.id.btn5:
					loadActivity5();
					break;

				default:
					break;
				}
				// A shown interstitial no longer reports isLoaded, so a fresh one is requested
				// here; until it loads, clicks open their screens directly.
				loadinterstitial();
			}
		});
	}

	/**
	 * Reuses the instance made in loadAd, so it must not run before loadAd has run.
	 */
	public void loadinterstitial() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * Static, so the last recorded button id is shared by every instance of this activity; 0
	 * matches no case in onAdClosed, so no screen opens on close.
	 */
	static int id = 0;
	Activity activity;
	Button btn1, btn2, btn3, btn4, btn5, btnShare, btnMoreApp;

	private void loadActivity1() {
		startActivity(new Intent(Activity_Home.this, Activity_m1.class));
	}

	private void loadActivity2() {
		startActivity(new Intent(Activity_Home.this, Activity_m2.class));
	}

	private void loadActivity3() {
		startActivity(new Intent(Activity_Home.this, Activity_m3.class));
	}

	private void loadActivity4() {
		startActivity(new Intent(Activity_Home.this, Activity_m4.class));
	}
	private void loadActivity5() {
		startActivity(new Intent(Activity_Home.this, Activity_m5.class));
	}
	private void loadShareActivity() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The link is built from this app's own package name at run time, so it matches whatever
		// package the app is installed under.
		String shareBody = "Download app for use 4g net on 3g phone from Playstore : https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Suggest to Friends"));
	}
	private void loadMore() {
		try {
			// Tries the store app's market scheme first; if no activity can handle it, the same
			// search opens as a web page instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+"pub:Sample+Dev+Studio")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q="+"pub:Sample+Dev+Studio")));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__home);
		setTitle("Methods to Use 4G on 3G");
		activity = this;

		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		
		btn5 = (Button) findViewById(R.id.btn5);
		btnShare = (Button) findViewById(R.id.btn_share);
		btnMoreApp = (Button) findViewById(R.id.btn_moreapp);

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is recorded before the ad is shown, because onAdClosed reads it to decide
				// which screen to open once the ad is dismissed.
				id = R.id.btn1;
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					loadActivity1();
				}
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				id = R.id.btn2;
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					loadActivity2();
				}
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens its screen directly and leaves id unchanged, so this button never shows
				// the interstitial.
				loadActivity3();
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				id = R.id.btn4;
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					loadActivity4();
				}
			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				id = R.id.btn5;
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					loadActivity5();
				}
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadShareActivity();
			}
		});
		btnMoreApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		
		
		// Runs after all listeners are set; any click before the interstitial loads takes the
		// direct-navigation branch.
		loadAd();

	}

	
}
