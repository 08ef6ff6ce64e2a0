/*
 * Dispatches the crop screen's taps by view id. One button stores the cropped bitmap in
 * MagicApplication.photoBitmap and moves on to Album_Act, one rotates the image a quarter turn,
 * and the rest set the crop view's aspect mode. It keeps the activity so it can reach its
 * package-visible cropView, pendingAd and ad methods.
 */
package com.pritenia.bitmap;

import android.content.Intent;
import android.view.View;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.prirara.selfie.camera.expert.photo.editor.file.Album_Act;
import com.prirara.selfie.camera.expert.photo.editor.file.MagicApplication;

class RatioClickListener implements View.OnClickListener {
  final Cut_Act activity;

  RatioClickListener(Cut_Act act) {
    this.activity = act;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      
		case R.id.button2x:
			// The crop is taken and stored before finish, while the crop view still holds the
			// image.
			MagicApplication.photoBitmap = activity.cropView.getCroppedBitmap();
			Intent intent =  new Intent(activity, Album_Act.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
			// Runs after navigation; if no interstitial is loaded yet, showAd starts a load
			// instead of showing one.
			activity.showAd();
        	break;
	   case R.id.rotatexc:
	          activity.cropView.rotateImage(Rotation.ROTATE_90D);
	          // The ad is shown once per time pendingAd is set, and the flag is then cleared.
	          if (activity.pendingAd) {
	              activity.showAd();
	              activity.pendingAd = false;
	          }
	        break;
	  case R.id.img1x:
          activity.cropView.setCropMode(CropMode.RATIO_FIT_IMAGE);
          break;
      case R.id.img2x:
          activity.cropView.setCropMode(CropMode.RATIO_FREE);
        break;
      case R.id.img3x:
          activity.cropView.setCropMode(CropMode.CIRCLE);
          break;
      case R.id.img4x:
          activity.cropView.setCropMode(CropMode.RATIO_1_1);
          break;
      case R.id.img5x:
          activity.cropView.setCropMode(CropMode.RATIO_3_4);
          break;
      case R.id.img6x:
          activity.cropView.setCropMode(CropMode.RATIO_4_3);
          break;
      case R.id.img7x:
          activity.cropView.setCropMode(CropMode.RATIO_9_16);
          break;
      case R.id.img8x:
          activity.cropView.setCropMode(CropMode.RATIO_16_9);
          break;
      case R.id.img9x:
          // img9x has no preset mode, so it sets a custom 7 to 5 ratio.
          activity.cropView.setCustomRatio(7, 5);
          
    }
  }
}
