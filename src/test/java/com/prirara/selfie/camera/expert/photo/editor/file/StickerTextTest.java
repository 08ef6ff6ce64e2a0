/*
 * Exercises editor stickers and the text dialog by clicking Album_Act's own views and sending
 * touches through its window, then checking the static DrawView.shapes list. Setup gives the
 * editor a blank 200x200 photo and clears the list, which is static and would otherwise keep
 * shapes from earlier tests. touch() shares one clock across a test: each event is 50 ms after the
 * last, and every event of a gesture keeps the time of its ACTION_DOWN. The click, itemClick and
 * type helpers idle the main looper after each action so posted work lands before the assertions.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.privivik.view.DrawView;
import com.privivik.view.ShapeLayer;
import com.privivik.view.ShapeRulesTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Editor stickers and text, driven from the editor's own views. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
	private Album_Act editor;
	/**
	 * downTime is reset on each ACTION_DOWN; time only grows.
	 */
	private long downTime, time = SystemClock.uptimeMillis();

	@Before
	public void openEditor() {
		// A 200x200 photo puts its centre at 100, where new stickers are expected to land.
		MagicApplication.photoBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		DrawView.shapes.clear();
		editor = Robolectric.buildActivity(Album_Act.class).setup().get();
	}

	@Test
	public void stickersAreAddedMovedTurnedAndDeleted() {
		click(editor.findViewById(R.id.imageview_5));
		ViewGroup strip = editor.findViewById(R.id.hsc_emoji_123);
		// The strip holds one child per entry in MagicApplication.stickers.
		assertEquals(MagicApplication.stickers.length, strip.getChildCount());
		click(((ViewGroup) strip.getChildAt(0)).getChildAt(0));
		// Index 48 is checked to carry the animation_49 drawable, and the second sticker added
		// becomes the top shape at index 1.
		click(((ViewGroup) strip.getChildAt(48)).getChildAt(0));
		assertEquals(2, DrawView.shapes.size());
		ShapeLayer first = (ShapeLayer) DrawView.shapes.get(0), top = (ShapeLayer) DrawView.shapes.get(1);
		assertTrue(((BitmapDrawable) ReflectionHelpers.getField(top, "drawable")).getBitmap().sameAs(BitmapFactory
				.decodeResource(editor.getResources(), R.drawable.animation_49)));
		assertEquals(100, top.getCenterX(), 0.01);

		// A drag of 50 in x and y moves only the topmost sticker under the finger, from centre 100
		// to 150; the first sticker stays at 100.
		touch(MotionEvent.ACTION_DOWN, 100, 100); // drag the top sticker right and down
		touch(MotionEvent.ACTION_MOVE, 150, 150);
		touch(MotionEvent.ACTION_UP, 150, 150);
		assertEquals(150, top.getCenterX(), 0.01);
		assertEquals(150, top.getCenterY(), 0.01);
		assertEquals(100, first.getCenterX(), 0.01);

		// The two fingers start 40 px apart on a horizontal line (130 and 170) and end 20 px apart
		// on a vertical line (140 and 160), so the spread halves to scale 0.5 and the line turns
		// 90 degrees. The midpoint stays at (150,150), so the centre does not move.
		touch(MotionEvent.ACTION_DOWN, 130, 150); // pinch it to half the spread, turned a quarter
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 150, 170, 150);
		touch(MotionEvent.ACTION_MOVE, 130, 150, 170, 150);
		touch(MotionEvent.ACTION_MOVE, 150, 140, 150, 160);
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 140, 150, 160);
		touch(MotionEvent.ACTION_UP, 150, 140);
		assertEquals(0.5, top.getScaleX(), 0.01);
		assertEquals(90, top.getAngle(), 0.01);
		assertEquals(150, top.getCenterX(), 0.01);

		doubleTap(60, 60); // only the first sticker is there: it goes to the top
		// Index 1 is the end of the list, which is the topmost place.
		assertSame(first, DrawView.shapes.get(1));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure want delete?", ((TextView) ask.findViewById(R.id.msgdialog)).getText().toString());
		// button5678 closes the dialog and keeps both stickers.
		click(ask.findViewById(R.id.button5678));
		assertFalse(ask.isShowing());
		assertEquals(2, DrawView.shapes.size());

		doubleTap(60, 60);
		ask = ShadowDialog.getLatestDialog();
		// button1234 deletes the tapped sticker, leaving the moved one as the only shape.
		click(ask.findViewById(R.id.button1234));
		assertFalse(ask.isShowing());
		assertEquals(1, DrawView.shapes.size());
		assertSame(top, DrawView.shapes.get(0));
	}

	@Test
	public void textDialogMakesATextSticker() {
		click(editor.findViewById(R.id.imageview_6));
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView preview = dialog.findViewById(R.id.textview_dialog);
		TextView input = dialog.findViewById(R.id.edittext1i);
		type(input, "Hi");
		// Two letters show at size 50; the 35-character line drops to 30, so the preview size
		// depends on text length.
		assertEquals(50, preview.getTextSize(), 0.01);
		type(input, "A long line of text, 35 chars long.");
		assertEquals(30, preview.getTextSize(), 0.01);
		assertEquals("A long line of text, 35 chars long.", preview.getText().toString());
		click(dialog.findViewById(R.id.textviewreset));
		assertEquals("", preview.getText().toString());

		Typeface before = preview.getTypeface();
		itemClick(dialog.findViewById(R.id.listview1s), 3);
		// Picking the fourth font entry must swap the preview's Typeface object.
		assertNotSame(before, preview.getTypeface());

		click(dialog.findViewById(R.id.button2s));
		AdapterView<?> colours = dialog.findViewById(R.id.gridview1s);
		assertEquals(View.VISIBLE, colours.getVisibility());
		itemClick(colours, 2);
		// Grid item 2 applies accentColors[2] to the preview text.
		assertEquals(MagicApplication.accentColors[2], preview.getCurrentTextColor());
		itemClick(colours, 8); // the custom colour picker, opened at green
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Color.GREEN, preview.getCurrentTextColor());

		click(dialog.findViewById(R.id.button3c));
		AdapterView<?> patterns = dialog.findViewById(R.id.gridviewgd);
		int[] buttons = {R.id.buttonfirst, R.id.buttonsecond, R.id.buttonthird};
		// Each button picks a pattern group; item 4 of each must become a BitmapShader on the text
		// and equal that group's fifth tile resource.
		int[][] tiles = {MagicApplication.cPatterns, MagicApplication.bPatterns, MagicApplication.tPatterns};
		for (int i = 0; i < 3; i++) {
			click(dialog.findViewById(buttons[i]));
			itemClick(patterns, 4);
			assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
			assertTrue(editor.patternBitmap.sameAs(BitmapFactory.decodeResource(editor.getResources(), tiles[i][4])));
		}

		click(dialog.findViewById(R.id.img_colori)); // background picker, opened at yellow
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		// The positive button of the background picker sets the text area's background to yellow.
		assertEquals(Color.YELLOW, ((ColorDrawable) dialog.findViewById(R.id.relative_layout_text).getBackground()).getColor());

		type(input, "Hello");
		click(dialog.findViewById(R.id.img_donei));
		assertFalse(dialog.isShowing());
		assertEquals(1, DrawView.shapes.size());
		click(editor.findViewById(R.id.button234)); // apply: the transparent photo is trimmed to the text
		Bitmap photo = MagicApplication.photoBitmap; // the text's ink, from the text view's width
		// Width within 2 px of the preview, height between 10 px and the preview's height: the
		// result is cut to the drawn text.
		assertEquals(preview.getWidth(), photo.getWidth(), 2);
		assertTrue(photo.getHeight() > 10 && photo.getHeight() < preview.getHeight());

		click(editor.findViewById(R.id.imageview_6)); // empty text adds none
		dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.textviewreset));
		click(dialog.findViewById(R.id.img_donei));
		assertFalse(dialog.isShowing());
		assertEquals(0, DrawView.shapes.size());
		assertNull(ShadowToast.getLatestToast()); // and it is no error
	}

	private void type(TextView input, String text) {
		input.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(View v) {
		// Asserting performClick also proves the view has a click listener.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void itemClick(AdapterView<?> list, int position) {
		// setSelection brings the item into the laid-out range; its child index is position minus
		// the first visible position.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View item = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue(list.performItemClick(item, position, position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void doubleTap(float x, float y) {
		// Two down/up pairs 50 ms apart each, read as a double tap.
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_UP, x, y);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One touch event at drawView's coordinates, sent through the editor's window. */
	private void touch(int action, float... xy) {
		int[] at = new int[2];
		// The drawView's window offset is passed along so test coordinates are relative to
		// drawView.
		editor.drawView.getLocationInWindow(at);
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = time;
		}
		MotionEvent e = ShapeRulesTest.event(downTime, time += 50, action, at[0], at[1], xy);
		editor.dispatchTouchEvent(e);
		// Recycling returns the event to the pool once it has been dispatched.
		e.recycle();
	}
}
