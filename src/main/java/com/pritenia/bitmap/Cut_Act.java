/*
 * Screen that loads an image file named in the launching intent, shows it in a CropImageView, and
 * lets the user pick a crop ratio, rotate, and continue with the cropped result. onCreate sets up
 * an interstitial and a banner ad, wires one shared RatioClickListener to every control, then
 * decodes the bitmap with loadBitmap and hands it to the crop view. After each close,
 * AdCloseListener calls loadAd to reload the interstitial, and showAd displays it when the user
 * moves on. A decoding failure opens Camera_Act and closes this screen.
 */
package com.pritenia.bitmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.prirara.selfie.camera.expert.photo.editor.file.Camera_Act;
import com.prirara.selfie.camera.expert.photo.editor.file.MagicApplication;
import com.syrelix.BitmapUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Cut_Act extends Activity {
  /**
   * Package-visible so RatioClickListener can read the crop result and change the crop mode.
   */
  CropImageView cropView;
  /**
   * Decoded image for the crop view; it is recycled before each new decode so only one copy is
   * held here.
   */
  private Bitmap sourceBitmap;
  /**
   * Target size passed to the decoder; rebuilt from the display on each load and cut to a third
   * for large images.
   */
  private Point screenSize;
  /**
   * One listener instance serves every button and tells them apart by view id.
   */
  private final View.OnClickListener clickListener = new RatioClickListener(
		this);
  private boolean useTmpString ;
  /**
   * Path from the intent extra bitmap_root; the bounds probe in loadBitmap always reads this field
   * rather than its argument.
   */
  private String bitmapPath;
  private InterstitialAd interstitialAd;
  private AdView bannerAd;
  /**
   * Checked and cleared by the rotate button, so one ad is shown per time it is set.
   */
  boolean pendingAd;

  @SuppressLint("NewApi")
  private Point getScreenSize() {
    Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
			.getDefaultDisplay();
    Point point = new Point();
    // Display.getSize does not exist on older platform versions, where the call throws
    // NoSuchMethodError; the catch falls back to the deprecated width and height getters.
    try {
      display.getSize(point);
    } catch (NoSuchMethodError er) {
      point.x = display.getWidth();
      point.y = display.getHeight();
    }
    return point;
  }

  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cut);

    // The interstitial must exist before loadAd runs, because loadAd calls isLoaded on it without
    // a null check.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
    interstitialAd.setAdListener(new AdCloseListener(this));
    loadAd();

    // Without a network the banner gets no request and is collapsed to zero height, so it takes no
    // layout space.
    if(MagicApplication.isNetworkAvailable(Cut_Act.this)){
      bannerAd = (AdView) findViewById(R.id.banner);
      AdRequest bannerRequest = new AdRequest.Builder()
          .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
          .tagForChildDirectedTreatment(true).build();
      bannerAd.loadAd(bannerRequest);
    }
	else{
		bannerAd = (AdView) findViewById(R.id.banner);
		bannerAd.getLayoutParams().height = 0;
    }

    cropView = (CropImageView) findViewById(R.id.main_imbx_view);
    findViewById(R.id.button2x).setOnClickListener(this.clickListener);

    findViewById(R.id.img1x).setOnClickListener(this.clickListener);
    findViewById(R.id.img4x).setOnClickListener(this.clickListener);
    findViewById(R.id.img5x).setOnClickListener(this.clickListener);
    findViewById(R.id.img6x).setOnClickListener(this.clickListener);
    findViewById(R.id.img7x).setOnClickListener(this.clickListener);
    findViewById(R.id.img8x).setOnClickListener(this.clickListener);
	findViewById(R.id.img2x).setOnClickListener(this.clickListener);
    findViewById(R.id.rotatexc).setOnClickListener(this.clickListener);
    findViewById(R.id.img9x).setOnClickListener(this.clickListener);
    findViewById(R.id.img3x).setOnClickListener(this.clickListener);

    this.screenSize = getScreenSize();
    Intent intent = getIntent();
    if (intent != null) {
      // Both extras are optional: a missing path leaves bitmapPath null, and the flag defaults to
      // false.
      this.bitmapPath = intent.getStringExtra("bitmap_root");
      this.useTmpString = intent.getBooleanExtra("tmp_string_used", false);
      loadBitmap(true, this.bitmapPath);
    }

    cropView.setImageBitmap(this.sourceBitmap);

  }

  /**
   * Decodes path into sourceBitmap, scaled toward the screen size. The isInitial flag picks
   * between two branches that run the same steps. On out-of-memory or any other exception it opens
   * Camera_Act and finishes.
   */
  private void loadBitmap(boolean isInitial, String path) {
    // The display is re-read on every call because the divide-by-three below mutates the Point;
    // reusing it would shrink the target each time.
    screenSize = null;
    screenSize = getScreenSize();

    if (isInitial) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only decode fills outWidth and outHeight without allocating pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(this.bitmapPath, options);

      // If either side is 1500 px or more, the target becomes a third of the screen, so a
      // 1080x1920 screen gives 360x640; integer division rounds down.
      if (options.outHeight >= 1500 || options.outWidth >= 1500) {
        this.screenSize.x = (this.screenSize.x / 3);
        this.screenSize.y = (this.screenSize.y / 3);
      }

      // The old pixels are freed before decoding, which leaves memory for the new bitmap.
      if (this.sourceBitmap != null) {
        this.sourceBitmap.recycle();
        this.sourceBitmap = null;
      }

      try {
        this.sourceBitmap = BitmapUtils.decodeFile(path, this.screenSize);
      } catch (OutOfMemoryError e) {
        if (this.sourceBitmap != null) {
          this.sourceBitmap.recycle();
          this.sourceBitmap = null;
          System.gc();
        }
        startActivity(new Intent(getApplicationContext(), Camera_Act.class));
        finish();
      } catch (Exception e) {
        startActivity(new Intent(getApplicationContext(), Camera_Act.class));
        finish();
      }
    } else {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(this.bitmapPath, options);

      if (options.outHeight >= 1500 || options.outWidth >= 1500) {
        this.screenSize.x = (this.screenSize.x / 3);
        this.screenSize.y = (this.screenSize.y / 3);
      }

      if (this.sourceBitmap != null) {
        this.sourceBitmap.recycle();
        this.sourceBitmap = null;
      }

      try {
        this.sourceBitmap = BitmapUtils.decodeFile(path, this.screenSize);
      } catch (OutOfMemoryError e) {
        if (this.sourceBitmap != null) {
          this.sourceBitmap.recycle();
          this.sourceBitmap = null;
          System.gc();
        }
        startActivity(new Intent(getApplicationContext(), Camera_Act.class));
        finish();
      } catch (Exception e) {
        startActivity(new Intent(getApplicationContext(), Camera_Act.class));
        finish();
      }
    }
  }

  /**
   * Shows the interstitial only when one is loaded; otherwise it starts a load so a later call can
   * show it.
   */
  final void showAd() {
   
      if (interstitialAd != null && interstitialAd.isLoaded()) {
    	  interstitialAd.show();
		}
		else {
			loadAd();
		}
  }

  /**
   * Sends no request while an ad is already loaded, so repeated calls from showAd and
   * AdCloseListener are harmless; each request is tagged for child-directed treatment.
   */
  final void loadAd() {
      if (!interstitialAd.isLoaded()) {

      AdRequest adRequest = new AdRequest.Builder()
              .tagForChildDirectedTreatment(true).build();

		interstitialAd.loadAd(adRequest);
	}
  }

   @Override
public void onPause() {
   // The banner follows the activity lifecycle: it is paused here, resumed in onResume and
   // destroyed in onDestroy.
   if (bannerAd != null) {
	bannerAd.pause();
	}
    super.onPause();
}

@Override
public void onResume() {
   super.onResume();

  if (bannerAd != null) {
   bannerAd.resume();
	}

    // Applies the enter and exit animations each time the screen returns to the front.
    overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
}

@Override
public void onDestroy() {
  if (bannerAd != null) {
   bannerAd.destroy();
	}

    super.onDestroy();
}

  @Override
  protected void onRestart() {
    super.onRestart();

    try {
      // When the activity comes back after MagicApplication.backgroundBitmap has been cleared, it
      // closes itself; any exception here shows a retry toast instead.
      if (MagicApplication.backgroundBitmap == null) {
        finish();
      }
    } catch (Exception e) {
      Toast.makeText(Cut_Act.this, "Please Try Again...", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
