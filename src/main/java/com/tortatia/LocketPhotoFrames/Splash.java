/*
 * Counts app launches in the default preferences under "posi". After a one-second pause on a
 * background thread, it opens SelectphotoActivity and finishes itself so it is not returned to.
 */
package com.tortatia.LocketPhotoFrames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Splash extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		try {

			SharedPreferences app_Preferences1 = PreferenceManager
					.getDefaultSharedPreferences(this);
			// A missing key reads as 0, so the first launch stores 1; commit writes synchronously.
			int posi = app_Preferences1.getInt("posi", 0);

			SharedPreferences.Editor editor2 = app_Preferences1.edit();
			editor2.putInt("posi", posi + 1);
			editor2.commit();

		} catch (Exception e) {
		}
		// The sleep runs off the main thread, so the splash layout stays drawn in the meantime.
		Thread background = new Thread() {
			public void run() {

				try {
					// Thread will sleep for 1 second
					sleep(1 * 1000);

					// After 1 second redirect to another intent
					Intent i = new Intent(getBaseContext(), SelectphotoActivity.class);
					startActivity(i);

					// Remove activity
					finish();

				} catch (Exception e) {

				}
			}
		};

		// start thread
		background.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
