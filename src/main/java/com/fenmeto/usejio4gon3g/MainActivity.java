/*
 * Acts as the start screen: it tags six icon views with store package names from a string array,
 * animates them, and routes the start button to the home menu. A click on the start button opens
 * Activity_Home through loadNextActivity; any other view whose clicks reach onClick opens the
 * store page for its tag. Pressing back shows an exit dialog with a grid of listed apps, an exit
 * button and a rate button instead of closing. loadAd loads a native ad and an interstitial whose
 * close callback dispatches on id.
 */
package com.fenmeto.usejio4gon3g;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainActivity extends Activity implements View.OnClickListener{
	/**
	 * Package name of the last tapped icon; loadGetApp builds both store links from it, so it has
	 * to be set before that method runs.
	 */
	private String tag;
	String[] pckg_name;
	/**
	 * Icons for the exit dialog grid; this array's length sets the grid's item count, and index n
	 * is paired with entry n of app_name and pckg_name.
	 */
	public static int[] imgs={R.drawable.allbank_icon,
		R.drawable.fakeidcardgenerator,
		R.drawable.cube_icon,
		R.drawable.velantinedayphotoframerame,
		R.drawable.blur_icon, 
		R.drawable.sixpackabs_icon,
		R.drawable.valentinekeyboard,
		R.drawable.aircall_icon,
		R.drawable.valentineccube};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spls);
		
		// Loaded before addListener, which reads entries from it for the icon tags.
		pckg_name=getResources().getStringArray(R.array.pckg_name);
		
		addListener();
		loadAd();
	}
	private void addListener(){
		
		// One Animation instance is started on all six icons, so they share the same animation
		// object.
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_animation);
		findViewById(R.id.ivApp1).setTag(pckg_name[0]);
		findViewById(R.id.ivApp2).setTag(pckg_name[1]);
		findViewById(R.id.ivApp3).setTag(pckg_name[2]);
		findViewById(R.id.ivApp4).setTag(pckg_name[3]);
		findViewById(R.id.ivApp5).setTag(pckg_name[4]);
		
	// This view takes its tag from index 6, so pckg_name needs at least seven entries.
	findViewById(R.id.ivApp6).setTag(pckg_name[6]);
		
		findViewById(R.id.ivApp1).startAnimation(animation);
		findViewById(R.id.ivApp2).startAnimation(animation);
		findViewById(R.id.ivApp3).startAnimation(animation);
		findViewById(R.id.ivApp4).startAnimation(animation);
		findViewById(R.id.ivApp5).startAnimation(animation);
		
		findViewById(R.id.ivApp6).startAnimation(animation);
		
		// Only the start button sends its clicks to this activity's onClick here.
		findViewById(R.id.btnStart).setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pass a different key on so the back press does not close the activity
			keyCode = KeyEvent.KEYCODE_1;
			// A new dialog is built on each back press, with no title bar and a transparent window
			// so only the layout's own background shows.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Touching outside the dialog does not dismiss it; it closes through its buttons or by
			// the dialog's default back handling.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.exit_dialog);
			Button exit_btn = (Button) dialog.findViewById(R.id.exit_btn);
			Button rate_btn = (Button) dialog.findViewById(R.id.rate_btn);
			GridView gv=(GridView) dialog.findViewById(R.id.gvAppList);
			
			String[] name=getResources().getStringArray(R.array.app_name);
			String[] pckg=getResources().getStringArray(R.array.pckg_name);
			// Names and packages are read fresh on each press and matched by index with imgs, so
			// cell 2 shows name 2 and opens package 2.
			gv.setAdapter(new CustomGridAdapter(MainActivity.this, imgs, name, pckg));
			exit_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Finishes the activity, moves the task to the back, then System.exit(0) ends
					// the whole process.
					finish();
					MainActivity.this.moveTaskToBack(true);
					System.exit(0);
				}
			});
			rate_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The dialog is dismissed first so it is gone when the user returns; the
					// market link falls back to the web page if no app handles it.
					dialog.dismiss();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ getApplicationContext().getPackageName())));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName())));
					}
				}
			});
			dialog.show();
		}
		// Back counts as handled here; other keys keep the system's handling, such as volume.
		return super.onKeyDown(keyCode, event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}
	
	/**
	 * Adapter for the exit dialog grid; each cell shows one name and icon and opens that package's
	 * store page when tapped.
	 */
	public class CustomGridAdapter extends BaseAdapter {
		Context context;
		String[] appNameList;
		String[] appPackageNameList;
		int[] appIcons;
		Animation scl;
		private LayoutInflater inflater = null;

		public CustomGridAdapter(Context c, int[] appIconList, String[] appNameList, String[] appPackageNameList) {
			context = c;
			appIcons = appIconList;
			this.appNameList = appNameList;
			 scl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_animation);
			this.appPackageNameList = appPackageNameList;
			inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			// Counts icons only, so the name and package arrays must be at least this long or
			// getView indexes past their end.
			return appIcons.length;
		}
		@Override
		public Object getItem(int position) {
			// Item and id are not used by this grid; taps are handled by each cell's own listener.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new cell and ignores convertView, so no cell view is reused;
			// the Holder is filled but not attached to the view.
			Holder holder=new Holder();
			View rowView = inflater.inflate(R.layout.gridcustom, null);
			holder.tv=(TextView) rowView.findViewById(R.id.textView);
			holder.img=(ImageView) rowView.findViewById(R.id.imageView);
			holder.llMainGrids=(LinearLayout)rowView.findViewById(R.id.llMainGrids);
			holder.tv.setText(appNameList[position]);
			holder.img.setImageResource(appIcons[position]);
			// Every cell runs the one Animation instance loaded in the constructor.
			holder.img.startAnimation(scl);
			rowView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					try {
						// position is final so the listener can read it later; the market scheme
						// is tried first and the web URL is used when no activity handles it.
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appPackageNameList[position])));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageNameList[position])));
					}
				}
			});

			return rowView;
		}

		public class Holder {
			TextView tv;
			ImageView img;
			LinearLayout llMainGrids;
		}
	}
	/**
	 * Created in loadAd; loadinterstitial reuses it, so loadAd must run first.
	 */
	InterstitialAd interstitial;
	public void loadAd() {
		
		
		
		// The native ad is loaded only with a network, and is set to GONE without one so it takes
		// no layout space.
		NativeExpressAdView nativeadv = (NativeExpressAdView) findViewById(R.id.adViewN);
		if(Utils.isNetworkAvailable(this)){
		   nativeadv.loadAd(new AdRequest.Builder().build());
		   nativeadv.setVisibility(View.VISIBLE);
		}
		else{
			nativeadv.setVisibility(View.GONE);
		}
		
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// R.id.btnStart opens the home menu and 101 opens the store page for tag; any
				// other value skips both and only requests a new ad.
				switch (id) {
				case R.id.btnStart:
					loadNextActivity();
					break;
				case 101:
					loadGetApp();
					break;

				}
				loadinterstitial();
			}
		});
	}

	public void loadinterstitial() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * Set to R.id.btnStart by onClick and overwritten with 1001 each time loadNextActivity runs.
	 */
	private int id;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnStart:
			id = R.id.btnStart;
			loadNextActivity();
			break;

		default:
			// Any other view reaching here must carry a String tag, since it is cast to String and
			// used as the package name.
			tag = (String) v.getTag();
			loadGetApp();
			break;
		}
	
	}
	private void loadGetApp() {
		Intent intentR = new Intent(Intent.ACTION_VIEW);
		// The store app is tried first with the market scheme; if no activity handles it, the same
		// package opens as a web page.
		intentR.setData(Uri.parse("market://details?id=" + tag));
		try {
			startActivity(intentR);
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ tag)));
		}
	}
	private void loadNextActivity(){
		id = 1001;
		startActivity(new Intent(MainActivity.this, Activity_Home.class));
	}

}
