/*
 * Runs a camera screen that shows a live preview through GPUImage on a GLSurfaceView and lets the
 * user apply filters, cycle the flash mode, arm a self-timer, switch cameras, take a photo or pick
 * one from the album. onCreate builds the filter registry, wires every button to onClick and
 * creates the CameraFacade and CameraSwitcher. onResume starts the preview on cameraId and onPause
 * closes the camera. So the camera exists only between those two calls. A capture tap passes the
 * permission checks, then either starts a countdown or goes to takePhoto, with or without
 * autofocus first. takePhoto picks a size and rotation and hands the JPEG to PictureSaveCallback.
 * Some state is shared through static MagicApplication fields.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritenia.bitmap.Cut_Act;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterAdjuster;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterFactory;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterRegistry;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterType;
import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.f1.magic.selfie.camera.expert.photo.editor.camera.CameraFacade;
import com.syrelix.Album_Act;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class Camera_Act extends Activity implements View.OnClickListener {
    /**
     * Overwritten on every outputMediaFile call, so it holds whichever Pictures subfolder was
     * resolved most recently.
     */
    private static File saveDir = null;
    GLSurfaceView glSurfaceView;
    /**
     * Parameters last read in the flash branch of onClick; they are edited there and written back
     * to the camera.
     */
    private Camera.Parameters cameraParams;
    Handler handler;
    private ImageButton captureButton = null;
    /**
     * Filter currently set on gpuImage. It is null until the first applyGpuFilter call, which
     * takes whatever filter it is given.
     */
    private GPUImageFilter gpuFilter;
    /**
     * Rebuilt each time gpuFilter changes, so it always wraps the current filter; filtersa33 and
     * filtersa34 call adjust(100) on it.
     */
    private FilterAdjuster filterAdjuster;
    /**
     * Filled with 33 filter types in onCreate. onClick reads the static FilterRegistry.filters
     * list by position rather than going through this instance.
     */
    private FilterRegistry filterRegistry;
    private Random random;
    private RelativeLayout timerPanel;

    ImageButton flashButton;
    TextView timerText;
    GPUImage gpuImage;
    CameraFacade myCameraFacade;
    CameraSwitcher myCameraSwitcher;
    private InterstitialAd interstitialAd;
    private SeekBar timerSeekBar;
    private View switchCameraButton;
    /**
     * Null until the first timed capture; each new timed tap cancels the previous countdown before
     * starting another.
     */
    private CountDownTimer countdownTimer = null;
    View captureOverlay;
    private SharedPreferences prefs;
    private SharedPreferences prefs2;
    /**
     * Written as a side effect of each isPreviewRatio call; it holds the width/height ratio of the
     * last size tested.
     */
    private float aspectRatio;
    /**
     * Parameters used for the next picture; takePhoto reloads them from the camera before each
     * shot.
     */
    private Camera.Parameters pictureParams;

    Boolean timerActive = true;

    /**
     * The flash is tracked as three flags, of which the flash button keeps exactly one true. It
     * starts in auto, and each tap cycles auto to off, off to on, on to auto.
     */
    Boolean flashAuto = true;
    Boolean flashOff = false;
    Boolean canSwitchCamera = true;

    /**
     * Starts at 1. onResume opens the preview with this id, and the flash button only responds
     * while it is 0.
     */
    int cameraId = 1;

    Boolean hasFlash = false;

    /**
     * Replaced with a fresh comparator each time pickPictureSize runs.
     */
    private SizeWidthComparator sizeComparator = new SizeWidthComparator(this);

    Boolean flashOn = false;

    // whether the self-timer panel is shown and capture goes through the countdown
    private boolean isTimerOn = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 11 is the album request made from onClick. Only a successful result with a
        // non-empty path hands off to Cut_Act and closes this screen; super is called either way.
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK && data != null) {
                    // The album screen returns a file path under "bitmap_root". Cut_Act gets it
                    // twice: as a file URI in the intent data and as the same extra.
                    String path = data.getStringExtra("bitmap_root");
                    if (!TextUtils.isEmpty(path)) {
                        Intent cropIntent = new Intent(this, Cut_Act.class);
                        cropIntent.setData(Uri.fromFile(new File(path)));
                        cropIntent.putExtra("bitmap_root", path);
                        // Both flags tell Cut_Act that the image came from the gallery and that
                        // the path string is already set.
                        cropIntent.putExtra("tmp_string_used", true);
                        cropIntent.putExtra("isGallery", true);
                        startActivity(cropIntent);
                        finish();
                        // This break is reached only on a valid path; every other case falls out
                        // of the switch to the same super call.
                        break;
                    }
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // A fresh Random on each resume puts a value from 0 to 5 into both static MagicApplication
        // fields, because nextInt(6) excludes 6.
        this.random = new Random();
        MagicApplication.rotationStep = this.random.nextInt(6);
        MagicApplication.selectedIndex = this.random.nextInt(6);
        super.onResume();
        overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
        // onPause closes the camera, so the preview has to be restarted here with the current
        // camera.
        if (this.myCameraSwitcher != null) {
            this.myCameraSwitcher.startPreview(this.cameraId);
        }
    }

    // first size wider than the given width with a roughly 4:3 ratio
    public Camera.Size pickPictureSize(List<Camera.Size> list, int minWidth) {
        // Sorts the caller's list in place with SizeWidthComparator. The loop then counts sizes
        // until the first one wider than minWidth with a ratio within 0.2 of 1.33. Example with
        // minWidth 800 and sizes 640x480, 1024x768, 1280x720 in that order: 640 is too narrow;
        // 1024x768 has ratio 1.333 and is returned. 1280x720 would fail anyway, since 1.78 is more
        // than 0.2 from 1.33.
        this.sizeComparator = new SizeWidthComparator(this);
        Collections.sort(list, this.sizeComparator);
        int index = 0;
        for (Camera.Size size : list) {
            if (size.width > minWidth && isPreviewRatio(size, 1.33f)) {
                break;
            }
            index++;
        }
        // An index equal to the size means nothing matched, which includes an empty list; the
        // caller then keeps the camera's current picture size.
        if (index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again
        // with the same cameraId.
        this.myCameraSwitcher.closeCamera();
        super.onPause();
    }

    /**
     * Uses an inclusive tolerance of 0.2, so a target of 1.33 accepts ratios from 1.13 to 1.53:
     * 3:2 (1.5) passes and 16:9 (1.78) fails. A zero height yields infinity or NaN, and both
     * compare false.
     */
    public boolean isPreviewRatio(Camera.Size size, float ratio) {
        this.aspectRatio = ((float) size.width) / ((float) size.height);
        if (Math.abs(this.aspectRatio - ratio) <= 0.2) {
            return true;
        }
        return false;
    }

    final void takePhoto() {
        // Needs an open camera. The parameters are read once to be edited, and read a second time
        // only for the list of supported picture sizes.
        this.pictureParams = this.myCameraSwitcher.camera.getParameters();
        Camera.Size pictureSize = pickPictureSize(this.myCameraSwitcher.camera.getParameters().getSupportedPictureSizes(), 800);
        if (pictureSize != null) {
            this.pictureParams.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // Asks for a fixed 90-degree rotation on the JPEG, whichever camera is active.
        this.pictureParams.setRotation(90);
        this.myCameraSwitcher.camera.setParameters(this.pictureParams);
        // The third argument of takePicture is the JPEG callback, so only the compressed image
        // reaches PictureSaveCallback; no shutter or raw callbacks are set.
        this.myCameraSwitcher.camera.takePicture(null, null, new PictureSaveCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imagebutton_album:
                if (hasStoragePermission()) {
                    // Request code 11 is the one onActivityResult handles. The ad call follows the
                    // album launch, so an ad that is not loaded yet only triggers a load.
                    startActivityForResult(new Intent(this, Album_Act.class), 11);
                    overridePendingTransition(R.anim.anim1s, R.anim.anim2s);
                    showAd();
                    return;
                }
                return;
            case R.id.imagebutton_camera:
                // Because of the short-circuit, storage permission is only checked, and requested,
                // once camera permission is granted. A click that triggers a request takes no
                // photo; the user has to tap again. With no camera open, a tap does nothing.
                if (hasCameraPermission() && hasStoragePermission() && this.myCameraSwitcher.camera != null) {
                    if (this.isTimerOn) {
                        // On the first timed tap countdownTimer is still null. Cancel then throws,
                        // the empty catch absorbs it, and the statements after it in the try are
                        // skipped. That is why the button image is set again below.
                        try {
                            this.countdownTimer.cancel();
                            this.captureOverlay.setVisibility(View.GONE);
                            this.timerText.setVisibility(View.GONE);
                            this.captureButton.setImageResource(R.drawable.flash_1);
                        } catch (Exception e) {
                        }
                        this.captureButton.setImageResource(R.drawable.flash_1);
                        // Total time is (delay + 3) * 800 ms with 800 ms ticks. With the default
                        // delay of 8 that is 11 * 800 = 8800 ms, about eleven ticks.
                        this.countdownTimer = new CountdownTimerTask(this, (getCaptureDelay() + 3) * 800, 800L).start();
                        return;
                    }
                    // In continuous-picture focus the shot is taken at once; in any other mode
                    // autofocus runs first and AutoFocusListener receives its result.
                    if (this.myCameraSwitcher.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        takePhoto();
                        return;
                    }
                    this.myCameraSwitcher.camera.autoFocus(new AutoFocusListener(this));
                }
                return;
            case R.id.imagebutton_timer:
                try {
                    // A second tap on the timer button only hides the panel and clears isTimerOn;
                    // a running countdown is left alone.
                    if (this.isTimerOn) {
                        this.isTimerOn = false;
                        this.timerPanel.setVisibility(View.GONE);
                        return;
                    }
                    this.timerPanel.setVisibility(View.VISIBLE);
                    this.isTimerOn = true;
                    // Arming the timer resets the seek bar and label to 3. The Handler is created
                    // here on the UI thread, so it posts to the main looper, and the HintTimer
                    // runnable runs on a new background thread.
                    this.timerSeekBar.setProgress(3);
                    this.timerText.setText("3");
                    this.timerText.setVisibility(View.VISIBLE);
                    this.timerActive = true;
                    this.handler = new Handler();
                    new Thread(new HintTimer(this)).start();
                    return;
                } catch (Exception e2) {
                    return;
                }
            case R.id.imagebutton_flashlight:
                // The flash button does nothing unless cameraId is 0 and that camera is open.
                if (this.cameraId == 0 && this.myCameraSwitcher.camera != null) {
                    this.cameraParams = this.myCameraSwitcher.camera.getParameters();
                    // Example: from auto one tap gives off, the next gives on, the next gives auto
                    // again. The flags advance even if the device does not support the new mode.
                    if (this.hasFlash) {
                        if (this.flashAuto) {
                            this.flashAuto = false;
                            this.flashOn = false;
                            this.flashOff = true;
                        } else if (this.flashOn) {
                            this.flashAuto = true;
                            this.flashOn = false;
                            this.flashOff = false;
                        } else if (this.flashOff) {
                            this.flashAuto = false;
                            this.flashOn = true;
                            this.flashOff = false;
                        }

                        this.flashButton = (ImageButton) findViewById(R.id.imagebutton_flashlight);
                        List<String> supportedFlashModes = null;
                        // The parameters are read again here. A mode is applied, and the icon
                        // changed, only when it is in the supported list; otherwise the flags
                        // change while the icon and flash mode stay as they were.
                        if (this.myCameraSwitcher.camera != null) {
                            this.cameraParams = this.myCameraSwitcher.camera.getParameters();
                            supportedFlashModes = this.cameraParams.getSupportedFlashModes();
                        }
                        if (this.flashAuto && supportedFlashModes.contains("auto")) {
                            this.cameraParams.setFlashMode("auto");
                            this.flashButton.setImageResource(R.drawable.col_7);
                        } else if (this.flashOn && supportedFlashModes.contains("on")) {
                            this.cameraParams.setFlashMode("on");
                            this.flashButton.setImageResource(R.drawable.col_10);
                        } else if (this.flashOff && supportedFlashModes.contains("off")) {
                            this.flashButton.setImageResource(R.drawable.col_9);
                            this.cameraParams.setFlashMode("off");
                        }
                    }
                    // Written back even when hasFlash is false, in which case the parameters are
                    // unchanged.
                    this.myCameraSwitcher.camera.setParameters(this.cameraParams);
                }
                return;
            case R.id.imagebutton_camera_rear:
                // Switching only happens while canSwitchCamera is true, and this branch clears it.
                if (this.canSwitchCamera) {
                    this.canSwitchCamera = false;
                    this.myCameraSwitcher.switchCamera();
                    return;
                }
                return;
            case R.id.filtersa1:
                // Buttons map to registry positions out of step with their ids. filtersa1 uses 21
                // and filtersa22 uses 0. filtersa2 to filtersa18 and filtersa20 to filtersa27
                // (other than 22) use their number minus one, and filtersa29 to filtersa34 use
                // their number minus two. Position 18 is never chosen here.
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(21)));
                return;
            case R.id.filtersa2:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(1)));

                return;
            case R.id.filtersa3:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(2)));

                return;
            case R.id.filtersa4:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(3)));

                return;
            case R.id.filtersa5:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(4)));

                return;
            case R.id.filtersa6:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(5)));

                return;
            case R.id.filtersa7:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(6)));

                return;
            case R.id.filtersa8:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(7)));

                return;
            case R.id.filtersa9:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(8)));

                return;
            case R.id.filtersa10:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(9)));

                return;
            case R.id.filtersa11:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(10)));

                return;
            case R.id.filtersa12:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(11)));

                return;
            case R.id.filtersa13:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(12)));

                return;
            case R.id.filtersa14:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(13)));

                return;
            case R.id.filtersa15:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(14)));

                return;
            case R.id.filtersa16:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(15)));

                return;
            case R.id.filtersa17:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(16)));

                return;
            case R.id.filtersa18:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(17)));

                return;
            case R.id.filtersa20:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(19)));

                return;
            case R.id.filtersa21:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(20)));

                return;
            case R.id.filtersa22:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(0)));

                return;
            case R.id.filtersa23:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(22)));

                return;
            case R.id.filtersa24:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(23)));

                return;
            case R.id.filtersa25:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(24)));

                return;
            case R.id.filtersa26:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(25)));

                return;
            case R.id.filtersa27:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(26)));

                return;
            case R.id.filtersa29:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(27)));

                return;
            case R.id.filtersa30:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(28)));

                return;
            case R.id.filtersa31:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(29)));

                return;
            case R.id.filtersa32:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(30)));

                return;
            case R.id.filtersa33:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(31)));

                // After the filter is applied, its adjuster is set to 100. If the new filter had
                // the same class as the current one, the existing filter and adjuster are the ones
                // adjusted.
                if (this.filterAdjuster != null) {
                    this.filterAdjuster.adjust(100);
                    return;
                }
                return;
            case R.id.filtersa34:
                applyGpuFilter(FilterFactory.createFilterForType(this, FilterRegistry.filters.get(32)));

                if (this.filterAdjuster != null) {
                    this.filterAdjuster.adjust(100);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    static File outputMediaFile(int type) {
        // Folder named MagicApplication.appName under the public Pictures directory. It is created
        // if missing, and null is returned when it can neither be found nor made.
        saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MagicApplication.appName);
        if (saveDir.exists() || saveDir.mkdirs()) {
            // The timestamp has whole-second resolution, so two calls in the same second produce
            // the same file name.
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = null;
            // Type 1 gives IMG_<stamp>.jpg and type 2 gives VID_<stamp>.mp4; any other type
            // returns null even when the folder exists.
            if (type == 1) {
                file = new File(saveDir.getPath() + File.separator + "IMG_" + format + ".jpg");
            } else if (type == 2) {
                file = new File(saveDir.getPath() + File.separator + "VID_" + format + ".mp4");
            }
            return file;
        }
        return null;
    }

    /**
     * The first call installs whatever filter it gets. After that, a null filter is ignored. A
     * filter of the same class as the current one is also dropped, which keeps the current
     * filter's adjustments.
     */
    private void applyGpuFilter(GPUImageFilter filter) {
        if (this.gpuFilter == null) {
            this.gpuFilter = filter;
            this.gpuImage.setFilter(this.gpuFilter);
            this.filterAdjuster = new FilterAdjuster(this.gpuFilter);

            return;
        }
        if (filter != null) {
            if (!this.gpuFilter.getClass().equals(filter.getClass())) {
                this.gpuFilter = filter;
                this.gpuImage.setFilter(this.gpuFilter);
                this.filterAdjuster = new FilterAdjuster(this.gpuFilter);

            }
        }

    }

    public int getCaptureDelay() {
        // Reads the key "getCaptureTimeDelay" from the default preferences; setCaptureDelay writes
        // the same key.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int delay = 8;
        if (this.prefs != null) {
            // -1 marks an unset key. In that case 8 is stored so later reads find it, and used.
            delay = this.prefs.getInt("getCaptureTimeDelay", -1);
            if (delay == -1) {
                delay = 8;
                // commit writes synchronously, so the default is stored before the value is
                // returned.
                this.prefs.edit().putInt("getCaptureTimeDelay", 8).commit();
            }
        }
        return delay;
    }

    public void captureWithFocus() {
        // Resets the capture button image. It then shoots right away under continuous-picture
        // focus, or runs autofocus with AutoFocusListener2 otherwise. In both paths an exception
        // hides the overlay so the preview is not left covered.
        this.captureButton.setImageResource(R.drawable.flash_1);
        try {
            if (this.myCameraSwitcher.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                takePhoto();
                this.captureOverlay.setVisibility(View.GONE);
            } else {
                this.myCameraSwitcher.camera.autoFocus(new AutoFocusListener2(this));
            }
        } catch (Exception e) {
            this.captureOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Persists the delay under the key getCaptureDelay reads; commit blocks until the write is
     * done.
     */
    public void setCaptureDelay(int delay) {
        this.prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
        if (this.prefs2 != null) {
            this.prefs2.edit().putInt("getCaptureTimeDelay", delay).commit();
        }
    }

    final void showAd() {
        // A tap while no ad is loaded starts a load instead of showing anything, so the ad appears
        // at a later call.
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            loadAd();
        } else {
            this.interstitialAd.show();
        }
    }

    final void loadAd() {
        if (!this.interstitialAd.isLoaded()) {
            // The request is tagged for child-directed treatment, and no load is started while an
            // ad is already loaded.
            AdRequest request = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true)
                    .build();
            this.interstitialAd.loadAd(request);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);

        // The interstitial is created and a first load started before anything else, so an ad may
        // be ready by the first album tap.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        this.interstitialAd.setAdListener(new InterstitialCloseListener(this));
        loadAd();

        MagicApplication.packageName = getPackageName();
        MagicApplication.appTitle = getResources().getString(R.string.app_name);
        // Registers 33 filter types. onClick picks from FilterRegistry.filters at positions 0 to
        // 32, so that these calls and the button-to-position mapping in onClick have to change
        // together.
        this.filterRegistry = new FilterRegistry();
        this.filterRegistry.addFilter("1977", FilterType.I_1977);
        this.filterRegistry.addFilter("Amaro", FilterType.I_AMARO);
        this.filterRegistry.addFilter("Brannan", FilterType.I_BRANNAN);
        this.filterRegistry.addFilter("Earlybird", FilterType.I_EARLYBIRD);
        this.filterRegistry.addFilter("Hefe", FilterType.I_HEFE);
        this.filterRegistry.addFilter("Hudson", FilterType.I_HUDSON);
        this.filterRegistry.addFilter("Inkwell", FilterType.I_INKWELL);
        this.filterRegistry.addFilter("Lomo", FilterType.I_LOMO);
        this.filterRegistry.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
        this.filterRegistry.addFilter("Nashville", FilterType.I_NASHVILLE);
        this.filterRegistry.addFilter("Rise", FilterType.I_RISE);
        this.filterRegistry.addFilter("Sierra", FilterType.I_SIERRA);
        this.filterRegistry.addFilter("sutro", FilterType.I_SUTRO);
        this.filterRegistry.addFilter("Toaster", FilterType.I_TOASTER);
        this.filterRegistry.addFilter("Valencia", FilterType.I_VALENCIA);
        this.filterRegistry.addFilter("Walden", FilterType.I_WALDEN);
        this.filterRegistry.addFilter("Xproll", FilterType.I_XPROII);
        this.filterRegistry.addFilter("Contrast", FilterType.CONTRAST);
        this.filterRegistry.addFilter("Brightness", FilterType.BRIGHTNESS);
        this.filterRegistry.addFilter("Sepia", FilterType.SEPIA);
        this.filterRegistry.addFilter("Vignette", FilterType.VIGNETTE);
        this.filterRegistry.addFilter("ToneCurve", FilterType.TONE_CURVE);
        this.filterRegistry.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
        this.filterRegistry.addFilter("SOBEL_EDGE_DETECTION", FilterType.SOBEL_EDGE_DETECTION);
        this.filterRegistry.addFilter("SHARPEN", FilterType.SHARPEN);
        this.filterRegistry.addFilter("GRAYSCALE", FilterType.GRAYSCALE);
        this.filterRegistry.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
        this.filterRegistry.addFilter("Posterize", FilterType.POSTERIZE);
        this.filterRegistry.addFilter("Invert", FilterType.INVERT);
        this.filterRegistry.addFilter("Hue", FilterType.HUE);
        this.filterRegistry.addFilter("Monochrome", FilterType.MONOCHROME);
        this.filterRegistry.addFilter("Emboss", FilterType.EMBOSS);
        this.filterRegistry.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        // Every button goes to this activity's onClick, which dispatches by view id, so the order
        // of these registrations does not matter.
        findViewById(R.id.imagebutton_album).setOnClickListener(this);
        findViewById(R.id.filtersa27).setOnClickListener(this);
        findViewById(R.id.filtersa29).setOnClickListener(this);
        findViewById(R.id.filtersa1).setOnClickListener(this);
        findViewById(R.id.filtersa2).setOnClickListener(this);
        findViewById(R.id.filtersa3).setOnClickListener(this);
        findViewById(R.id.filtersa4).setOnClickListener(this);
        findViewById(R.id.filtersa5).setOnClickListener(this);
        findViewById(R.id.filtersa6).setOnClickListener(this);
        findViewById(R.id.filtersa7).setOnClickListener(this);
        findViewById(R.id.filtersa8).setOnClickListener(this);
        findViewById(R.id.filtersa9).setOnClickListener(this);
        findViewById(R.id.filtersa10).setOnClickListener(this);
        findViewById(R.id.filtersa12).setOnClickListener(this);
        findViewById(R.id.filtersa13).setOnClickListener(this);
        findViewById(R.id.filtersa14).setOnClickListener(this);
        findViewById(R.id.filtersa15).setOnClickListener(this);
        findViewById(R.id.filtersa16).setOnClickListener(this);
        findViewById(R.id.filtersa17).setOnClickListener(this);
        findViewById(R.id.filtersa18).setOnClickListener(this);
        findViewById(R.id.filtersa20).setOnClickListener(this);
        findViewById(R.id.filtersa21).setOnClickListener(this);
        findViewById(R.id.filtersa22).setOnClickListener(this);
        findViewById(R.id.filtersa23).setOnClickListener(this);
        findViewById(R.id.filtersa24).setOnClickListener(this);
        findViewById(R.id.filtersa25).setOnClickListener(this);
        findViewById(R.id.filtersa26).setOnClickListener(this);
        findViewById(R.id.imagebutton_camera).setOnClickListener(this);
        findViewById(R.id.imagebutton_flashlight).setOnClickListener(this);
        findViewById(R.id.imagebutton_timer).setOnClickListener(this);
        findViewById(R.id.filtersa11).setOnClickListener(this);
        findViewById(R.id.filtersa30).setOnClickListener(this);
        findViewById(R.id.filtersa31).setOnClickListener(this);
        findViewById(R.id.filtersa32).setOnClickListener(this);
        findViewById(R.id.filtersa33).setOnClickListener(this);
        findViewById(R.id.filtersa34).setOnClickListener(this);
        this.captureButton = (ImageButton) findViewById(R.id.imagebutton_camera);
        this.timerSeekBar = (SeekBar) findViewById(R.id.seekbar_1);
        this.timerPanel = (RelativeLayout) findViewById(R.id.relivelayout_3);
        this.captureOverlay = findViewById(R.id.relivelayout_1);
        this.flashButton = (ImageButton) findViewById(R.id.imagebutton_flashlight);
        this.timerText = (TextView) findViewById(R.id.textview_timer_1);
        // GPUImage draws onto the cameraview_1 surface; applyGpuFilter changes what it renders.
        this.gpuImage = new GPUImage(this);
        this.gpuImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.cameraview_1));
        this.myCameraFacade = new CameraFacade(this);
        this.myCameraSwitcher = new CameraSwitcher(this);
        this.switchCameraButton = findViewById(R.id.imagebutton_camera_rear);
        this.switchCameraButton.setOnClickListener(this);
        // The switch button stays visible only when both a front and a back camera are reported.
        if (!this.myCameraFacade.hasFrontCamera() || !this.myCameraFacade.hasBackCamera()) {
            this.switchCameraButton.setVisibility(View.GONE);
        }
        // The seek bar is the one inside the timer panel, which the timer button resets to 3.
        this.timerSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));


        // This is a device-wide feature check, not one per camera; the flash branch also requires
        // cameraId 0.
        this.hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    protected Bitmap rotateBitmap(Bitmap bitmap) {
        // A flip, a 270-degree rotation and another flip reduce to rotating by -270 degrees, that
        // is 90 degrees clockwise. The input bitmap is stored in MagicApplication.editedBitmap
        // first and then replaced by the filtered rotated copy, which is also returned.
        Matrix matrix = new Matrix();
        matrix.setScale(-1.0f, 1.0f);
        matrix.postRotate(270.0f);
        matrix.postScale(-1.0f, 1.0f);
        MagicApplication.hasEditedBitmap = true;
        MagicApplication.editedBitmap = bitmap;
        MagicApplication.editedBitmap = Bitmap.createBitmap(MagicApplication.editedBitmap, 0, 0, MagicApplication.editedBitmap.getWidth(), MagicApplication.editedBitmap.getHeight(), matrix, true);
        return MagicApplication.editedBitmap;
    }

    private void showPermissionDialog() {
        // Full-screen no-title theme with a transparent window background. Touching outside does
        // not close it, so one of its two buttons has to be used.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The title bar must be removed before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.permission_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button btnMaybeLater = (Button) dialog.findViewById(R.id.btn_later);
        Button btnLetDoThis = (Button) dialog.findViewById(R.id.btn_letdothis);
        // Later goes to DismissDialogClickListener and the other button to ConfirmListener; both
        // receive the dialog so they can close it.
        btnMaybeLater.setOnClickListener(new DismissDialogClickListener(this, dialog));
        btnLetDoThis.setOnClickListener(new ConfirmListener(this, dialog));
        dialog.show();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permission requests use code 1, and the code is not checked here, so a denial of
        // either one shows the same dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Anything but granted brings up the explanation
        // dialog.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    @SuppressLint({"NewApi"})
    public boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install, so true is returned without a check;
        // the version test also guards the API 23 call to checkSelfPermission.
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request runs asynchronously and this returns false at once; the outcome arrives
        // later in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    @SuppressLint({"NewApi"})
    public boolean hasCameraPermission() {
        // Same pattern as the storage check: true below API 23 or when granted; otherwise a
        // request is started and false is returned.
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        return false;
    }

}
