/*
 * Shows a banner ad and sixteen theme thumbnails; a tap on one starts MainActivity with that
 * thumbnail's zero-based position in the "pos" extra. Thumbnail n (image1 to image16) maps to
 * position n-1. Setup runs in separate try blocks whose errors are dropped, so a failed ad load or
 * lookup does not stop the later steps.
 */
package com.tortatia.LocketPhotoFrames;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ThemeActivity extends ActionBarActivity {
	AdView adView;
	/**
	 * Thumbnails in layout order; onCreate fixes each one's position.
	 */
	ImageView themeThumb1,themeThumb2,themeThumb3,themeThumb4,themeThumb5,themeThumb6,themeThumb7,themeThumb8,themeThumb9,themeThumb10,themeThumb11,themeThumb12,themeThumb13,themeThumb14,themeThumb15,themeThumb16;
	
	/**
	 * Replaced with a new Bundle on every gotoPhoto call, so no earlier position carries over.
	 */
	Bundle bundle;
	private InterstitialAd interstitial;
	int unusedIndex1,unusedIndex2,unusedIndex3,unusedIndex4,unusedIndex5,unusedIndex6,unusedIndex7,unusedIndex8,unusedIndex9,unusedIndex10;
	private ShareActionProvider mShareActionProvider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.theme);
		} catch (Exception e) {

		}

		try {
			// The request is built with defaults and loads in the background; a failure here is
			// swallowed, so the thumbnails are still set up.
			this.adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// These are lookups only; an id that is absent from the layout leaves its field null.
		try {
			themeThumb1 = (ImageView) this.findViewById(R.id.image1);
			themeThumb2 = (ImageView) this.findViewById(R.id.image2);
			themeThumb3 = (ImageView) this.findViewById(R.id.image3);
			themeThumb4 = (ImageView) this.findViewById(R.id.image4);
			themeThumb5 = (ImageView) this.findViewById(R.id.image5);
			themeThumb6 = (ImageView) this.findViewById(R.id.image6);
			themeThumb7 = (ImageView) this.findViewById(R.id.image7);
			themeThumb8 = (ImageView) this.findViewById(R.id.image8);
			themeThumb9 = (ImageView) this.findViewById(R.id.image9);
			themeThumb10 = (ImageView) this.findViewById(R.id.image10);
			themeThumb11 = (ImageView) this.findViewById(R.id.image11);
			themeThumb12 = (ImageView) this.findViewById(R.id.image12);
			themeThumb13 = (ImageView) this.findViewById(R.id.image13);
			themeThumb14 = (ImageView) this.findViewById(R.id.image14);
			themeThumb15 = (ImageView) this.findViewById(R.id.image15);
			themeThumb16 = (ImageView) this.findViewById(R.id.image16);
		
		} catch (Exception e) {

		}

		// One try covers the action bar and all sixteen listeners, so an exception at any step
		// leaves every thumbnail after it without a listener.
		try {
			getSupportActionBar().setBackgroundDrawable(
					new ColorDrawable(Color.parseColor("#Fa4b6c")));
            getSupportActionBar().setHomeButtonEnabled(true);
		
			
				// Each listener passes its thumbnail number minus one: image1 gives 0, image2
				// gives 1, and so on.
				themeThumb1.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(0);
					}
				});
				themeThumb2.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(1);

					}
				});

				themeThumb3.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(2);

					}
				});
				themeThumb4.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(3);

					}
				});
				themeThumb5.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(4);

					}
				});
				themeThumb6.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(5);

					}
				});
				themeThumb7.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(6);

					}
				});
				themeThumb8.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(7);

					}
				});
				themeThumb9.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(8);

					}
				});
				themeThumb10.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						gotoPhoto(9);

					}
				});
				// The same pattern continues: image11 gives 10.
				themeThumb11.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						gotoPhoto(10);

					}
				});
				themeThumb12.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						gotoPhoto(11);						

					}
				});
				themeThumb13.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						gotoPhoto(12);						

					}
				});
				themeThumb14.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						gotoPhoto(13);						

					}
				});
				themeThumb15.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						gotoPhoto(14);						

					}
				});
				// The last thumbnail passes 15, the highest position sent.
				themeThumb16.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						gotoPhoto(15);						

					}
				});
			
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a plain-text ACTION_SEND Intent with a subject and a download message naming this
	 * app's package.
	 */
	private Intent getDefaultIntent() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "LoveLocketFrames App");
		intent.putExtra(
				Intent.EXTRA_TEXT,
				"Download LoveLocketFrames App from Google Play: https://play.google.com/store/apps/details?id=com.tortatia.LocketPhotoFrames");
		return intent;
	}

	/**
	 * Starts MainActivity with pos stored under the key "pos" in a new Bundle. The value is passed
	 * through as given, and a failure to start the activity is swallowed, so the tap then does
	 * nothing.
	 */
	public void gotoPhoto(int pos) {
		try {
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			bundle = new Bundle();
			bundle.putInt("pos", pos);
			i.putExtras(bundle);
			startActivity(i);

		} catch (Exception e) {

		}

	}

}
