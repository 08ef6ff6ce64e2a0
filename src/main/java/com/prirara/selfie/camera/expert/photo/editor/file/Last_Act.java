/*
 * Shows the photo the camera just saved and offers follow-up actions. On creation it loads a
 * banner ad when the network is up, and otherwise collapses the banner to zero height. It then
 * reads Pictures/appName/imageFileName into MagicApplication.photoBitmap and the preview, or shows
 * a toast and finishes if the file is missing. Share, rotate, camera, edit and delete buttons go
 * to listener classes that call back into this activity. Helpers handle border trimming, view
 * capture, media store insertion, rotation and click counters, and runtime permission requests
 * that show a dialog again when access is denied.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Last_Act extends Activity {

	/**
	 * Quarter-turn step, moved by cycleRotation through 0, 3, 2, 1 and back to 0.
	 */
	int rotationIndex = 0;
	float rotationAngle = 90;
	Boolean isRotated = false;
	/**
	 * Counts advanceCycle calls; nothing here resets it, so it keeps growing past 8.
	 */
	private int clickCount = 0;
	/**
	 * Set by advanceCycle: true only after the 1st, 4th and 8th call.
	 */
	Boolean toggleState = true;
	private ImageView cameraButton;
	private ImageView removeButton;
	private ImageView rotateButton;
	private ImageView editButton;
	Boolean isEnabled = true;
	boolean isReady = true;
	// widgets
	ImageView shareBitmapView;
	private LinearLayout shareLayout;
	File savedFile;
	private AdView adView;

	// crops away the border rows and columns that consist only of the given color
	public static Bitmap trimBorder(Bitmap bitmap, int color) {
		// Pixels are read row-major, so pixel (x, y) sits at index y * width + x.
		int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
				bitmap.getWidth(), bitmap.getHeight());
		int top = 0, left = 0, bottom = 0, right = 0, i;
		// top is the row of the first non-border pixel in reading order; it stays 0 if every pixel
		// matches the color.
		for (i = 0; i < pixels.length; i++) {
			if (pixels[i] != color) {
				top = i / bitmap.getWidth();
				break;
			}
		}
		// left scans columns from left to right, each from top to bottom, and takes the first
		// column with a differing pixel; with width 10, a first hit at j = 23 gives left = 3.
		for (i = 0; i < bitmap.getWidth(); i++) {
			Boolean b = false;
			for (int j = i; j < pixels.length; j += bitmap.getWidth()) {
				if (pixels[j] != color) {
					left = j % bitmap.getWidth();
					b = true;
					break;
				}
			}
			if (b)
				break;
		}
		for (i = pixels.length - 1; i >= 0; i--) {
			if (pixels[i] != color) {
				// Rows are counted from the end. With width 10 and 100 pixels, a last differing
				// pixel at i = 79 gives (100 - 1 - 79) / 10 = 2 rows trimmed.
				bottom = (pixels.length - 1 - i) / bitmap.getWidth();
				break;
			}
		}
		Boolean b;
		// right starts at the last pixel and walks each column upward, moving one column left per
		// outer step; the first differing pixel ends both loops. With width 10, a hit at j = 96
		// gives right = 10 - 1 - 6 = 3.
		for (i = pixels.length - 1; i >= 0; i--) {
			b = false;
			for (int j = i; j >= 0; j -= bitmap.getWidth()) {
				if (pixels[j] != color) {
					right = bitmap.getWidth() - 1 - (j % bitmap.getWidth());
					b = true;
					break;
				}
			}
			if (b)
				break;
		}
		// If every pixel matches the color, all four margins stay 0 and the crop spans the whole
		// bitmap.
		return Bitmap.createBitmap(bitmap, left, top, bitmap.getWidth()
				- left - right, bitmap.getHeight() - top - bottom);
	}

	public void onBackPressed() {
		super.onBackPressed();
		
		// Called after super.onBackPressed so the custom animations apply to the closing
		// transition.
		overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
	}

	// increase the counter and set the toggle state for it
	final void advanceCycle() {
		// Calls 1 through 9 give true, false, false, true, false, false, false, true, false, and
		// every later call gives false.
		clickCount++;
		if (clickCount == 1)
			toggleState = true;
		else if (clickCount == 2)
			toggleState = false;
		else if (clickCount == 3)
			toggleState = false;
		else if (clickCount == 4)
			toggleState = true;
		else if (clickCount == 5)
			toggleState = false;
		else if (clickCount == 6)
			toggleState = false;
		else if (clickCount == 7)
			toggleState = false;
		else if (clickCount == 8)
			toggleState = true;
		else
			toggleState = false;

	}

	// step the rotation index back, wrapping around to 3
	final void cycleRotation() {
		rotationIndex--;
		if (rotationIndex == -1)
			rotationIndex = 3;
	}

	// insert the bitmap into the media store
	public Uri saveBitmap(Context context, Bitmap bitmapImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage returns the new content URI as a string, titled "Title" with no description;
		// if storing fails it returns null and Uri.parse throws.
		return Uri.parse(MediaStore.Images.Media.insertImage(
				context.getContentResolver(), bitmapImage, "Title", null));
	}

	// get the bitmap of a view
	public static Bitmap captureView(View view) {
		Bitmap bitmap;
		// A view that has not been measured is measured with unspecified specs, so it takes its
		// wanted size, and is then laid out at the origin; an already measured view keeps its
		// current bounds. A width or height of 0 makes createBitmap throw.
		if (view.getMeasuredHeight() <= 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(c);

		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(c);
		}
		return bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_share);
		// Offline, no ad is requested and the banner's height is set to 0 so it takes no space;
		// adView is still assigned, so the lifecycle calls below reach it either way.
		if (MagicApplication.isNetworkAvailable(Last_Act.this)) {
			adView = (AdView) findViewById(R.id.banner);
			// Emulators are marked as test devices, and the request is tagged for child-directed
			// treatment.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.tagForChildDirectedTreatment(true).build();
			adView.loadAd(adRequest);
		} else {
			adView = (AdView) findViewById(R.id.banner);
			adView.getLayoutParams().height = 0;
		}
		
		shareBitmapView = (ImageView) findViewById(R.id.share_bitmap);
		cameraButton = (ImageView) findViewById(R.id.imagview_camera);
		rotateButton = (ImageView) findViewById(R.id.imagview_rotate);
		editButton = (ImageView) findViewById(R.id.imagview_effex);
		removeButton = (ImageView) findViewById(R.id.imagview_remove);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		File dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The path is Pictures/appName/imageFileName, both read from MagicApplication when the activity
		// is created.
		savedFile = new File(dir, MagicApplication.appName + "/" + MagicApplication.imageFileName);
		// The decoded image is stored in the shared MagicApplication.photoBitmap as well as shown
		// in the preview.
		if (savedFile.exists()) {
			MagicApplication.photoBitmap = BitmapFactory.decodeFile(savedFile
					.getAbsolutePath());
			shareBitmapView.setImageBitmap(MagicApplication.photoBitmap);
		} else {
			Toast.makeText(Last_Act.this, "Please Try Again...",
					Toast.LENGTH_SHORT).show();
			// finish() does not end onCreate, so the listeners below are still attached before the
			// activity closes.
			finish();
		}
		shareLayout.setOnClickListener(new ShareClickListener(
				this));
		rotateButton.setOnClickListener(new RotateClickListener(
				this));
		cameraButton
				.setOnClickListener(new OpenCameraClickListener(this));
		editButton.setOnClickListener(new OpenAlbumClickListener(this));
		// The delete listener gets the same Pictures directory that savedFile was resolved
		// against.
		removeButton.setOnClickListener(new DeleteClickListener(this,
				dir));

	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	/**
	 * Full-screen dialog with a transparent background that outside taps cannot cancel; the later
	 * button goes to CloseDialogListener and the go button to GrantPermissionClickListener.
	 */
	private void showPermissionDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setCanceledOnTouchOutside(false);
		Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
		Button btn_go = (Button) dialog.findViewById(R.id.btn_letdothis);
		btn_later.setOnClickListener(new CloseDialogListener(this, dialog));
		btn_go.setOnClickListener(new GrantPermissionClickListener(this,dialog));
		dialog.show();
	}
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
	        String[] permissions, int[] grantResults) {  
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked and the request code is ignored; an empty result array,
		// as when the request is interrupted, shows nothing.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
			showPermissionDialog();
		}
   }
	 
	@SuppressLint("NewApi")
	public boolean requestStoragePermission() {
		// Below API 23 this returns true without asking. From 23 on, a missing permission starts
		// an asynchronous request and returns false, and the outcome arrives later in
		// onRequestPermissionsResult.
		if(Build.VERSION.SDK_INT >= 23) {
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 
					PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, 
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		}
		return true;
	}
	@SuppressLint("NewApi")
	public boolean requestCameraPermission() {
		// Same flow as requestStoragePermission but for CAMERA, with the same request code 1, so
		// the result handler treats both requests alike.
		if(Build.VERSION.SDK_INT >= 23) {
			if(checkSelfPermission(Manifest.permission.CAMERA) != 
					PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, 
						new String[]{Manifest.permission.CAMERA}, 1);
				return false;
			}
		}
		return true;
	}
	

}
