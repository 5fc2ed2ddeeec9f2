package com.tortatia.LocketPhotoFrames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app's screens as a user does: the launcher's start, the activity each screen starts. */
class Screens {

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the manifest's launcher activity, as the launcher does. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Waits up to five seconds for the activity that a screen starts, then starts it. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		for (int i = 0; intent == null && i < 50; i++) {
			Thread.sleep(100);
			intent = shadowOf(from).getNextStartedActivity();
		}
		return start(intent);
	}
}
