/*
 * Each test starts on the photo screen that the splash opens and fills its two slots through
 * Screens.tap or Screens.pick. The tests check the camera or gallery intent the screen sends, the
 * bitmap shown in the tapped slot, and SelectphotoActivity's static firstBitmap and secondBitmap.
 * They also cover a cancelled gallery pick, the scaling down of large photos, and the frame
 * button, which should start ThemeActivity only once both photos are picked.
 */
package com.tortatia.LocketPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The photo screen as the splash opens it: two photos by camera or gallery, then on to the frames. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
	Activity screen;

	@Before
	public void openPhotoScreen() throws Exception {
		// Screens.launch starts the launcher's splash, and next waits for the photo screen that it
		// opens.
		screen = Screens.next(Screens.launch());
	}

	Bitmap shown(int slot) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(slot)).getDrawable()).getBitmap();
	}

	@Test
	public void cameraPhotoFillsTheTappedSlot() throws Exception {
		Intent sent = Screens.pick(screen, R.id.imageView11, 0, 40, 30);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.getAction());
		// The camera output path is expected to end in SelectphotoActivity.count, read after the
		// pick so it matches the count the screen used.
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/" + SelectphotoActivity.count + ".jpg",
				((Uri) sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

		Bitmap first = shown(R.id.imageView11);
		assertEquals(40, first.getWidth());
		assertEquals(30, first.getHeight());
		assertSame(first, SelectphotoActivity.firstBitmap);
		// Only the tapped slot's static field is set; the other slot stays null.
		assertNull(SelectphotoActivity.secondBitmap);
	}

	@Test
	public void galleryPhotoFillsTheTappedSlotAndACancelChangesNothing() throws Exception {
		// Gallery sends an intent that wraps the ACTION_GET_CONTENT request in EXTRA_INTENT; a
		// RESULT_CANCELED answer with no data must leave the slot empty.
		Intent sent = Screens.tap(screen, R.id.imageView12, 1);
		Intent gallery = sent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		shadowOf(screen).receiveResult(sent, Activity.RESULT_CANCELED, null);
		assertNull(SelectphotoActivity.secondBitmap);

		Screens.pick(screen, R.id.imageView12, 1, 20, 50);
		Bitmap second = shown(R.id.imageView12);
		assertSame(second, SelectphotoActivity.secondBitmap);
		assertNull(SelectphotoActivity.firstBitmap);
	}

	@Test
	public void highResolutionPhotosAreSampledDownToTheScreen() throws Exception {
		Screens.pick(screen, R.id.imageView11, 0, 2000, 1500);
		Screens.pick(screen, R.id.imageView12, 1, 1500, 2000);
		int screenSide = Math.min(screen.getResources().getDisplayMetrics().widthPixels, screen.getResources().getDisplayMetrics().heightPixels);
		for (Bitmap kept : new Bitmap[] { SelectphotoActivity.firstBitmap, SelectphotoActivity.secondBitmap }) {
			int side = Math.min(kept.getWidth(), kept.getHeight());
			// The kept shorter side must fall in [screenSide, 2 x screenSide): with a screenSide
			// of 480, any side from 480 to 959 passes, and an unscaled 1500 fails.
			assertTrue(side + " for a screen of " + screenSide, side >= screenSide && side < 2 * screenSide);
		}
	}

	@Test
	public void frameButtonWantsBothPhotos() throws Exception {
		screen.findViewById(R.id.frame).performClick();
		Screens.pick(screen, R.id.imageView11, 0, 40, 30);
		screen.findViewById(R.id.frame).performClick();
		// Both presses made without two photos must each show a toast and start no activity.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Please select pic", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());

		Screens.pick(screen, R.id.imageView12, 1, 20, 50);
		screen.findViewById(R.id.frame).performClick();
		assertTrue(Screens.next(screen) instanceof ThemeActivity);
	}
}
