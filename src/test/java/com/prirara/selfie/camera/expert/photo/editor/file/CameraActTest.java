/*
 * Robolectric tests for the camera screen Camera_Act, with camera hardware supplied by
 * ShadowCameraDevice. They cover the filter buttons on the live preview, capture and save, the
 * countdown timer, flash and camera switching, picking a photo from the album, choosing a picture
 * size and naming output files. Each test grants camera and storage permissions before building
 * the activity, and it reads private state such as the GPUImage filter and renderer by reflection.
 * Capture finishes on a background task, so the tests poll the main looper until the next screen
 * is started.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.f1.magic.selfie.camera.expert.photo.editor.FilterFactory;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterType;
import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.f1.magic.selfie.camera.expert.photo.editor.shadows.ShadowCameraDevice;
import com.pritenia.bitmap.Cut_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraDevice.class)
public class CameraActTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Permissions are granted before setup, because setup runs the create, start and resume steps
	 * in which the camera is opened.
	 */
	private Camera_Act open() {
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Robolectric.buildActivity(Camera_Act.class).setup().get();
	}

	private static void idle() {
		// Runs the tasks now queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The capture saves in an AsyncTask, then reports on the main looper. */
	private static Intent nextScreen(Camera_Act act) throws InterruptedException {
		// Tries up to 100 times, 50 ms apart, for about 5 s in all, letting the main looper post
		// the save result. Peek leaves the intent in place; getNextStartedActivity then takes it.
		for (int i = 0; i < 100 && shadowOf(act).peekNextStartedActivity() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		return shadowOf(act).getNextStartedActivity();
	}

	private static int icon(Camera_Act act) {
		// The resource id the flash button's drawable was created from, so the icon can be
		// compared with R.drawable ids.
		return shadowOf(((ImageButton) act.findViewById(R.id.imagebutton_flashlight)).getDrawable()).getCreatedFromResId();
	}

	private static GPUImageFilter filter(Camera_Act act) {
		return ReflectionHelpers.getField(act.gpuImage, "mFilter");
	}

	@Test
	public void filterButtonsSetTheirFilterOnTheLivePreview() {
		Camera_Act act = open();
		// After setup the front camera is open and has not been released.
		assertFalse(shadowOf(act.myCameraSwitcher.camera).isReleased());
		// the front camera 1 (orientation 270) is handed to the GPU preview
		Object renderer = ReflectionHelpers.getField(act.gpuImage, "mRenderer");
		// The front camera's orientation of 270 shows up as the renderer's ROTATION_270.
		assertEquals(Rotation.ROTATION_270, ReflectionHelpers.getField(renderer, "mRotation"));
		act.findViewById(R.id.filtersa22).performClick();
		// filtersa22 gives the same class the factory makes for I_1977.
		assertEquals(FilterFactory.createFilterForType(act, FilterType.I_1977).getClass(), filter(act).getClass());
		act.findViewById(R.id.filtersa33).performClick();
		// filtersa33 leaves an intensity of 4 and filtersa34 leaves shadows 1 and highlights 0,
		// the values the adjuster sets at full strength.
		assertEquals(4f, (float) ReflectionHelpers.getField(filter(act), "mIntensity"), 0f);
		act.findViewById(R.id.filtersa34).performClick();
		assertEquals(1f, (float) ReflectionHelpers.getField(filter(act), "mShadows"), 0f);
		assertEquals(0f, (float) ReflectionHelpers.getField(filter(act), "mHighlights"), 0f);
	}

	@Test
	public void captureSavesTheFrameUprightAndOpensTheShareScreen() throws Exception {
		// A 640x480 frame whose left half (x 0 to 320) is red and right half is blue. The shadow
		// camera returns it as the taken picture.
		Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(frame);
		canvas.clipRect(0, 0, 320, 480);
		canvas.drawColor(Color.RED);
		ShadowCameraDevice.setPicture(frame);
		Camera_Act act = open();
		Camera camera = act.myCameraSwitcher.camera;
		act.findViewById(R.id.imagebutton_camera).performClick();
		// The shutter asks for autofocus before taking the picture.
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		assertEquals(Last_Act.class.getName(), nextScreen(act).getComponent().getClassName());
		// Once the share screen has started, the camera screen finishes.
		assertTrue(act.isFinishing());
		Camera.Parameters shot = camera.getParameters();
		// The picture is requested at 1280x960, with the rotation parameter set to "90".
		assertEquals(Arrays.asList(1280, 960, "90"), Arrays.asList(shot.getPictureSize().width,
				shot.getPictureSize().height, shot.get("rotation")));
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				MagicApplication.appName);
		// the temporary IMG_ file is gone, <millis>.jpg holds the frame turned a quarter clockwise
		assertTrue(MagicApplication.imageFileName.matches("\\d{13}\\.jpg"));
		// The folder holds exactly one file, the final name.
		assertEquals(Arrays.asList(MagicApplication.imageFileName), Arrays.asList(dir.list()));
		Bitmap saved = BitmapFactory.decodeFile(new File(dir, MagicApplication.imageFileName).getPath());
		// 480x640 swaps the sides of the 640x480 frame. A clockwise quarter turn moves the red
		// left half to the top, so (240,100) is red and (240,540) is blue.
		assertEquals(Arrays.asList(480, 640), Arrays.asList(saved.getWidth(), saved.getHeight()));
		assertTrue(Color.red(saved.getPixel(240, 100)) > 200 && Color.blue(saved.getPixel(240, 100)) < 50);
		assertTrue(Color.blue(saved.getPixel(240, 540)) > 200 && Color.red(saved.getPixel(240, 540)) < 50);
	}

	@Test
	public void timerCountsDownIn800msTicksThenShoots() throws Exception {
		Camera_Act act = open();
		// With no saved value, the delay is 8.
		assertEquals(8, act.getCaptureDelay()); // the default delay, before any is kept
		act.findViewById(R.id.imagebutton_timer).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.relivelayout_3).getVisibility());
		((SeekBar) act.findViewById(R.id.seekbar_1)).setProgress(5);
		// The slider value is saved at once under the key getCaptureTimeDelay.
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("getCaptureTimeDelay", -1));
		// the slider's label hides by itself about a second later
		for (int i = 0; i < 60 && act.timerActive; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(View.GONE, act.timerText.getVisibility());
		Camera camera = act.myCameraSwitcher.camera;
		act.findViewById(R.id.imagebutton_camera).performClick();
		// With a delay of 5, the label shows "1" after five 800 ms ticks. No autofocus or next
		// screen has happened yet; one more tick fires the shot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5 * 800));
		assertEquals("1", act.timerText.getText().toString());
		assertFalse(shadowOf(camera).hasRequestedAutoFocus());
		assertNull(shadowOf(act).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(Last_Act.class.getName(), nextScreen(act).getComponent().getClassName());
		// The capture overlay is hidden again after the shot.
		assertEquals(View.GONE, act.captureOverlay.getVisibility());
	}

	@Test
	public void flashCyclesOnTheBackCameraAndSwitchMovesBetweenCameras() {
		// The flash feature is turned on here; without it the flash stays off, as the hardware
		// test below shows.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Camera_Act act = open();
		Camera front = act.myCameraSwitcher.camera;
		View flash = act.findViewById(R.id.imagebutton_flashlight);
		View switcher = act.findViewById(R.id.imagebutton_camera_rear);
		assertEquals(View.VISIBLE, switcher.getVisibility());
		// col_8 is the icon shown when there is no flash, as on the front camera.
		assertEquals(R.drawable.col_8, icon(act));
		switcher.performClick();
		// Switching releases the old camera before the other one is used.
		assertTrue(shadowOf(front).isReleased());
		Camera back = act.myCameraSwitcher.camera;
		// The back camera opens with flash set to auto, a 720x480 preview and continuous-picture
		// focus.
		assertEquals("auto", back.getParameters().getFlashMode());
		Camera.Parameters set = back.getParameters();
		assertEquals("720x480 continuous-picture", set.getPreviewSize().width + "x"
				+ set.getPreviewSize().height + " " + set.getFocusMode());
		assertEquals(R.drawable.col_7, icon(act));
		// Starting from auto, three taps cycle the flash to off, on and back to auto, each with
		// its own icon.
		String[] modes = {"off", "on", "auto"};
		int[] icons = {R.drawable.col_9, R.drawable.col_10, R.drawable.col_7};
		for (int i = 0; i < 3; i++) {
			flash.performClick();
			assertEquals(modes[i], back.getParameters().getFlashMode());
			assertEquals(icons[i], icon(act));
		}
		switcher.performClick();
		assertTrue(shadowOf(back).isReleased());
		// Switching back releases the back camera and brings back the no-flash icon.
		assertEquals(R.drawable.col_8, icon(act));
	}

	@Test
	public void albumPicksAPhotoForTheCropScreen() {
		Camera_Act act = open();
		act.findViewById(R.id.imagebutton_album).performClick();
		// The album button starts Album_Act for a result with request code 11.
		ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(com.syrelix.Album_Act.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals(11, picker.requestCode);
		// The chosen path in bitmap_root is passed to Cut_Act with the tmp_string_used and
		// isGallery flags set, and the camera screen finishes.
		shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("bitmap_root", "/sdcard/DCIM/a.jpg"));
		Intent crop = shadowOf(act).getNextStartedActivity();
		assertEquals(Cut_Act.class.getName(), crop.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/a.jpg", crop.getStringExtra("bitmap_root"));
		assertTrue(crop.getBooleanExtra("tmp_string_used", false) && crop.getBooleanExtra("isGallery", false));
		assertTrue(act.isFinishing());
	}

	@Test
	public void flashAndSwitchNeedTheHardware() {
		// no flash unit: camera 0's flash and the no-flash icon stay
		Camera_Act act = open();
		// Without the flash feature, camera 0's flash mode stays off and the icon stays col_8,
		// even after a tap.
		act.findViewById(R.id.imagebutton_camera_rear).performClick();
		act.findViewById(R.id.imagebutton_flashlight).performClick();
		assertEquals("off", act.myCameraSwitcher.camera.getParameters().getFlashMode());
		assertEquals(R.drawable.col_8, icon(act));
		// a back camera only: no switch button
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		assertEquals(View.GONE, open().findViewById(R.id.imagebutton_camera_rear).getVisibility());
	}

	@Test
	public void aCameraThatWillNotOpenIsReportedAndNotUsed() {
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<Camera_Act> screen = Robolectric.buildActivity(Camera_Act.class).setup();
		Camera_Act act = screen.get();
		Camera.CameraInfo front = new Camera.CameraInfo();
		// The front camera's info is copied before clearing, so only camera 1 remains and opening
		// camera 0 fails.
		Camera.getCameraInfo(1, front);
		ShadowCamera.clearCameraInfo(); // camera 0 goes away, so the switch to it fails
		ShadowCamera.addCameraInfo(1, front);
		act.findViewById(R.id.imagebutton_camera_rear).performClick();
		// A failed open shows a toast and leaves the camera null.
		assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
		assertNull(act.myCameraSwitcher.camera);
		// With no camera, the shutter, the flash and a pause and resume must neither throw nor
		// start a screen.
		act.findViewById(R.id.imagebutton_camera).performClick();
		act.findViewById(R.id.imagebutton_flashlight).performClick();
		screen.pause().resume();
		assertNull(shadowOf(act).peekNextStartedActivity());
		assertTrue(act.canSwitchCamera); // the switch button still answers
	}

	@Test
	public void pictureSizeIsTheNarrowestOver800NearFourThirds() {
		Camera_Act act = open();
		// Of the widths over 800, 1024x768 is narrower than 1600x1200, and 1280x720 fails on
		// shape. In the second list 960x640 wins over 1280x960, so a 3:2 shape still counts as
		// near.
		assertSize("1024x768", act.pickPictureSize(sizes(act, 1600, 1200, 1280, 720, 640, 480, 1024, 768), 800));
		assertSize("960x640", act.pickPictureSize(sizes(act, 1280, 960, 960, 640), 800));
		// 800x600 gives null even though it is 4:3, so the width must be strictly over the 800
		// passed in. The 16:9 sizes are too far from the shape.
		assertNull(act.pickPictureSize(sizes(act, 800, 600, 640, 480), 800));
		assertNull(act.pickPictureSize(sizes(act, 1920, 1080, 1280, 720), 800));
	}

	private static List<Camera.Size> sizes(Camera_Act act, int... wh) {
		Camera.Size[] sizes = new Camera.Size[wh.length / 2];
		for (int i = 0; i < sizes.length; i++) {
			// Camera.Size is an inner class, so it needs a Camera instance to build.
			sizes[i] = act.myCameraSwitcher.camera.new Size(wh[2 * i], wh[2 * i + 1]);
		}
		return Arrays.asList(sizes);
	}

	private static void assertSize(String expected, Camera.Size size) {
		assertEquals(expected, size.width + "x" + size.height);
	}

	@Test
	public void outputFilesAreNamedByTypeAndSecond() {
		// The time is formatted before and after the call, so a second boundary crossed during the
		// call still passes.
		SimpleDateFormat second = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String before = second.format(new Date());
		File jpg = Camera_Act.outputMediaFile(1);
		String after = second.format(new Date());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				MagicApplication.appName), jpg.getParentFile());
		assertTrue(jpg.getParentFile().isDirectory());
		assertTrue(jpg.getName().equals("IMG_" + before + ".jpg") || jpg.getName().equals("IMG_" + after + ".jpg"));
		// Type 2 gives a VID_ .mp4 name and any other type, here 3, gives null.
		assertTrue(Camera_Act.outputMediaFile(2).getName().matches("VID_\\d{8}_\\d{6}\\.mp4"));
		assertNull(Camera_Act.outputMediaFile(3));
	}
}
