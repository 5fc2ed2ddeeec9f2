package com.tortatia.LocketPhotoFrames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Walks the app's screens as a user does: the launcher's start, the activity each screen starts, the photo apps' answers. */
class Screens {

	static Activity start(Intent intent) throws Exception {
		// The intent's target must be an Activity, or asSubclass throws.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create through resume and makes the screen visible before it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the manifest's launcher activity, as the launcher does. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Waits up to five seconds for the activity that a screen starts, then starts it. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// 50 tries of 100 ms make the five seconds; if nothing was started, start gets null and
		// throws.
		for (int i = 0; intent == null && i < 50; i++) {
			Thread.sleep(100);
			intent = shadowOf(from).getNextStartedActivity();
		}
		return start(intent);
	}

	/** The device's media scanner, which a camera intent's file URI passes through: here it hands back the file's own URI. */
	public static class MediaScanner extends ContentProvider {
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		/**
		 * All other provider calls do nothing: queries get null, writes change no rows.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Taps a photo slot and chooses Camera (0) or Gallery (1) in the "Select Image" list; returns the intent sent. */
	static Intent tap(Activity photoScreen, int slot, int item) {
		// Registered before the tap so the app's media store calls during the pick reach
		// MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		photoScreen.findViewById(slot).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		// Null if the choice started nothing.
		return shadowOf(photoScreen).getNextStartedActivity();
	}

	/** Taps a photo slot, chooses Camera (0) or Gallery (1), and answers as that app with a new w x h JPEG; returns the intent sent. */
	static Intent pick(Activity photoScreen, int slot, int item, int w, int h) throws Exception {
		Intent sent = tap(photoScreen, slot, item);
		// Camera answers in the file the app named in EXTRA_OUTPUT; gallery in a new temp file.
		File file = item == 0 ? new File(((Uri) sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
				: File.createTempFile("gallery", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(photoScreen).receiveResult(sent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return sent;
	}
}
