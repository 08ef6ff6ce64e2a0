/*
 * Drives the photo editor Album_Act through its buttons, on a 300x400 photo made of four coloured
 * quadrants and placed in MagicApplication.photoBitmap before each test. The corners helper turns
 * a bitmap into four letters for its quadrant colours, so turns and flips can be compared as
 * strings. Other helpers tap a view and run the main looper, read the shown bitmap, read a
 * GPUImage's filter by reflection and touch a slider. The tests cover effects, saturation and
 * tint, frames, rotate and flip, crop, apply with margin trimming, back handling, trimBorder and
 * saving.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.f1.magic.selfie.camera.expert.photo.editor.FilterFactory;
import com.f1.magic.selfie.camera.expert.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/** The photo editor's tools, driven through its buttons. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
	// Quadrants of the test photo: top-left, top-right, bottom-left, bottom-right.
	static final int[] COLOURS = {Color.rgb(200, 100, 100), Color.rgb(100, 200, 100),
			Color.rgb(100, 100, 200), Color.rgb(200, 200, 100)};
	Album_Act editor;

	@Before
	public void start() {
		// These statics outlive the activity, so they are reset before each test to stop state
		// leaking between tests.
		MagicApplication.toolPanelOpen = false;
		MagicApplication.proFlag = false;
		MagicApplication.hasEditedBitmap = false;
		Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		Paint paint = new Paint();
		for (int i = 0; i < 4; i++) {
			paint.setColor(COLOURS[i]);
			// i%2 picks the column and i/2 the row; for example i=3 fills x 150 to 300, y 200 to
			// 400, the bottom-right quadrant.
			canvas.drawRect(i % 2 * 150, i / 2 * 200, i % 2 * 150 + 150, i / 2 * 200 + 200, paint);
		}
		MagicApplication.photoBitmap = photo;
		editor = Robolectric.buildActivity(Album_Act.class).setup().get();
	}

	void tap(int id) {
		editor.findViewById(id).performClick();
		// Runs the work the click posted before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Bitmap shown(int id) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
	}

	/** The quadrant colours at the corners, as letters a-d (photo order), e.g. "abcd". */
	static String corners(Bitmap b) {
		String s = "";
		for (int[] p : new int[][] {{1, 1}, {5, 1}, {1, 5}, {5, 5}}) {
			// Samples at 1/6 and 5/6 of each side, which lands inside a quadrant at any size; on
			// 300x400 the first point is (50,66). Each sample picks the nearest colour by summed
			// channel difference.
			int c = b.getPixel(b.getWidth() * p[0] / 6, b.getHeight() * p[1] / 6);
			int best = 0;
			for (int i = 1; i < 4; i++) {
				if (distance(c, COLOURS[i]) < distance(c, COLOURS[best])) best = i;
			}
			s += (char) ('a' + best);
		}
		return s;
	}

	static int distance(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
				+ Math.abs(Color.blue(a) - Color.blue(b));
	}

	/** The filter that the editor's GPUImage of the given field renders through. */
	Object filterOf(String gpuImage) {
		// The first name is the editor's GPUImage field and mFilter is the library's private
		// field, both read by name.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(editor, gpuImage), "mFilter");
	}

	/** A finger put down and lifted on the slider at x. */
	void slide(SeekBar bar, float x) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// A down and an up at the same time and place, halfway up the bar, so the slider jumps
			// to x.
			MotionEvent e = MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0);
			bar.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void effectButtonsFilterThePhoto() {
		tap(R.id.imageview_1);
		tap(R.id.effectss22);
		assertTrue(filterOf("previewProcessor") instanceof FilterFactory.Look1977);
		// An effect shows a new bitmap, not the original photo object.
		assertNotSame(MagicApplication.photoBitmap, shown(R.id.imageview123));
		tap(R.id.effectss1);
		assertTrue(filterOf("previewProcessor") instanceof GPUImageToneCurveFilter);
		// Emboss and highlight-shadow are shown at full strength.
		tap(R.id.effectss33);
		assertEquals(4f, ((GPUImageEmbossFilter) filterOf("previewProcessor")).getIntensity(), 1e-6);
		tap(R.id.effectss34);
		assertEquals(1f, (Float) ReflectionHelpers.getField(filterOf("previewProcessor"), "mShadows"), 1e-6);
	}

	@Test
	public void saturationSliderAndTint() {
		tap(R.id.imageview_2);
		SeekBar bar = editor.findViewById(R.id.aado_lito);
		// In saturation mode the slider runs to 512. At 0 the top-left pixel turns grey, with
		// equal channels; at 512 its colour of 200,100,100 is pushed past 240 red and under 90
		// green. No colour filter is used in this mode.
		assertEquals(512, bar.getMax());
		slide(bar, 0);
		int grey = shown(R.id.imageview_brightview).getPixel(10, 10);
		assertEquals(0, bar.getProgress());
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
		slide(bar, bar.getWidth());
		int vivid = shown(R.id.imageview_brightview).getPixel(10, 10);
		assertEquals(512, bar.getProgress());
		assertTrue(Color.red(vivid) > 240 && Color.green(vivid) < 90);
		ImageView preview = editor.findViewById(R.id.imageview_brightview);
		assertNull(preview.getColorFilter());

		tap(R.id.jatmele);
		// jatmele switches the same slider to tint, with a maximum of 225, and any tint sets a
		// PorterDuffColorFilter on the preview.
		assertEquals(225, bar.getMax());
		slide(bar, bar.getWidth() / 2f);
		assertTrue(preview.getColorFilter() instanceof PorterDuffColorFilter);
	}

	@Test
	public void frameLiesOverThePhotoAtItsSize() {
		tap(R.id.imageview_3);
		ViewGroup strip = editor.findViewById(R.id.hsc_border_lin);
		// The strip holds 50 frames. The last frame is shown scaled to the photo's 300x400,
		// transparent in the middle, with a layout height of 400.
		assertEquals(50, strip.getChildCount());
		strip.getChildAt(49).findViewById(R.id.img_grid_item).performClick();
		ImageView frame = editor.findViewById(R.id.imageview_contrass);
		assertEquals(View.VISIBLE, frame.getVisibility());
		Bitmap big = shown(R.id.imageview_contrass);
		assertEquals(300, big.getWidth());
		assertEquals(400, big.getHeight());
		assertEquals(0, Color.alpha(big.getPixel(150, 200))); // the photo shows through the middle
		assertEquals(400, frame.getLayoutParams().height);
	}

	@Test
	public void rotateByAbsoluteQuarterTurnsAndFlipsStack() {
		tap(R.id.imageview_4);
		tap(R.id.dabi);
		Bitmap left = MagicApplication.editedBitmap;
		assertEquals(400, left.getWidth());
		String quarter = corners(left);
		// The counter-clockwise turn gives TL=b, TR=d, BL=a, BR=c, and the bitmap is 400 wide.
		assertEquals("bdac", quarter); // counter-clockwise: the top-right corner comes to the top left
		tap(R.id.jamni); // back to no turn
		assertEquals("abcd", corners(shown(R.id.imageview123)));
		// The clockwise turn gives "cadb", the reverse of "bdac".
		tap(R.id.jamni); // the other quarter turn
		String other = corners(MagicApplication.editedBitmap);
		assertEquals(new StringBuilder(quarter).reverse().toString(), other);
		tap(R.id.ubhi);
		// ubhi swaps the top and bottom pairs, a vertical flip.
		assertEquals("" + other.charAt(2) + other.charAt(3) + other.charAt(0) + other.charAt(1),
				corners(MagicApplication.editedBitmap));
		// Adding aadi's flip makes a half turn of "cadb", which is "bdac" again.
		tap(R.id.aadi); // both flips on top of the turn: a half turn more
		assertEquals(quarter, corners(shown(R.id.imageview123)));
	}

	@Test
	public void cropToolInTwoModes() {
		tap(R.id.imageview_7);
		tap(R.id.btn_4);
		tap(R.id.button234);
		// btn_4 crops to 300x300 and btn_6 to 300x225 at full width. Each crop replaces
		// photoBitmap, and the new bitmap is shown as the same object.
		assertEquals(300, MagicApplication.photoBitmap.getWidth());
		assertEquals(300, MagicApplication.photoBitmap.getHeight());
		assertSame(MagicApplication.photoBitmap, shown(R.id.imageview123));
		tap(R.id.imageview_7);
		tap(R.id.btn_6);
		tap(R.id.button234);
		assertEquals(300, MagicApplication.photoBitmap.getWidth());
		assertEquals(225, MagicApplication.photoBitmap.getHeight());
		assertEquals("Done", ((TextView) editor.findViewById(R.id.button234)).getText().toString());
	}

	@Test
	public void applyFlattensAndTrimsTransparentMargins() {
		tap(R.id.imageview_4);
		// The 400x300 turn fitted into a width of 300 is 225 high. Apply trims the transparent
		// bands, so the result is 300 by about 225 (within 1) and opaque on its top row.
		tap(R.id.jamni); // a 400x300 turn shown fitted in the 300x400 photo area
		tap(R.id.button234);
		Bitmap photo = MagicApplication.photoBitmap;
		assertEquals(300, photo.getWidth());
		assertEquals(225, photo.getHeight(), 1);
		assertEquals(255, Color.alpha(photo.getPixel(150, 0)));
		assertEquals(corners(photo), corners(shown(R.id.imageview123)));
		// After apply, the main button bar is shown again.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.hsc_main_button).getVisibility());
	}

	@Test
	public void backLeavesAToolThenAsksBeforeLeaving() {
		Bitmap photo = MagicApplication.photoBitmap;
		tap(R.id.imageview_1);
		tap(R.id.effectss22);
		// The first back closes the effect panel and shows the original photo object again.
		editor.onBackPressed();
		assertSame(photo, shown(R.id.imageview123));
		assertEquals(View.VISIBLE, editor.findViewById(R.id.hsc_main_button).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.hsc_effect).getVisibility());

		// The second back asks first: button5678 closes the dialog and stays on the editor, and
		// button1234 leaves it.
		editor.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.button5678).performClick();
		assertFalse(ask.isShowing());
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1234).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void trimBorderKeepsRowsAndColumnsWithOneOpaquePixel() {
		Bitmap capture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		// Opaque pixels at opposite corners keep all 30x20 in both versions.
		capture.setPixel(0, 19, Color.RED); // bottom row, first column
		capture.setPixel(29, 0, Color.RED); // last column, top row
		for (Bitmap trimmed : new Bitmap[] {Album_Act.trimBorder(capture, 0), Last_Act.trimBorder(capture, 0)}) {
			assertEquals(30, trimmed.getWidth());
			assertEquals(20, trimmed.getHeight());
		}
		capture.setPixel(0, 19, 0);
		// With only the top-right pixel left, just its row stays.
		assertEquals(1, Album_Act.trimBorder(capture, 0).getHeight());
	}

	@Test
	public void doneSavesThePhotoAndOpensTheShareScreen() throws Exception {
		tap(R.id.imageview_1); // an effect previewed, then dropped by back
		tap(R.id.effectss30);
		editor.onBackPressed();
		tap(R.id.button234);
		// The effect dropped by back leaves a plain GPUImageFilter on the save path.
		assertSame(GPUImageFilter.class, filterOf("effectProcessor").getClass());
		Intent next = null;
		// Polls for up to 10 s while the save completes off the main thread.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(editor).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(Last_Act.class.getName(), next.getComponent().getClassName());
		assertTrue(MagicApplication.imageFileName.matches("\\d+\\.jpg"));
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				MagicApplication.appName + "/" + MagicApplication.imageFileName);
		Bitmap file;
		try (FileInputStream in = new FileInputStream(saved)) {
			file = BitmapFactory.decodeStream(in);
		}
		// The saved file is the photo at its full 300x400, and the editor finishes.
		assertEquals(300, file.getWidth());
		assertEquals(400, file.getHeight());
		assertTrue(editor.isFinishing());
	}
}
