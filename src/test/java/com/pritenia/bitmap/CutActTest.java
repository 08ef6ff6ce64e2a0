/*
 * Tests the crop screen Cut_Act, started with the intent Slash builds on an EXIF-rotated JPEG, and
 * CropImageView on its own at a fixed 600x600 layout. quarters paints a known colour in each
 * quarter, at reduces a pixel to one letter, r rounds a frame to whole pixels and drag sends a
 * down/move/up gesture, so each check compares several values as one string. The view tests trace
 * the frame rectangle through mode changes, moves, corner drags and rotation, and compare the
 * cropped bitmap's size and corner colours.
 */
package com.pritenia.bitmap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.prirara.selfie.camera.expert.photo.editor.file.Album_Act;
import com.prirara.selfie.camera.expert.photo.editor.file.MagicApplication;
import com.syrelix.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The crop screen, and the crop view's rules (frame ratio, clamp, circle, rotation). */
@RunWith(RobolectricTestRunner.class)
public class CutActTest {
	/** w x h, quarters red, green / blue, yellow. */
	static Bitmap quarters(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		for (int i = 0; i < 4; i++) {
			p.setColor(colors[i]);
			// i % 2 picks the column and i / 2 the row: red top-left, green top-right, blue
			// bottom-left, yellow bottom-right; for 1200x800 green covers (600,0,1200,400).
			c.drawRect(i % 2 * w / 2, i / 2 * h / 2, (i % 2 + 1) * w / 2, (i / 2 + 1) * h / 2, p);
		}
		return b;
	}

	/** The colour at (x, y) as a letter of KBGCRMYW (JPEG-tolerant). */
	static String at(Bitmap b, int x, int y) {
		int c = b.getPixel(x, y);
		// Red adds 4, green 2 and blue 1 to the index: pure red gives 4, "R", and yellow gives 6,
		// "Y". The 128 cut absorbs JPEG error.
		return "" + "KBGCRMYW".charAt((Color.red(c) > 128 ? 4 : 0) + (Color.green(c) > 128 ? 2 : 0)
				+ (Color.blue(c) > 128 ? 1 : 0));
	}

	static String r(RectF f) {
		return Math.round(f.left) + "," + Math.round(f.top) + "," + Math.round(f.right) + "," + Math.round(f.bottom);
	}

	static void drag(View v, float x0, float y0, float x1, float y1) {
		// Sent straight to the view, so the coordinates are in the view's own space; times 0, 1
		// and 2 keep the events ordered.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** Starts Cut_Act as Slash does, on a 1200x800 quarters JPEG whose EXIF says "turn 90". */
	static Cut_Act start() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "pic.jpg");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			quarters(1200, 800).compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		// The pixels stay landscape; only the EXIF tag tells the reader to turn the picture 90
		// degrees.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();
		Intent it = new Intent(RuntimeEnvironment.getApplication(), Cut_Act.class);
		it.setData(Uri.fromFile(file));
		// These are the same extras SlashTest expects on the crop intent.
		it.putExtra("bitmap_root", file.getPath());
		it.putExtra("tmp_string_used", true);
		it.putExtra("isGallery", true);
		return Robolectric.buildActivity(Cut_Act.class, it).setup().get();
	}

	/** How many of this process's file descriptors are open on the file. */
	static int openOn(File file) throws Exception {
		int open = 0;
		// Relies on the Linux /proc file system: each entry links to an open file, and its
		// canonical form is the target.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			open += file.equals(fd.getCanonicalFile()) ? 1 : 0;
		}
		return open;
	}

	static Bitmap shown(CropImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	@Test
	public void cropScreenCropsAndOpensEditor() throws Exception {
		Cut_Act act = start();
		CropImageView view = act.findViewById(R.id.main_imbx_view);
		// Sampled by 2 for the 320x470 screen and upright: the file's left half is now on top.
		Bitmap src = shown(view);
		// 1200x800 sampled by 2 is 600x400, and the EXIF turn makes it 400x600; the old
		// bottom-left blue is now top-left, giving BRYG clockwise from top-left.
		assertEquals("400x600", src.getWidth() + "x" + src.getHeight());
		assertEquals("BRYG", at(src, 10, 10) + at(src, 390, 10) + at(src, 10, 590) + at(src, 390, 590));
		// each decode closes both of the streams that it opens on the file
		File picked = new File(act.getIntent().getStringExtra("bitmap_root")).getCanonicalFile();
		// Counts descriptors on the file before and after five decodes; any that stay open would
		// raise the count.
		int open = openOn(picked);
		for (int i = 0; i < 5; i++) {
			BitmapUtils.decodeFile(picked.getPath(), new Point(320, 470));
		}
		assertTrue(openOn(picked) <= open);

		// img4x is the 1:1 mode in the table below; rotate then turns 400x600 into 600x400, with
		// old bottom-left yellow now top-left and blue top-right.
		act.findViewById(R.id.img4x).performClick();
		act.findViewById(R.id.rotatexc).performClick();
		src = shown(view);
		assertEquals("600x400 YB", src.getWidth() + "x" + src.getHeight() + " " + at(src, 10, 10) + at(src, 590, 10));
		// 1:1 frame centred on the image (320x372 view, scale 8/15); a drag right stops at its edge.
		assertEquals("53,79,267,293", r(view.frameRect));
		drag(view, 160, 186, 400, 186);
		// The 240 px drag is clamped at the image's right edge 320, so left becomes 320 minus
		// 213.3, about 107.
		assertEquals("107,79,320,293", r(view.frameRect));

		act.findViewById(R.id.button2x).performClick();
		// View x 106.7 to 320 divided by 8/15 is bitmap x 200 to 600: the right 400x400 square of
		// the turned picture.
		assertTrue(MagicApplication.photoBitmap.sameAs(Bitmap.createBitmap(src, 200, 0, 400, 400)));
		assertEquals(Album_Act.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	@Test
	public void modeButtonsSetFrameRatio() throws Exception {
		Cut_Act act = start();
		// Widths and heights of the crop from the 400x600 picture: fit and free keep the whole
		// picture, 9:16 gives 600 times 9/16 = 337.5, about 338; each is checked within 1 px.
		int[][] table = { { R.id.img1x, 400, 600 }, { R.id.img2x, 400, 600 }, { R.id.img3x, 400, 400 },
				{ R.id.img4x, 400, 400 }, { R.id.img5x, 400, 533 }, { R.id.img6x, 400, 300 },
				{ R.id.img7x, 338, 600 }, { R.id.img8x, 400, 225 }, { R.id.img9x, 400, 286 } };
		CropMode[] modes = { CropMode.RATIO_FIT_IMAGE, CropMode.RATIO_FREE, CropMode.CIRCLE, CropMode.RATIO_1_1,
				CropMode.RATIO_3_4, CropMode.RATIO_4_3, CropMode.RATIO_9_16, CropMode.RATIO_16_9, CropMode.RATIO_CUSTOM };
		for (int i = 0; i < table.length; i++) {
			act.findViewById(table[i][0]).performClick();
			Bitmap crop = act.cropView.getCroppedBitmap();
			assertEquals(modes[i], act.cropView.cropMode);
			assertEquals(modes[i].name(), table[i][1], crop.getWidth(), 1);
			assertEquals(modes[i].name(), table[i][2], crop.getHeight(), 1);
			// In every mode the frame stays centred vertically on the image.
			assertEquals(act.cropView.frameRect.centerY(), act.cropView.imageRect.centerY(), 0.01);
		}
	}

	/** A 1200x800 picture in a 600x600 crop view: image at (0,100,600,500), scale 0.5. */
	static CropImageView view() {
		CropImageView v = new CropImageView(RuntimeEnvironment.getApplication());
		// Scale 0.5 makes the picture 600x400, centred vertically from y (600 - 400) / 2 = 100.
		v.setImageBitmap(quarters(1200, 800));
		v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 600, 600);
		return v;
	}

	@Test
	public void frameMovesAndResizesInsideImage() {
		CropImageView v = view();
		v.setCropMode(CropMode.RATIO_1_1);
		// The largest square is the 400 px image height, centred horizontally from x 100.
		assertEquals("100,100,500,500", r(v.frameRect));
		drag(v, 300, 300, 900, 500); // move: stops at the image's right edge
		assertEquals("200,100,600,500", r(v.frameRect));
		// The corner aims at (400,340), 200 and 240 from (200,100); the nearest diagonal point
		// moves both by 220, to (420,320).
		drag(v, 200, 100, 400, 340); // left-top corner inward: keeps 1:1 (nearest point on the diagonal)
		assertEquals("420,320,600,500", r(v.frameRect));
		drag(v, 420, 320, 700, 700); // no smaller than minFrameSize (48dp)
		// 600 minus 552 is 48, so the minimum frame is 48 px in this test environment.
		assertEquals("552,452,600,500", r(v.frameRect));
		drag(v, 552, 452, -500, -900); // outward: no larger than the image
		assertEquals("200,100,600,500", r(v.frameRect));
		Bitmap crop = v.getCroppedBitmap();
		// View x 200 to 600 at scale 0.5 is bitmap x 400 to 1200, an 800x800 crop whose right
		// column is green above and yellow below.
		assertEquals("800x800 GY", crop.getWidth() + "x" + crop.getHeight() + " " + at(crop, 790, 10) + at(crop, 790, 790));

		v.setCropMode(CropMode.RATIO_FREE);
		assertEquals("0,100,600,500", r(v.frameRect));
		drag(v, 600, 500, 300, 450); // free: any ratio
		// The bottom-right corner goes exactly where it is dropped, with no ratio kept.
		assertEquals("0,100,300,450", r(v.frameRect));
		crop = v.getCroppedBitmap();
		// 300x350 in the view is 600x700 in the bitmap; the left column is red above y 400 and
		// blue below.
		assertEquals("600x700 RB", crop.getWidth() + "x" + crop.getHeight() + " " + at(crop, 10, 10) + at(crop, 10, 690));
	}

	@Test
	public void circleIsTransparentOutsideAndRotationRefits() {
		CropImageView v = view();
		v.setCropMode(CropMode.CIRCLE);
		Bitmap crop = v.getCroppedBitmap();
		assertEquals(800, crop.getWidth());
		assertEquals(800, crop.getHeight());
		assertEquals(0, Color.alpha(crop.getPixel(5, 5)));
		// Crop point (300,300) is bitmap (500,300), inside the red quarter; the bitmap is not
		// JPEG, so the colour is exact.
		assertEquals(Color.RED, crop.getPixel(300, 300));

		v.setCropMode(CropMode.RATIO_FIT_IMAGE);
		v.rotateImage(Rotation.ROTATE_90D);
		// Turned, the picture is 800x1200; scale 0.5 gives 400x600, centred horizontally from x
		// 100.
		assertEquals("100,0,500,600", r(v.frameRect));
		crop = v.getCroppedBitmap();
		// The clockwise turn puts old bottom-left blue at top-left and old top-left red at
		// top-right.
		assertEquals("800x1200 BR", crop.getWidth() + "x" + crop.getHeight() + " " + at(crop, 10, 10) + at(crop, 790, 10));
	}
}
