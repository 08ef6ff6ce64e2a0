/*
 * Stand-in for the camera device under Robolectric (test class path only). Robolectric's own
 * ShadowCamera, extended here, has no cameras, picture sizes only up to 800x600, an autoFocus
 * that never answers and a takePicture that hands over an empty JPEG. This shadow of
 * android.hardware.Camera is a device with a back camera 0 and a front camera 1:
 * - getNumberOfCameras / getCameraInfo: back 0 (orientation 90) and front 1 (orientation 270),
 *   unless a run has put cameras of its own with ShadowCamera.addCameraInfo;
 * - open(id) fails for a camera the device lacks; each open starts from the settings of the
 *   camera's facing: picture sizes (some over 800 wide, near 4:3), focus modes, and flash modes
 *   on the back camera only;
 * - getParameters hands out a copy and setParameters takes one in, refusing a picture size,
 *   preview size, focus or flash mode that the camera does not list, as the camera service does;
 * - autoFocus answers its callback (focused), and takePicture stops the preview and delivers the
 *   frame to the JPEG callback as a real JPEG (no shutter or raw callbacks), both posted to the
 *   looper of the thread that opened the camera, as the camera's events are, and dropped once
 *   the camera is released. The frame is the picture set with setPicture, else a grey one at
 *   the camera's picture size.
 * Register it with @Config(shadows = ShadowCameraDevice.class).
 */
package com.f1.magic.selfie.camera.expert.photo.editor.shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {
	private static final String BACK = "picture-size=1600x1200;"
			+ "picture-size-values=320x240,640x480,1280x720,1024x768,1600x1200;preview-size=640x480;"
			+ "preview-size-values=640x480,720x480,1280x720;picture-format=jpeg;focus-mode=auto;"
			+ "focus-mode-values=auto,continuous-picture;flash-mode=off;flash-mode-values=off,auto,on";
	private static final String FRONT = "picture-size=1280x960;"
			+ "picture-size-values=640x480,1280x720,1280x960;preview-size=640x480;"
			+ "preview-size-values=640x480;picture-format=jpeg;focus-mode=fixed;focus-mode-values=fixed";
	private static Bitmap picture;

	@RealObject
	private Camera device;
	private String settings;
	private Handler events;

	/** The frame the cameras deliver from now on. */
	public static void setPicture(Bitmap frame) {
		picture = frame;
	}

	@Implementation
	protected static int getNumberOfCameras() {
		if (ShadowCamera.getNumberOfCameras() == 0) {
			addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
			addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
		}
		return ShadowCamera.getNumberOfCameras();
	}

	@Implementation
	protected static void getCameraInfo(int id, Camera.CameraInfo info) {
		if (id < 0 || id >= getNumberOfCameras()) {
			throw new RuntimeException("Unknown camera ID");
		}
		ShadowCamera.getCameraInfo(id, info);
	}

	@Implementation
	protected static Camera open(int id) {
		if (id < 0 || id >= getNumberOfCameras()) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		getCameraInfo(id, info);
		Camera camera = Shadow.newInstanceOf(Camera.class);
		ShadowCameraDevice shadow = Shadow.extract(camera);
		shadow.settings = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? FRONT : BACK;
		shadow.events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
		return camera;
	}

	@Implementation
	protected Camera.Parameters getParameters() {
		Camera.Parameters parameters = ReflectionHelpers.callConstructor(Camera.Parameters.class,
				ClassParameter.from(Camera.class, device));
		parameters.unflatten(settings);
		return parameters;
	}

	@Implementation
	protected void setParameters(Camera.Parameters parameters) {
		Camera.Parameters own = getParameters();
		for (String key : new String[] {"picture-size", "preview-size", "focus-mode", "flash-mode"}) {
			String value = parameters.get(key);
			String values = own.get(key + "-values");
			if (value != null && (values == null || !Arrays.asList(values.split(",")).contains(value))) {
				throw new RuntimeException("setParameters failed");
			}
		}
		settings = parameters.flatten();
	}

	@Implementation
	protected void autoFocus(Camera.AutoFocusCallback callback) {
		super.autoFocus(callback);
		events.post(() -> {
			if (!isReleased() && hasRequestedAutoFocus()) {
				invokeAutoFocusCallback(true, device);
			}
		});
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		stopPreview();
		Camera.Size size = getParameters().getPictureSize();
		Bitmap frame = picture;
		if (frame == null) {
			frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.GRAY);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
		events.post(() -> {
			if (!isReleased() && jpeg != null) {
				jpeg.onPictureTaken(out.toByteArray(), device);
			}
		});
	}

	private static Camera.CameraInfo info(int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		return info;
	}
}
