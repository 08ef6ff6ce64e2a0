/*
 * Start screen that loads a native banner and an interstitial ad and wires the camera, album, rate
 * and more-apps buttons to listener classes. It forwards a picked gallery image to Cut_Act for
 * cropping. Each resume picks new random values for two shared MagicApplication fields. On API 23
 * and up, its permission helpers request storage or camera access, and the permission dialog is
 * shown again whenever the first result comes back denied.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.pritenia.bitmap.Cut_Act;
import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.Random;

public class Slash extends Activity {

	ImageView cameraButton;
	ImageView albumButton;
	ImageView rateButton;
	ImageView moreAppsButton;
	private Random random;
	private InterstitialAd interstitialAd;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// Only request code 11 is handled: it carries the chosen image's path in the bitmap_root
		// extra, and a non-OK result, a missing intent or an empty path starts nothing.
		case 11:
			if (resultCode == RESULT_OK && data != null) {
				String path = data.getStringExtra("bitmap_root");
				if(!TextUtils.isEmpty(path)) {
					// Cut_Act gets the path twice, as a file Uri in the intent data and as the
					// bitmap_root extra, along with the tmp_string_used and isGallery flags set to
					// true.
					Intent cropIntent = new Intent(Slash.this, Cut_Act.class);
					cropIntent.setData(Uri.fromFile(new File(path)));
					cropIntent.putExtra("bitmap_root", path);
					cropIntent.putExtra("tmp_string_used", true);
					cropIntent.putExtra("isGallery", true);
					startActivity(cropIntent);
				}	
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		random = new Random();
		// nextInt(6) gives 0..5, so each resume picks new values in that range for both MagicApplication
		// fields.
		MagicApplication.rotationStep = random.nextInt(6);
		MagicApplication.selectedIndex = random.nextInt(6);
		super.onResume();
		overridePendingTransition(R.anim.anim1s, R.anim.anim2s);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slash);
		// The native banner request is built without the child-directed tag that loadAd adds to
		// the interstitial request.
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// The listener is set before the first loadAd call, so the first load's callbacks reach
		// SplashAdListener.
		interstitialAd.setAdListener(new SplashAdListener(this));
		loadAd();
		cameraButton = (ImageView) findViewById(R.id.camera);
		albumButton = (ImageView) findViewById(R.id.album);
		rateButton = (ImageView) findViewById(R.id.rateus);
		moreAppsButton = (ImageView) findViewById(R.id.moreapps);
		cameraButton.setOnClickListener(new CameraLaunchClickListener(this));
		albumButton.setOnClickListener(new AlbumLaunchClickListener(this));
		rateButton.setOnClickListener(new RateAppClickListener(this));
		moreAppsButton.setOnClickListener(new WebLinkClickListener(this));
	}

	/**
	 * Shows the interstitial only when one is ready; otherwise it starts loading one for a later
	 * call and shows nothing now.
	 */
	final void showAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadAd();
		}
	}

	final void loadAd() {
		// Skips the request when an ad is already loaded, so repeated calls never replace a ready
		// ad; interstitialAd must exist, which onCreate ensures before its first call.
		if (!interstitialAd.isLoaded()) {
			AdRequest request = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(request);
		}
	}
	
	/**
	 * Same dialog as in Last_Act: full-screen, transparent and not cancelled by outside taps; the
	 * later button goes to DismissDialogClickListener2 and the go button to
	 * GrantPermissionClickListener2.
	 */
	private void showPermissionDialog(){
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setCanceledOnTouchOutside(false);
		Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
		Button btn_go = (Button) dialog.findViewById(R.id.btn_letdothis);
		btn_later.setOnClickListener(new DismissDialogClickListener2(this, dialog));
		btn_go.setOnClickListener(new GrantPermissionClickListener2(this,dialog));
		dialog.show();
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
	        String[] permissions, int[] grantResults) {  
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked and the request code is ignored, so a denied
		// storage or camera request both show the dialog again; an empty result shows nothing.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
			showPermissionDialog();
		}
   }
	 
	@SuppressLint("NewApi")
	public boolean requestStoragePermission() {
		// Below API 23 this returns true without asking. From 23 on, a missing permission triggers
		// an asynchronous request with code 1 and returns false, so callers must wait for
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
		// Same flow as requestStoragePermission but for CAMERA, with the same request code 1.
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
