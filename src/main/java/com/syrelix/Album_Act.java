/*
 * Shows a full-screen picture picker that returns one image file path to whoever started it.
 * onCreate sets up the window and layout, loads a native ad or collapses its view depending on
 * network availability, and then hands the album layout to GalleryController. When a grid image is
 * tapped, the controller calls onPathSelected, which returns the path as the "bitmap_root" extra
 * with RESULT_OK. A back press returns RESULT_CANCELED instead. The ad view's resume, pause and
 * destroy follow the activity's lifecycle.
 */
package com.syrelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.prirara.selfie.camera.expert.photo.editor.file.MagicApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Album_Act extends Activity implements PathCallback {
    private LinearLayout mainLayout;
    private NativeExpressAdView adView;
    private GalleryController gallery;
    
    /**
     * Static, so every instance shares it, and it is reset to zero on each onCreate.
     */
    public static int currentIndex=0;
    
    @Override
    public void onBackPressed()
    {
    	// The result is set before finishing so the caller receives RESULT_CANCELED rather than no
    	// result.
    	this.setResult(RESULT_CANCELED);
		this.finish();
    	super.onBackPressed();
    }
    
    @Override
	public void onPathSelected(String path) {
                // The caller reads the picked path from the "bitmap_root" extra; setResult must
                // come before finish for it to be delivered.
                Intent intent = new Intent();
                intent.putExtra("bitmap_root", path);
                setResult(RESULT_OK, intent);
                finish();
	}
    
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Remove notification bar
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		
		// The window feature and fullscreen flag are applied before setContentView, because
		// requestWindowFeature has to be called before content is added.
		setContentView(R.layout.album);
		// Any exception while finding or loading the ad is swallowed, so the picker still opens
		// without an ad.
		try { 
	    	if(MagicApplication.isNetworkAvailable(getApplicationContext()))
		    {
	    		adView = (NativeExpressAdView)findViewById(R.id.adView);
		        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build(); 
		        adView.loadAd(adRequest);
			}else {
				adView = (NativeExpressAdView)findViewById(R.id.adView);
				// Without a network the ad view keeps its place in the layout but takes no height.
				adView.getLayoutParams().height = 0;
				}
	    } catch (Exception ex)
	    {
	    	
	    }
		
		mainLayout = (LinearLayout) findViewById(R.id.main_lin_album); 
		// The controller queries MediaStore in its constructor, so the folder list and the default
		// folder's images are loaded synchronously during onCreate.
		gallery = new GalleryController(Album_Act.this, mainLayout, this);
		currentIndex=0;

    }
    
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null if an exception came before findViewById returned, so each lifecycle
        // hook checks it first.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
