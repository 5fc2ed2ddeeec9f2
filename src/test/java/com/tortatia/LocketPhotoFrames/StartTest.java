/*
 * Launches the app as the launcher would and expects the Splash screen, which must have stored
 * "posi" as 1 in the default shared preferences. Because the read defaults to 0, the value 1 shows
 * the splash wrote it. The test then waits for the next screen and expects SelectphotoActivity.
 */
package com.tortatia.LocketPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the README runs this test to launch the app as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsSplashThenPhotoScreen() throws Exception {
		Activity splash = Screens.launch();
		assertTrue(splash instanceof Splash);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("posi", 0));

		Activity shown = Screens.next(splash);
		System.out.println("Shown after the splash: " + shown.getClass().getSimpleName());
		assertTrue(shown instanceof SelectphotoActivity);
	}
}
