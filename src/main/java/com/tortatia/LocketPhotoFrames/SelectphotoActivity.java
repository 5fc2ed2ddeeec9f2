/*
 * Lets the user fill two photo slots, each from the camera or the gallery, and opens ThemeActivity
 * only once both are filled. A tap on a slot sets isfirst and shows a freshly built Camera/Gallery
 * dialog. The chosen app's result comes back through onActivityResult, which decodes it with
 * decodeSampled and stores it in the slot that isfirst names. The photos are kept in the static
 * firstBitmap and secondBitmap, so they outlive this activity instance.
 */
package com.tortatia.LocketPhotoFrames;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SelectphotoActivity extends ActionBarActivity {
	private ShareActionProvider mShareActionProvider;
	ImageView view, frames;
	static Bitmap currentBitmap;

	/**
	 * Numbers the camera files in picFolder. It is static, so it keeps rising across instances,
	 * but it starts again at 0 in a new process, where the first capture is written to 1.jpg.
	 */
	public static int count = 0;
	String file;
	ImageView firstImageView, secondImageView;
	/**
	 * Which slot the next picked photo goes to: true for the first, false for the second. A slot's
	 * click listener sets it before the dialog opens, and onActivityResult reads it when the
	 * result arrives.
	 */
	boolean isfirst = false;
	static Bitmap firstBitmap, secondBitmap;
	/**
	 * Must differ from TAKE_PHOTO_CODE so that onActivityResult can tell a gallery result from a
	 * camera result.
	 */
	private static final int SELECT_PICTURE = 1;

	SharedPreferences app_Preferences1;
	SharedPreferences app_Preferences2;

	/**
	 * The file the camera is told to write to; onActivityResult decodes the photo from this URI,
	 * not from the result Intent.
	 */
	Uri outputFileUri;
	private static final int TAKE_PHOTO_CODE = 0;

	AdView adView;

	private AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Each setup step has its own try block, so a failure in one, such as the ad load, does
		// not stop the rest.
		try {

			setContentView(R.layout.frame);

		} catch (Exception e) {

		}
		try {
			this.adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		try {
			app_Preferences1 = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

		} catch (Exception e) {
		}
		try {

			// Both slots are cleared on every create, so a new instance needs two fresh picks
			// before the frame view will advance.
			firstBitmap = null;
			secondBitmap = null;

			try {
				this.frames = (ImageView) this.findViewById(R.id.frame);
				getSupportActionBar().setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#Fa4b6c")));
				getSupportActionBar().setHomeButtonEnabled(true);

				frames.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Either slot being empty gives the same toast and nothing else
							// happens.
							if (firstBitmap == null) {
								Toast.makeText(SelectphotoActivity.this,
										"Please select pic", Toast.LENGTH_SHORT)
										.show();
							} else if (secondBitmap == null) {
								Toast.makeText(SelectphotoActivity.this,
										"Please select pic", Toast.LENGTH_SHORT)
										.show();
							} else {
								Intent i = new Intent(getApplicationContext(),
										ThemeActivity.class);
								startActivity(i);
							}
						} catch (Exception e) {
						}
					}
				});
			} catch (Exception e) {
			}
			try {
				this.firstImageView = (ImageView) this
						.findViewById(R.id.imageView11);
				this.secondImageView = (ImageView) this
						.findViewById(R.id.imageView12);

				this.firstImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Must be set before the dialog opens, because the result that arrives
						// later is routed by it.
						isfirst = true;

						captureImageInitialization();
						dialog.show();
					}
				});

				secondImageView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						isfirst = false;
						captureImageInitialization();
						dialog.show();
					}
				});

			} catch (Exception e) {
			}
			Animation zoomin = AnimationUtils.loadAnimation(this,
					R.anim.zoomin);
			firstImageView.startAnimation(zoomin);
			secondImageView.startAnimation(zoomin);

		} catch (Exception e) {
		}

	}

	/**
	 * Builds a plain-text ACTION_SEND Intent carrying a subject and a download message.
	 */
	private Intent getDefaultIntent() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "LoveLocketFrames App");
		intent.putExtra(
				Intent.EXTRA_TEXT,
				"Download LoveLocketFrames App from Google Play: https://play.google.com/store/apps/details?id=com.example.sampleapp");
		return intent;
	}

	/**
	 * Builds the two-item chooser and stores it in dialog without showing it; the caller shows it.
	 * Item 0 starts the camera with a file to write to, and item 1 starts the gallery picker; both
	 * are started for a result.
	 */
	private void captureImageInitialization() {

		try {
			final String[] items = new String[] { "Camera", "Gallery" };

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, items);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Select Image");
			builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					if (item == 0) {
						// use intent to call camera

						String dir = Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
								+ "/picFolder/";
						File newdir = new File(dir);
						newdir.mkdirs();
						// count is raised before naming, so names start at 1.jpg. An existing file
						// of that name is deleted, and an empty one is created for the camera to
						// fill.
						count++;

						file = dir + count + ".jpg";
						File newfile = new File(file);

						if (newfile.exists()) {
							newfile.delete();
						}
						try {
							newfile.createNewFile();
						} catch (IOException e) {

						}

						outputFileUri = Uri.fromFile(newfile);

						Intent cameraIntent = new Intent(
								android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								outputFileUri);

						startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);

					} else {

						// use intent to call gallery

						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(intent,
								"Complete action using"), SELECT_PICTURE);

					}

				}
			});

			dialog = builder.create();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {

			// Only a successful camera (0) or gallery (1) result is handled; a cancel or any other
			// code leaves both slots as they were.
			if (requestCode == TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
				currentBitmap = decodeSampled(outputFileUri);

				if (isfirst) {
					firstImageView.setImageBitmap(currentBitmap);
					firstBitmap = currentBitmap;
				} else {
					secondImageView.setImageBitmap(currentBitmap);
					secondBitmap = currentBitmap;
				}

			} else if (requestCode == SELECT_PICTURE
					&& resultCode == RESULT_OK) {
				// A gallery result carries the picked image's URI; a null URI is skipped.
				Uri photoUri = data.getData();

				if (photoUri != null) {
					try {

						currentBitmap = decodeSampled(photoUri);

						if (isfirst) {
							firstImageView.setImageBitmap(currentBitmap);
							firstBitmap = currentBitmap;
						} else {
							secondImageView.setImageBitmap(currentBitmap);
							secondBitmap = currentBitmap;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} catch (Exception e) {
		}
	}

	// Decodes the photo halved while its shorter side stays at least the screen's, so that both photos fit in memory
	private Bitmap decodeSampled(Uri uri) throws IOException {
		// This first pass fills only outWidth and outHeight, without decoding pixels. The stream
		// is closed and opened again because that pass has consumed it.
		BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
		btmapOptions.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, btmapOptions);
		in.close();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		btmapOptions.inJustDecodeBounds = false;
		btmapOptions.inSampleSize = 1;
		// Integer division is used. Example: a 4000x3000 photo on a 1080x1920 screen compares
		// 3000/2=1500 with 1080, so inSampleSize becomes 2. Then 3000/4=750 falls short, the loop
		// stops, and the bitmap is decoded at 2000x1500.
		while (Math.min(btmapOptions.outWidth, btmapOptions.outHeight)
				/ (btmapOptions.inSampleSize * 2) >= Math.min(metrics.widthPixels, metrics.heightPixels)) {
			btmapOptions.inSampleSize *= 2;
		}
		in = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, btmapOptions);
		in.close();
		return bitmap;
	}

}
