/*
 * Builds a photo-frame editor screen: two user photos sit in separate ImageViews that can each be
 * dragged, pinch-scaled and twisted, and a frame drawable is shown in a third view. The frame
 * index comes from the launching intent's "pos" extra and can be changed from a 16-thumbnail popup
 * that calls setFrame. Each image keeps its own Matrix, saved Matrix, anchor points and mode, so
 * touching one never moves the other. Save and Share both render the FrameLayout to a bitmap,
 * write it as a JPEG through createImageFromBitmap, and Share then sends the file whose path that
 * call left in filepath.
 */
package com.tortatia.LocketPhotoFrames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends Activity {
	 /**
	  * Target of setFrame; receives the selected frame drawable.
	  */
	 ImageView foreimage;
	 /**
	  * Frame index read from the intent extra "pos" and passed to setFrame on start.
	  */
	 int pos;
	 Bundle bundle;
	 /**
	  * Container rendered by getBitmapOfView, so the saved image is exactly what this layout
	  * shows.
	  */
	 FrameLayout rel;
	 ImageView imageDetail,save,share,frame;
	 AlertDialog alertDialog;
	 /**
	  * Overwritten by each createImageFromBitmap call with the full path of the JPEG just written;
	  * Share reads it right after calling that method.
	  */
	 String filepath;

	 Bitmap bitmap;
	 Dialog captureScreenPopup;
	 int i1,i2,i3,i4,i5,i6,i7,i8,i9,i10;

	 /**
	  * Reassigned from the freshly inflated popup each time the frame button is tapped.
	  */
	 ImageView frameThumb1,frameThumb2,frameThumb3,frameThumb4,frameThumb5,frameThumb6,frameThumb7,frameThumb8,frameThumb9,frameThumb10,frameThumb11,frameThumb12,frameThumb13,frameThumb14,frameThumb15,frameThumb16;
	public static final String MyPREFERENCES = "photoframes" ;
	SharedPreferences sharedpreferences;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Must run before any findViewById below, or every lookup returns null.
			setContentView(R.layout.lovelkt);
		}catch(Exception e){}


		try{
			rel=(FrameLayout)findViewById(R.id.rl);
			share=(ImageView)findViewById(R.id.sharebtn);
			save=(ImageView)findViewById(R.id.savebtn);
			frame=(ImageView)findViewById(R.id.framebtn);
		}catch(Exception e){}




		// When user click "Share" button
		try{
			share.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try{
						// The file is written first so that filepath points at this render when
						// the intent is built below.
						bitmap=getBitmapOfView(rel);
						createImageFromBitmap(bitmap);
					}catch(Exception e){}
					try {
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("image/*");
						share.putExtra(Intent.EXTRA_SUBJECT, "LOVE LOCKETS");
						share.putExtra(
								Intent.EXTRA_TEXT,
								"Find your LoveLocketFrames using Love Lockets App.\n Download from Play Store : https://play.google.com/store/apps/details?id=com.tortatia.LocketPhotoFrames");
						File imageFileToShare = new File(filepath);
						// The chooser receives a file Uri built from the path
						// createImageFromBitmap just set.
						Uri uri = Uri.fromFile(imageFileToShare);
						share.putExtra(Intent.EXTRA_STREAM, uri);
						startActivity(Intent.createChooser(share,
								"Share Image via"));
					} catch (Exception e) {
						try{
							Toast.makeText(getApplicationContext(),
									"Exception occured", Toast.LENGTH_SHORT).show();
						}catch(Exception r){}
					}
				}
			});


			save.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try{
						// Save performs the same render-and-write as Share but sends nothing.
						bitmap=getBitmapOfView(rel);
						createImageFromBitmap(bitmap);
						
					}catch(Exception e){}
				}
			});


			frame.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					View promptsView;
					AlertDialog.Builder alertDialogBuilder;
					// PopUp to choose a frame
						try{
							LayoutInflater layoutInflater = LayoutInflater.from(MainActivity.this);
							// A new popup view and dialog are built on every tap, so thumbnail
							// fields always refer to the dialog currently showing.
							promptsView = layoutInflater.inflate(R.layout.popup, null);
							alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
							alertDialogBuilder.setView(promptsView);
						}catch(Exception r){return;}

					//*******ImageViews for the frame thumbnails
						try{
							frameThumb1=(ImageView) promptsView.findViewById(R.id.image1);
							frameThumb2=(ImageView) promptsView.findViewById(R.id.image2);
							frameThumb3=(ImageView) promptsView.findViewById(R.id.image3);
							frameThumb4=(ImageView) promptsView.findViewById(R.id.image4);
							frameThumb5=(ImageView) promptsView.findViewById(R.id.image5);
							frameThumb6=(ImageView) promptsView.findViewById(R.id.image6);
							frameThumb7=(ImageView) promptsView.findViewById(R.id.image7);
							frameThumb8=(ImageView) promptsView.findViewById(R.id.image8);
							frameThumb9=(ImageView) promptsView.findViewById(R.id.image9);
							frameThumb10=(ImageView) promptsView.findViewById(R.id.image10);
							frameThumb11=(ImageView) promptsView.findViewById(R.id.image11);
							frameThumb12=(ImageView) promptsView.findViewById(R.id.image12);
							frameThumb13=(ImageView) promptsView.findViewById(R.id.image13);
							frameThumb14=(ImageView) promptsView.findViewById(R.id.image14);
							frameThumb15=(ImageView) promptsView.findViewById(R.id.image15);
							frameThumb16=(ImageView) promptsView.findViewById(R.id.image16);
							
						}catch(Exception e){}
							try {
								// The dialog is kept in a field so each thumbnail listener can
								// dismiss it after choosing.
								alertDialog = alertDialogBuilder.create();
								alertDialog.show();
	
	
								// Thumbnail N selects frame index N-1 (thumbnail 1 gives 0,
								// thumbnail 16 gives 15), matching the branches in setFrame.
								frameThumb1.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(0);
										alertDialog.dismiss();
									}
								});
								
								
								frameThumb2.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(1);
										alertDialog.dismiss();
									}
								});
								
								
								frameThumb3.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(2);
										alertDialog.dismiss();
									}
								});
								
								frameThumb4.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(3);
										alertDialog.dismiss();
									}
								});
								
								frameThumb5.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(4);
										alertDialog.dismiss();
									}
								});
								
								frameThumb6.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(5);
							
										
										alertDialog.dismiss();
									}
								});
								
								frameThumb7.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(6);
										alertDialog.dismiss();
									}
								});
								
								frameThumb8.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(7);
										alertDialog.dismiss();
									}
								});
								
								frameThumb9.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(8);
										alertDialog.dismiss();
									}
								});
								
								frameThumb10.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(9);
										alertDialog.dismiss();
									}
								});
								
								frameThumb11.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(10);
										alertDialog.dismiss();
									}
								});
								
								frameThumb12.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(11);
										alertDialog.dismiss();
									}
								});
								
								frameThumb13.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(12);
										alertDialog.dismiss();
									}
								});
								
								frameThumb14.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(13);
										alertDialog.dismiss();
									}
								});
								
								frameThumb15.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(14);
										alertDialog.dismiss();
									}
								});
								
								frameThumb16.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										setFrame(15);
										alertDialog.dismiss();
									}
								});



								

							}catch(Exception f){}
				}
			});
		}catch(Exception e){}
	
	
	// Image Details
		try{
			foreimage=(ImageView)findViewById(R.id.fg);
			bundle=getIntent().getExtras();
			// Selects the initial frame; any index outside 0 to 14 falls through to the last
			// drawable in setFrame.
			pos=bundle.getInt("pos");
			//printing frame
			setFrame(pos);
			imageDetail = (ImageView) findViewById(R.id.imageView1);
			// Both photos come from static bitmaps on SelectphotoActivity, which must be set
			// before this screen opens.
			imageDetail.setImageBitmap(SelectphotoActivity.firstBitmap);
			// Current and saved matrices plus start and mid points make up the gesture state for
			// the first image only.
			matrix = new Matrix();
			savedMatrix = new Matrix();
			// First Point
			startPoint = new PointF();
			midPoint = new PointF();
			
			
			// Second Image
			
			secondImageDetail = (ImageView) findViewById(R.id.imageView2);
			secondImageDetail.setImageBitmap(SelectphotoActivity.secondBitmap);
			// Matrix which is going to apply to imageview towards image draging
			secondMatrix = new Matrix();
			// Save state Matrix
			secondSavedMatrix = new Matrix();
			// First Point
			secondStartPoint = new PointF();
			secondMidPoint = new PointF();
		
		}catch(Exception r){}

		
		
		try{
			// Drag with one finger; with two fingers, scale about their midpoint and rotate by the
			// change in the angle between them.
			imageDetail.setOnTouchListener(new View.OnTouchListener() {

				// d holds the finger-pair angle, in degrees, captured when the second finger
				// touched down.
				private float newRot,d;
				// Only checked for null, as a sign that a second finger has landed at least once.
				private float[] lastEvent;

				public boolean onTouch(View v, MotionEvent event) {
					try {
						ImageView view = (ImageView) v;
						System.out.println("matrix="
								+ savedMatrix.toString());
						// ACTION_MASK strips the pointer index bits so multi-touch actions match
						// the plain constants.
						switch (event.getAction() & MotionEvent.ACTION_MASK) {

						case MotionEvent.ACTION_DOWN:
							// Snapshot taken at touch-down; every later move is applied to this
							// snapshot rather than stacked on the previous move.
							savedMatrix.set(matrix);
							startPoint.set(event.getX(), event.getY());

							mode = DRAG1;
							break;

						// Lifting either finger ends the gesture; later moves are ignored until a
						// new ACTION_DOWN starts a drag.
						case MotionEvent.ACTION_POINTER_UP:

							mode = NONE1;

							break;
						case MotionEvent.ACTION_UP:

							mode = NONE1;
							break;

						case MotionEvent.ACTION_MOVE:

							if (mode == DRAG1) {

								// Example: start at (100,200), finger now at (130,180), so the
								// snapshot is shifted by (+30,-20).
								matrix.set(savedMatrix);
								matrix.postTranslate(
										(event.getX() - startPoint.x),
										(event.getY() - startPoint.y));

							} else if (mode == ZOOM1) {

								float newDist = spacing(event);

								// Skips scaling when the fingers are 10 px apart or closer, which
								// keeps the ratio from blowing up.
								if (newDist > 10f) {

									matrix.set(savedMatrix);
									// Example: fingers 100 px apart at pointer-down and 150 px
									// apart now, so scale is 1.5 about the midpoint.
									float scale = (newDist / oldDist);
									matrix.postScale(scale, scale, midPoint.x,
											midPoint.y);
								}

								if (lastEvent != null) {
									newRot = rotation(event);
									float r = newRot - d;

									// Example: d was 30 degrees and the pair now lies at 45
									// degrees, so the image turns by 15 degrees about the view's
									// centre, not the finger midpoint.
									matrix.postRotate(
											r,
											view.getMeasuredWidth() / 2,
											view.getMeasuredHeight() / 2);

								}
							}
							break;

						case MotionEvent.ACTION_POINTER_DOWN:
							// Zoom mode is entered only when the fingers start more than 10 px
							// apart, so oldDist is never near zero when divided.
							oldDist = spacing(event);
							if (oldDist > 10f) {
								savedMatrix.set(matrix);
								midPoint(midPoint, event);
								mode = ZOOM1;
							}

							// Stores both pointers' coordinates; the code below only records the
							// starting angle from them.
							lastEvent = new float[4];

							lastEvent[0] = event.getX(0);
							lastEvent[1] = event.getX(1);
							lastEvent[2] = event.getY(0);
							lastEvent[3] = event.getY(1);
							d = rotation(event);

							break;
						}

						// The matrix is applied after every event, including down and up, so the
						// view always shows the latest state.
						view.setImageMatrix(matrix);

					} catch (Exception e) {
					}
					// Returning true consumes the event; without it, later MOVE and POINTER events
					// would not reach this listener.
					return true;
				}

				@SuppressLint("FloatMath")
				private float spacing(MotionEvent event) {
					float x = event.getX(0) - event.getX(1);
					float y = event.getY(0) - event.getY(1);
					return (float) Math.sqrt(x * x + y * y);
				}

				// Writes into the given PointF instead of returning one, so the field object is
				// reused.
				private void midPoint(PointF point, MotionEvent event) {
					float x = event.getX(0) + event.getX(1);
					float y = event.getY(0) + event.getY(1);
					point.set(x / 2, y / 2);
				}

				@SuppressLint("FloatMath")
				private float rotation(MotionEvent event) {
					double delta_x = (event.getX(0) - event.getX(1));
					double delta_y = (event.getY(0) - event.getY(1));
					double radians = Math.atan2(delta_y, delta_x);
					return (float) Math.toDegrees(radians);
				}
			});
		
			// Second Image
			secondImageDetail.setOnTouchListener(new View.OnTouchListener() {
	
				// A separate copy of the first image's gesture logic, working on the second*
				// fields and secondMode so the two images move independently.
				private float newRot,d;
				private float[] lastEvent;
	
				public boolean onTouch(View v, MotionEvent event) {
					try {
						ImageView view = (ImageView) v;
						System.out.println("matrix="
								+ secondSavedMatrix.toString());
						switch (event.getAction() & MotionEvent.ACTION_MASK) {
	
						case MotionEvent.ACTION_DOWN:
							// Snapshot of the second image's matrix taken at touch-down, as with
							// the first image.
							secondSavedMatrix.set(secondMatrix);
							secondStartPoint.set(event.getX(), event.getY());
	
							secondMode = DRAG;
							break;
	
						case MotionEvent.ACTION_POINTER_UP:
	
							secondMode = NONE;
	
							break;
						case MotionEvent.ACTION_UP:
	
							secondMode = NONE;
							break;
	
						case MotionEvent.ACTION_MOVE:
	
							// DRAG and DRAG1 are both 1, but each listener compares only against
							// its own mode field.
							if (secondMode == DRAG) {
	
								secondMatrix.set(secondSavedMatrix);
								secondMatrix.postTranslate(
										(event.getX() - secondStartPoint.x),
										(event.getY() - secondStartPoint.y));
	
							} else if (secondMode == ZOOM) {
	
								float newDist = spacing(event);
	
								if (newDist > 10f) {
	
									secondMatrix.set(secondSavedMatrix);
									// Divides by the gap recorded at the second pointer-down,
									// which is above 10 px whenever zoom mode was entered.
									float scale = (newDist / secondOldDist);
									secondMatrix.postScale(scale, scale, secondMidPoint.x,
											secondMidPoint.y);
								}
	
								if (lastEvent != null) {
									newRot = rotation(event);
									float r = newRot - d;
	
									secondMatrix.postRotate(
											r,
											view.getMeasuredWidth() / 2,
											view.getMeasuredHeight() / 2);
	
								}
							}
							break;
	
						case MotionEvent.ACTION_POINTER_DOWN:
							// Mirrors the first image: zoom starts only when the fingers begin
							// more than 10 px apart.
							secondOldDist = spacing(event);
							if (secondOldDist > 10f) {
								secondSavedMatrix.set(secondMatrix);
								midPoint(secondMidPoint, event);
								secondMode = ZOOM;
							}
	
							lastEvent = new float[4];
	
							lastEvent[0] = event.getX(0);
							lastEvent[1] = event.getX(1);
							lastEvent[2] = event.getY(0);
							lastEvent[3] = event.getY(1);
							d = rotation(event);
	
							break;
						}
	
						// Pushes the second image's matrix on every event, as the first listener
						// does.
						view.setImageMatrix(secondMatrix);
	
					} catch (Exception e) {
					}
					return true;
				}
	
				@SuppressLint("FloatMath")
				private float spacing(MotionEvent event) {
					float x = event.getX(0) - event.getX(1);
					float y = event.getY(0) - event.getY(1);
					return (float) Math.sqrt(x * x + y * y);
				}
	
				private void midPoint(PointF point, MotionEvent event) {
					float x = event.getX(0) + event.getX(1);
					float y = event.getY(0) + event.getY(1);
					point.set(x / 2, y / 2);
				}
	
				@SuppressLint("FloatMath")
				private float rotation(MotionEvent event) {
					double delta_x = (event.getX(0) - event.getX(1));
					double delta_y = (event.getY(0) - event.getY(1));
					double radians = Math.atan2(delta_y, delta_x);
					return (float) Math.toDegrees(radians);
				}
			});
		}catch(Exception s){}	
	}

	
	 /**
	  * Renders the view through its drawing cache; returns null if any step throws.
	  */
	 public Bitmap getBitmapOfView(View yourView) {
		 Bitmap returnedBitmap = null;
		 try{
			yourView.setDrawingCacheEnabled(true);
			// High quality is set before the cache is built so the render uses it.
			yourView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			try{
			yourView.buildDrawingCache();
			
			//creates the bitmap from the view
			 returnedBitmap = Bitmap.createBitmap(yourView.getDrawingCache());
			}finally{yourView.setDrawingCacheEnabled(false);}
		 }catch(Exception x){
		 try{
			Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
		 }catch(Exception kt){}
		 }
		
		 return returnedBitmap;
		}

	 /**
	  * Compresses the bitmap to JPEG, ensures the output folder exists, then writes the bytes to a
	  * new time-stamped file and shows a toast.
	  */
	 public void createImageFromBitmap(Bitmap bmp) {
			try{
				   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				   
				   // Quality 40 of 100 is applied; the result is held in memory before any file is
				   // opened.
				   bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
				   File file;
				   // filepath first holds the folder path, then is extended below to the full file
				   // name.
				   filepath = Environment.getExternalStorageDirectory() +"/Love Lockets/";
				   file = new File(filepath);
				   try{
				       // mkdirs also creates missing parent folders.
				       if(!file.exists())
				           file.mkdirs();
				   }catch(Exception e){}
				   
				   	// The name is the current time in milliseconds, e.g. 1700000000000.jpeg, so
				   	// separate saves do not share a name.
				   	filepath = filepath + String.valueOf(System.currentTimeMillis()) + ".jpeg";
				   	file = new File(filepath);
				   	try{
				   		  // An existing file with that name is deleted and recreated, so the write
				   		  // always starts on an empty file.
				   		  if(file.exists())
				   			  file.delete();
				       	  file.createNewFile();
				       	  FileOutputStream fo = new FileOutputStream(file);
				       	  fo.write(bytes.toByteArray());
				       	  fo.close(); 
				       	  Toast.makeText(getApplicationContext(), "Image Saved Successfully",Toast.LENGTH_LONG).show();
				   	}catch (Exception e) {
				   		Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
		 		   }
			}catch(Exception s){}
		}
	 
	 
		/**
		 * Maps indices 0 to 14 to drawables a to o in order; every other value, including 15,
		 * negatives and larger numbers, shows p.
		 */
		public void setFrame(int pos){
			try{
				if(pos==0)
				{		
					 foreimage.setImageResource(R.drawable.a);					
				}else if(pos==1)
				{					
					 foreimage.setImageResource(R.drawable.b);					
				}else if(pos==2)
				{					
					 foreimage.setImageResource(R.drawable.c);					
				}else if(pos==3)
				{					
					 foreimage.setImageResource(R.drawable.d);					
				}else if(pos==4)
				{					
				   foreimage.setImageResource(R.drawable.e);			
				}else if(pos==5)
				{					
					 foreimage.setImageResource(R.drawable.f);					
				}else if(pos==6)
				{					
					 foreimage.setImageResource(R.drawable.g);					
				}else if(pos==7)
				{					
					foreimage.setImageResource(R.drawable.h);					
				}else if(pos==8)
				{					
					 foreimage.setImageResource(R.drawable.i);				
				}else if(pos==9)
				{					
					foreimage.setImageResource(R.drawable.j);					
				}else if(pos==10)
				{					
					foreimage.setImageResource(R.drawable.k);				
				}else if(pos==11)
				{					
					foreimage.setImageResource(R.drawable.l);					
				}else if(pos==12){										
					foreimage.setImageResource(R.drawable.m);					
				}else if(pos==13){					
					foreimage.setImageResource(R.drawable.n);					
				}else if(pos==14){					
					foreimage.setImageResource(R.drawable.o);					
				}else{					
					// Example: pos 15 from the last thumbnail lands here, and so would pos 42.
					foreimage.setImageResource(R.drawable.p);				
				}
		}catch(Exception s){}
			}
	
	
	
	
	
	
	
	
	
	
	// First Image
	Matrix matrix; Matrix savedMatrix; static final int NONE1 = 0; static final int DRAG1 = 1; static final int ZOOM1 = 2; int mode = NONE1;
	/**
	 * oldDist starts at 1 and is replaced on each second-finger touch-down before any zoom uses
	 * it.
	 */
	PointF startPoint; PointF midPoint; float oldDist = 1f;
	
	
	//Second Image
	ImageView secondImageDetail;
	/**
	 * Gesture state for the second image, kept apart from the first image's matrix and mode.
	 */
	Matrix secondMatrix; Matrix secondSavedMatrix; static final int NONE = 0; static final int DRAG = 1; static final int ZOOM = 2; int secondMode = NONE;
	PointF secondStartPoint; PointF secondMidPoint; float secondOldDist = 1f;
	private InterstitialAd interstitial;
	
	

	
	
	
}
