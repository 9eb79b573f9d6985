/*
 * Displays the fifth method screen, keeping a reference to itself in activity during onCreate. Its
 * banner ad is loaded when Utils reports a network and set to GONE when there is none; back simply
 * finishes the activity and returns to its caller.
 */
package com.fenmeto.usejio4gon3g;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Activity_m5 extends ActionBarActivity {
	Activity activity;
	public void loadAd() {
		
		AdView adView = (AdView)findViewById(R.id.adView);
		if(Utils.isNetworkAvailable(this)){
		   adView.loadAd(new AdRequest.Builder().build());
		   adView.setVisibility(View.VISIBLE);
		}
		else{
			adView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m5);
		setTitle("Method 5");
		activity = this;
		loadAd();

	}

}
