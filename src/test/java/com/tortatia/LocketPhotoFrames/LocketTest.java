/*
 * Drives the app under Robolectric from launch to the locket screen and checks it. Setup reaches
 * the photo screen, gives it a 40 x 30 camera photo and a 30 x 40 gallery photo, presses the frame
 * button and keeps the frame chooser it starts. Each test opens a locket from a chooser thumbnail
 * through locket(), then checks the frame, both photos, touch gestures, the frame popup, save and
 * share. frameOf and photoOf read what the locket's ImageViews show, and touch builds the
 * multi-finger events. The locket is expected to show the bitmaps that setup leaves in
 * SelectphotoActivity's static fields.
 */
package com.tortatia.LocketPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The frame chooser and the locket, as the photo screen leads to them with two photos picked. */
@RunWith(RobolectricTestRunner.class)
public class LocketTest {
	/**
	 * THUMBS[n] pairs with FRAMES[n]: the popup test expects the n-th thumbnail to set the n-th
	 * frame, and the chooser test expects it to send "pos" n.
	 */
	static final int[] THUMBS = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8,
			R.id.image9, R.id.image10, R.id.image11, R.id.image12, R.id.image13, R.id.image14, R.id.image15, R.id.image16 };
	static final int[] FRAMES = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h,
			R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p };
	Activity chooser;

	@Before
	public void openFrameChooser() throws Exception {
		Activity photoScreen = Screens.next(Screens.launch());
		// Both photos must be present before the frame button starts the chooser; their widths, 40
		// and 30, later tell the two apart on the locket.
		Screens.pick(photoScreen, R.id.imageView11, 0, 40, 30);
		Screens.pick(photoScreen, R.id.imageView12, 0, 30, 40);
		photoScreen.findViewById(R.id.frame).performClick();
		chooser = Screens.next(photoScreen);
	}

	/**
	 * Clicks chooser thumbnail thumb, from 0 to 15, and starts the MainActivity that the click
	 * launched.
	 */
	MainActivity locket(int thumb) throws Exception {
		chooser.findViewById(THUMBS[thumb]).performClick();
		return (MainActivity) Screens.next(chooser);
	}

	static int frameOf(Activity locket) {
		// Reads the drawable resource id that the fg view's drawable was inflated from, so it can
		// be compared with the R.drawable ids in FRAMES.
		return shadowOf(((ImageView) locket.findViewById(R.id.fg)).getDrawable()).getCreatedFromResId();
	}

	static Bitmap photoOf(Activity locket, int view) {
		// Throws ClassCastException if the view holds no BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) locket.findViewById(view)).getDrawable()).getBitmap();
	}

	@Test
	public void eachThumbnailOpensTheLocketWithItsPosition() {
		// getNextStartedActivity removes the intent it returns, so each pass sees only the intent
		// its own click started; -1 shows a missing "pos" extra.
		for (int n = 0; n < 16; n++) {
			chooser.findViewById(THUMBS[n]).performClick();
			Intent started = shadowOf(chooser).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(n, started.getIntExtra("pos", -1));
		}
	}

	@Test
	public void locketShowsTheFrameAndBothPhotos() throws Exception {
		// Thumb 15 is expected to give FRAMES[15], R.drawable.p.
		MainActivity locket = locket(15);
		assertEquals(R.drawable.p, frameOf(locket));
		assertSame(SelectphotoActivity.firstBitmap, photoOf(locket, R.id.imageView1));
		assertEquals(40, photoOf(locket, R.id.imageView1).getWidth());
		assertSame(SelectphotoActivity.secondBitmap, photoOf(locket, R.id.imageView2));
		assertEquals(30, photoOf(locket, R.id.imageView2).getWidth());
	}

	static void touch(View view, int action, float... xy) {
		// xy holds an x, y pair for each finger, so n is half its length and an odd trailing value
		// is ignored; each pointer id equals its index.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void oneFingerDragsAndTwoFingersZoomAndTurnOnlyTheTouchedPhoto() throws Exception {
		MainActivity locket = locket(0);
		View first = locket.findViewById(R.id.imageView1), second = locket.findViewById(R.id.imageView2);
		touch(second, MotionEvent.ACTION_DOWN, 10, 10);
		// The finger moves from (10, 10) to (40, 30), a shift of (30, 20), so the photo's matrix
		// should map the origin to (30, 20).
		touch(second, MotionEvent.ACTION_MOVE, 40, 30);
		touch(second, MotionEvent.ACTION_UP, 40, 30);
		float[] point = { 0, 0 };
		((ImageView) second).getImageMatrix().mapPoints(point);
		assertEquals(30, point[0], 0.01);
		assertEquals(20, point[1], 0.01);
		// Dragging the second photo must leave the first photo's matrix untouched.
		assertTrue(((ImageView) first).getImageMatrix().isIdentity());

		// fingers 20 apart, then 40 apart and turned from across to upright: twice the size, a quarter turn
		touch(first, MotionEvent.ACTION_DOWN, 10, 10);
		// Shifting 1 into the pointer-index bits marks the second finger going down; the fingers
		// sit at (10, 10) and (30, 10), 20 apart and level.
		touch(first, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
		// The fingers now sit at (20, -10) and (20, 30), 40 apart and upright: twice the distance,
		// turned a quarter turn.
		touch(first, MotionEvent.ACTION_MOVE, 20, -10, 20, 30);
		// A unit x vector should map to (0, plus or minus 2); only the size of the y part is
		// checked, so either direction of turn passes.
		float[] vector = { 1, 0 };
		((ImageView) first).getImageMatrix().mapVectors(vector);
		assertEquals(0, vector[0], 0.01);
		assertEquals(2, Math.abs(vector[1]), 0.01);
	}

	@Test
	public void eachPopupThumbnailSetsItsFrameAndClosesTheDialog() throws Exception {
		MainActivity locket = locket(0);
		// The button is pressed on every pass because the previous thumbnail click closed the
		// popup; getLatestDialog then returns the popup that was just opened.
		for (int n = 0; n < 16; n++) {
			locket.findViewById(R.id.framebtn).performClick();
			Dialog popup = ShadowDialog.getLatestDialog();
			popup.findViewById(THUMBS[n]).performClick();
			assertEquals(FRAMES[n], frameOf(locket));
			assertFalse(popup.isShowing());
		}
	}

	@Test
	public void saveWritesTheLocketAsAJpeg() throws Exception {
		MainActivity locket = locket(0);
		locket.findViewById(R.id.savebtn).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "Love Lockets").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpeg"));
		BitmapFactory.Options size = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile reads only the image's size into outWidth and
		// outHeight and decodes no pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), size);
		View rl = locket.findViewById(R.id.rl);
		// A laid-out width above zero keeps the size comparison from passing on an unmeasured
		// layout.
		assertTrue(rl.getWidth() > 0);
		assertEquals(rl.getWidth(), size.outWidth);
		assertEquals(rl.getHeight(), size.outHeight);
		assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSavesAndOffersTheFile() throws Exception {
		MainActivity locket = locket(0);
		locket.findViewById(R.id.sharebtn).performClick();

		// This local chooser is the share chooser the locket started; it hides the field holding
		// the frame chooser.
		Intent chooser = shadowOf(locket).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals("LOVE LOCKETS", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Find your LoveLocketFrames"));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared file must already exist in the "Love Lockets" folder, so sharing is expected
		// to save first.
		assertTrue(new File(stream.getPath()).isFile());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Lockets"), new File(stream.getPath()).getParentFile());
	}
}
