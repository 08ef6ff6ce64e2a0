/*
 * Runs a photo editor screen over the shared bitmap in MagicApplication.photoBitmap, with effects,
 * saturation or tint, frames, rotate and flip, stickers, text and crop tools. onCreate wires every
 * view and button to onClick, fills filterRegistry in a fixed order, sets up banner and
 * interstitial ads, and sizes saveView to the photo. onClick opens a tool panel, renders previews
 * into mainImage, brightImage or cropView, and on the confirm button either commits the preview
 * back into photoBitmap or writes the result to the pictures folder. Rotations and flips build
 * MagicApplication.editedBitmap, guarded by hasEditedBitmap. The static flags toolPanelOpen and
 * proFlag decide how onBackPressed unwinds.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritenia.bitmap.CropImageView;
import com.pritenia.bitmap.CropMode;
import com.privivik.view.DrawView;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterAdjuster;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterFactory;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterRegistry;
import com.f1.magic.selfie.camera.expert.photo.editor.FilterType;
import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Edits MagicApplication.photoBitmap through one tool panel at a time. While a tool is open,
 * confirmButton reads applyLabel and toolPanelOpen is true. Edits are only previewed in the views
 * until apply captures saveView back into photoBitmap. In the main state confirmButton reads
 * doneLabel, and pressing it saves the image.
 */
public class Album_Act extends Activity implements View.OnClickListener {
	/**
	 * Overlay view above the photo. Effects, adjustment, orientation and crop hide it when they
	 * open, and so do apply and back. Frames and stickers leave it as it is.
	 */
	static ImageView frameImage;
	/**
	 * mainScroll holds the main tool strip. Each of the others belongs to one tool and is visible
	 * only while that tool is open.
	 */
	private HorizontalScrollView mainScroll, cutScroll, effectScroll,
			borderScroll, emojiScroll, emojiScroll2;
	/**
	 * Preview target for effects, rotations and flips. The crop tool hides it and adjustment swaps
	 * it for brightImage.
	 */
	private ImageView mainImage;
	private LinearLayout emojiLayout, brightLayout, orientationLayout;
	private RelativeLayout touchLayout;
	private Button topButton, confirmButton;
	private TextView tintLabel, saturationLabel;
	private Animation slideAnimation;
	/**
	 * Container that apply and Done rasterize with captureView. Its layout size follows the
	 * photo's width and height so the capture comes out at that size.
	 */
	RelativeLayout saveView;

	/**
	 * Saturation preview. It replaces mainImage while the adjustment panel is open.
	 */
	ImageView brightImage;
	private AdView adView;
	Bitmap patternBitmap;
	Random random;

	private SeekBar seekBar;
	private LinearLayout borderLayout;
	/**
	 * False selects the 0..512 seek range (prakash) and true the 0..225 range (jatmele).
	 */
	Boolean tintMode = false;
	private FilterAdjuster filterAdjuster;
	private Button thirdCategoryButton;
	/**
	 * Reset to 0 each time showTextDialog opens.
	 */
	int textFill;
	private Button secondCategoryButton;
	int seekProgress;
	int patternPosition;
	private Button patternsButton;
	private Button firstCategoryButton;
	private InterstitialAd interstitialAd;
	/**
	 * Reset to 0 each time showTextDialog opens.
	 */
	int fontPosition;
	private TextView resetText;
	private Button colorsButton;
	InputMethodManager inputMethodManager;
	LinearLayout patternLayout;
	int colorPosition = 9;

	ListView fontListView;

	GestureDetector gestureDetector;
	RelativeLayout textPanel;
	TextView dialogText;
	EditText textInput;

	private Button fontButton;
	/**
	 * Reset to -1 each time showTextDialog opens.
	 */
	int customColor;
	int patternCategory = 0;
	int defaultColor = Color.YELLOW;
	private ImageView backgroundColorImage;
	private ImageView doneImage;
	GridView patternGrid;
	/**
	 * Photo size set in onCreate and again after a crop. The rotate cases copy it into
	 * rotatedWidth and rotatedHeight.
	 */
	private int imageWidth;
	private int imageHeight;
	DrawView drawView;
	/**
	 * Effect buttons pick filters by their position in filters. Reordering the addFilter calls in
	 * onCreate therefore changes which effect each button previews.
	 */
	private FilterRegistry filterRegistry;
	/**
	 * In this class it is used only for saveToPictures. Its filter is never changed here.
	 */
	private GPUImage effectProcessor;
	// Effect previews render through this one, so Done saves through effectProcessor's plain filter.
	private GPUImage previewProcessor;


	GridView colorGrid;

	ImageAdapter patternAdapter;
	/**
	 * Quarter-turn count kept in 0..3 by rotateForward and rotateBackward. Apply, crop and back
	 * reset it to 0.
	 */
	private int rotation = 0;
	/**
	 * Preview size after the current rotation. It equals the photo size for rotation 0 and 2 and
	 * is swapped for 1 and 3.
	 */
	int rotatedWidth;
	int rotatedHeight;
	/**
	 * Crop tool view. photoBitmap is loaded into it when crop opens, and its cropped result
	 * replaces photoBitmap on apply.
	 */
	private CropImageView cropView;

	/**
	 * Ubhais scales y by -1, a top-to-bottom mirror, and Aaadis scales x by -1, a left-to-right
	 * mirror. Any other mode returns the input object itself, not a copy.
	 */
	public static Bitmap flip(Bitmap bitmap, ImageMode mode) {
		Matrix m = new Matrix();
		if (mode == ImageMode.Ubhais) {

			m.preScale(1, -1);
		} else if (mode == ImageMode.Aaadis) {

			m.preScale(-1, 1);
		} else {
			return bitmap;
		}
		// createBitmap with the matrix builds a new bitmap of the same size. The filter flag
		// smooths sampling.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
				true);
	}

	/**
	 * Set to false after the first apply.
	 */
	private Boolean initialFlag = true;
	/**
	 * Each rotate case overwrites this before use, so its starting value is never applied.
	 */
	private float rotationAngle = 90;

	/**
	 * Crops away outer rows and columns whose pixels all equal color. All four margins are found
	 * by scanning the ARGB pixels in row-major order. If every pixel matches, no loop breaks and
	 * all margins stay 0, so the full-size region is returned.
	 */
	public static Bitmap trimBorder(Bitmap bitmap, int color) {
		int top = 0;
		int left = 0;
		int right = 0;
		int bottom = 0;

		int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];

		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
				bitmap.getWidth(), bitmap.getHeight());

		// Get height of empty
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] != color) {
				// Row of the first non-matching pixel in row-major order. For example, width 10
				// with the first hit at index 23 gives top = 2.
				top = i / bitmap.getWidth();
				break;
			}
		}

		// Get width of empty
		for (int i = 0; i < bitmap.getWidth(); i++) {
			boolean found = false;

			// Walks down column i by stepping one row width at a time. The first column holding
			// any non-matching pixel sets left, here equal to i.
			for (int j = i; j < pixels.length; j = j + bitmap.getWidth()) {
				if (pixels[j] != color) {
					left = j % bitmap.getWidth();
					found = true;
					break;
				}

			}
			if (found) {
				break;
			}
		}

		// Get height of empty( again )
		for (int i = pixels.length - 1; i >= 0; i--) {
			// Counts from the end of the array. Example: width 10, height 10 (100 pixels), last
			// hit at index 79 gives (100 - 1 - 79) / 10 = 2 trailing rows dropped.
			if (pixels[i] != color) {
				bottom = (pixels.length - 1 - i) / bitmap.getWidth();
				break;
			}
		}

		// Get width of empty( again )
		for (int i = pixels.length - 1; i >= 0; i--) {
			boolean found = false;

			// Walks up the column of index i from the bottom. right is the number of columns after
			// the hit: width 10 with a hit in column 7 gives 10 - 1 - 7 = 2.
			for (int j = i; j >= 0; j = j - bitmap.getWidth()) {
				if (pixels[j] != color) {
					right = bitmap.getWidth() - 1 - j % bitmap.getWidth();
					found = true;
					break;
				}

			}
			if (found) {
				break;
			}
		}

		// Sub-region from the margins. Example: a 10x10 bitmap with left 1, right 2, top 2 and
		// bottom 2 gives a 7x6 bitmap starting at (1, 2).
		return Bitmap.createBitmap(bitmap, left, top, bitmap.getWidth()
				- left - right, bitmap.getHeight() - top - bottom);

	}

	/**
	 * Advances 0 to 1 to 2 to 3 and wraps back to 0.
	 */
	private void rotateForward() {
		rotation = rotation + 1;
		if (rotation == 4) {
			rotation = 0;
		}
	}

	/**
	 * Always starts from photoBitmap rather than the last preview, so moving the seek bar never
	 * compounds. With no photo it does nothing.
	 */
	final void applySaturation() {
		if (MagicApplication.photoBitmap == null) {
			return;
		}

		// The 0..512 range maps to a saturation of 0..2. Progress 256 gives 1.0, which leaves
		// colours unchanged, and 0 gives grayscale.
		float saturationValue = (float) seekBar.getProgress() / 256;

		brightImage.setImageBitmap(adjustSaturation(
				MagicApplication.photoBitmap, saturationValue));
	}

	/**
	 * Draws src once onto a new ARGB_8888 bitmap of the same size, through a ColorMatrix filter
	 * with the given saturation. src itself is not changed.
	 */
	private Bitmap adjustSaturation(Bitmap src, float saturation) {

		Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(dst);
		Paint paint = new Paint();
		ColorMatrix ssColorMatrix = new ColorMatrix();
		ssColorMatrix.setSaturation(saturation);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
				ssColorMatrix);
		paint.setColorFilter(filter);
		canvas.drawBitmap(src, 0, 0, paint);

		return dst;
	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A new bitmap starts fully transparent, so any
	 * area the view does not paint stays 0, and trimBorder(…, 0) can strip it.
	 */
	public static Bitmap captureView(View view) {
		Bitmap bitmap;
		// A view that has never been measured is measured with UNSPECIFIED specs, so it takes its
		// wanted size, and is then laid out at the origin before drawing.
		if (view.getMeasuredHeight() <= 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			// An already-measured view is drawn at its current size, after a layout pass at its
			// existing bounds.
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);
		}
		return bitmap;

	}

	/**
	 * Steps 0 to 3 to 2 to 1 and wraps back to 0.
	 */
	private void rotateBackward() {
		rotation = rotation - 1;
		if (rotation == -1) {
			rotation = 3;
		}
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	@Override
	public void onClick(View v) {

		// Each tool button hides mainScroll, shows its own panel, relabels both buttons and sets
		// toolPanelOpen. That flag makes back return to the main panel instead of asking to exit.
		switch (v.getId()) {

		// Confirm button. Its label decides the action: applyLabel commits the open tool's
		// preview, and any other label saves the picture. proFlag is cleared first in both cases.
		case R.id.button234:
			MagicApplication.proFlag = false;
			if (confirmButton.getText().toString().equalsIgnoreCase(MagicApplication.applyLabel)) {

				// The crop tool is recognised by the top button's label, compared without regard
				// to case.
				if (topButton.getText().toString()
						.equalsIgnoreCase(MagicApplication.cropLabel)) {

					cutScroll.setVisibility(View.GONE);
					mainScroll.setVisibility(View.VISIBLE);
					cropView.setVisibility(View.GONE);
					mainImage.setVisibility(View.VISIBLE);
					frameImage.setVisibility(View.GONE);
					// The cropped bitmap becomes the new photo. Width, height and saveView's size
					// are refreshed so later captures and rotations use the cropped size.
					MagicApplication.photoBitmap = cropView.getCroppedBitmap();
					mainImage.setImageBitmap(MagicApplication.photoBitmap);
					imageWidth = MagicApplication.photoBitmap.getWidth();
					imageHeight = MagicApplication.photoBitmap.getHeight();
					saveView.getLayoutParams().height = imageHeight;
					saveView.getLayoutParams().width = imageWidth;
					topButton.setText(MagicApplication.appName);
					confirmButton.setText(MagicApplication.doneLabel);
					topButton.startAnimation(slideAnimation);
					confirmButton.startAnimation(slideAnimation);
					MagicApplication.toolPanelOpen = false;
					MagicApplication.hasEditedBitmap = false;
					rotation = 0;
				} else {
					// The capture comes first, while the preview views are still in their tool
					// state. Panels are then hidden, shapes cleared and transparent margins
					// trimmed.
					MagicApplication.photoBitmap = captureView(saveView);
					emojiScroll2.setVisibility(View.GONE);
					emojiScroll.setVisibility(View.GONE);
					mainScroll.setVisibility(View.VISIBLE);
					effectScroll.setVisibility(View.GONE);
					orientationLayout.setVisibility(View.GONE);
					borderScroll.setVisibility(View.GONE);
					emojiScroll.setVisibility(View.GONE);
					cutScroll.setVisibility(View.GONE);
					brightLayout.setVisibility(View.GONE);
					brightImage.setVisibility(View.GONE);
					mainImage.setVisibility(View.VISIBLE);
					topButton.setText(MagicApplication.appName);
					confirmButton.setText(MagicApplication.doneLabel);
					topButton.startAnimation(slideAnimation);
					confirmButton.startAnimation(slideAnimation);
					MagicApplication.toolPanelOpen = false;
					MagicApplication.hasEditedBitmap = false;
					frameImage.setVisibility(View.GONE);
					rotation = 0;
					drawView.clearShapes();
					// Colour 0 is fully transparent in ARGB, so this strips the transparent
					// margins that captureView left around the drawn content.
					MagicApplication.photoBitmap = trimBorder(
							MagicApplication.photoBitmap, 0);
					mainImage.setImageBitmap(MagicApplication.photoBitmap);
				}
				if (initialFlag) {
					initialFlag = false;
				}
			} else {
				// Done path: captures and trims exactly like apply, then writes the result under a
				// millisecond-timestamp name. SaveCompleteListener receives the library's
				// completion callback.
				MagicApplication.photoBitmap = captureView(saveView);

				MagicApplication.toolPanelOpen = false;
				MagicApplication.hasEditedBitmap = false;
				MagicApplication.photoBitmap = trimBorder(
						MagicApplication.photoBitmap, 0);
				// The timestamp name keeps successive saves from overwriting each other.
				MagicApplication.imageFileName = System.currentTimeMillis()
						+ ".jpg";
				// GPUImage.saveToPictures writes the bitmap into a pictures folder named after
				// appName.
				effectProcessor.saveToPictures(MagicApplication.photoBitmap, MagicApplication.appName,
						MagicApplication.imageFileName,
						new SaveCompleteListener(this));

			}
			// The touch overlay is hidden after either path, so stickers and text stop taking
			// touches.
			touchLayout.setVisibility(View.GONE);
			break;

		// Opens the effects strip. Effect buttons render their previews into mainImage, which
		// stays visible.
		case R.id.imageview_1:
			mainScroll.setVisibility(View.GONE);
			effectScroll.setVisibility(View.VISIBLE);
			cropView.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);
			touchLayout.setVisibility(View.GONE);
			frameImage.setVisibility(View.GONE);
			topButton.setText(MagicApplication.effectsLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();
			break;
		// Opens the saturation or tint panel in saturation mode (0..512, tintMode false).
		// brightImage replaces mainImage and starts out showing the unchanged photo.
		case R.id.imageview_2:
			tintMode = false;
			seekBar.setMax(512);
			mainScroll.setVisibility(View.GONE);
			brightLayout.setVisibility(View.VISIBLE);
			brightImage.setVisibility(View.VISIBLE);
			touchLayout.setVisibility(View.GONE);
			cropView.setVisibility(View.GONE);
			mainImage.setVisibility(View.GONE);
			frameImage.setVisibility(View.GONE);
			brightImage.setImageBitmap((MagicApplication.photoBitmap));
			topButton.setText(MagicApplication.adjustmentLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();
			break;
		// Opens the frames strip and shows the current photo in mainImage.
		case R.id.imageview_3:
			mainScroll.setVisibility(View.GONE);
			borderScroll.setVisibility(View.VISIBLE);
			touchLayout.setVisibility(View.GONE);
			cropView.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);
			mainImage.setImageBitmap(MagicApplication.photoBitmap);
			topButton.setText(MagicApplication.framesLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			// The frame strip is rebuilt on every open. Old items are removed, then one item is
			// added per frameThumbnails entry, tagged with its index for BitmapSelectClickListener.
			borderLayout = (LinearLayout) findViewById(R.id.hsc_border_lin);
			try {
				borderLayout.removeAllViews();
			} catch (Exception e) {
			}

			for (int border = 0; border < MagicApplication.frameThumbnails.length; border++) {

				View view = LayoutInflater.from(this).inflate(
						R.layout.grid_items, null, false);
				ImageView imgView = (ImageView) view
						.findViewById(R.id.img_grid_item);
				imgView.setTag(Integer.valueOf(border));

				imgView.setImageResource(MagicApplication.frameThumbnails[border]);
				borderLayout.addView(view);
				imgView.setOnClickListener(new BitmapSelectClickListener(this));

			}
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();

			break;
		// Opens the rotate and flip panel. Nothing changes until dabi, jamni, ubhi or aadi is
		// pressed.
		case R.id.imageview_4:
			mainScroll.setVisibility(View.GONE);
			orientationLayout.setVisibility(View.VISIBLE);

			touchLayout.setVisibility(View.GONE);
			cropView.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);
			frameImage.setVisibility(View.GONE);
			topButton.setText(MagicApplication.orientationLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();
			break;
		// Shows touchLayout so drawView can take sticker touches. showEmojis sets topButton to
		// stickerLabel, which replaces the stickersLabel set here.
		case R.id.imageview_5:
			mainScroll.setVisibility(View.GONE);
			emojiScroll.setVisibility(View.VISIBLE);
			touchLayout.setVisibility(View.VISIBLE);
			cropView.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);
			mainImage.setImageBitmap(MagicApplication.photoBitmap);
			topButton.setText(MagicApplication.stickersLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();
			showEmojis();
			break;
		// Opens the text dialog without hiding mainScroll or playing the slide animation.
		// touchLayout is made visible for placing text on drawView.
		case R.id.imageview_6:
			touchLayout.setVisibility(View.VISIBLE);
			topButton.setText(MagicApplication.addTextLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();
			showTextDialog();

			break;
		// Puts the current photo in cropView and hides mainImage. The crop ratio buttons in
		// cutScroll act on cropView.
		case R.id.imageview_7:
			mainImage = (ImageView) findViewById(R.id.imageview123);
			mainImage.setVisibility(View.GONE);
			touchLayout.setVisibility(View.GONE);
			cropView.setVisibility(View.VISIBLE);
			cropView.setImageBitmap(MagicApplication.photoBitmap);
			mainScroll.setVisibility(View.GONE);
			cutScroll.setVisibility(View.VISIBLE);
			frameImage.setVisibility(View.GONE);
			topButton.setText(MagicApplication.cropLabel);
			confirmButton.setText(MagicApplication.applyLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			MagicApplication.toolPanelOpen = true;
			drawView.clearShapes();
			break;
		// Each effect button renders photoBitmap, not the last preview, through a new filter at a
		// fixed registry index, so effects do not stack. The numbers do not line up with the
		// indices. effectss1 uses 21, effectss2 to effectss18 use 1 to 17, effectss20 and
		// effectss21 use 19 and 20, effectss22 uses 0, effectss23 to effectss27 use 22 to 26, and
		// effectss29 to effectss34 use 27 to 32.
		case R.id.effectss1:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(21))));
			break;
		case R.id.effectss2:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(1))));
			break;
		case R.id.effectss3:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(2))));
			break;
		case R.id.effectss4:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(3))));
			break;
		case R.id.effectss5:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(4))));
			break;
		case R.id.effectss6:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(5))));
			break;
		case R.id.effectss7:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(6))));
			break;
		case R.id.effectss8:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(7))));
			break;
		case R.id.effectss9:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(8))));
			break;
		case R.id.effectss10:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(9))));
			break;
		case R.id.effectss11:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(10))));
			break;
		case R.id.effectss12:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(11))));
			break;
		case R.id.effectss13:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(12))));
			break;
		case R.id.effectss14:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(13))));
			break;
		case R.id.effectss15:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(14))));
			break;
		case R.id.effectss16:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(15))));
			break;
		case R.id.effectss17:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(16))));
			break;
		case R.id.effectss18:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(17))));
			break;

		case R.id.effectss20:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(19))));
			break;
		case R.id.effectss21:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(20))));
			break;

		case R.id.effectss22:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(0))));
			break;

		case R.id.effectss23:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(22))));
			break;

		case R.id.effectss24:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(23))));
			break;
		case R.id.effectss25:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(24))));
			break;
		case R.id.effectss26:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(25))));
			break;
		case R.id.effectss27:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(26))));
			break;
		case R.id.effectss29:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(27))));
			break;
		case R.id.effectss30:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(28))));
			break;
		case R.id.effectss31:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(29))));
			break;
		case R.id.effectss32:
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					FilterFactory.createFilterForType(Album_Act.this,
							filterRegistry.filters.get(30))));
			break;
		case R.id.effectss33:
			// Index 31 is the Emboss entry registered in onCreate. Its filter goes through
			// FilterAdjuster.adjust(100) before the preview is rendered.
			GPUImageFilter embossFilter = FilterFactory.createFilterForType(Album_Act.this,
					filterRegistry.filters.get(31));
			filterAdjuster = new FilterAdjuster(embossFilter);
			if (filterAdjuster != null) {
				filterAdjuster.adjust(100);
			}
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					embossFilter));

			break;
		case R.id.effectss34:
			// Index 32 is the Highlight Shadow entry, the last one registered. It is adjusted the
			// same way as emboss.
			GPUImageFilter highlightShadowFilter = FilterFactory.createFilterForType(Album_Act.this,
					filterRegistry.filters.get(32));
			filterAdjuster = new FilterAdjuster(highlightShadowFilter);
			if (filterAdjuster != null) {
				filterAdjuster.adjust(100);
			}
			mainImage.setImageBitmap(getBitmapWithFilterApplied(MagicApplication.photoBitmap,
					highlightShadowFilter));

			break;

		// crop

		case R.id.btn_1:
			// Each crop button sets a fixed aspect mode on cropView. btn_9 sets a custom 7:5 ratio
			// instead.
			cropView.setCropMode(CropMode.RATIO_FIT_IMAGE);
			break;
		case R.id.btn_2:
			cropView.setCropMode(CropMode.RATIO_FREE);
			break;
		case R.id.btn_4:
			cropView.setCropMode(CropMode.RATIO_1_1);
			break;
		case R.id.btn_5:
			cropView.setCropMode(CropMode.RATIO_3_4);
			break;
		case R.id.btn_6:
			cropView.setCropMode(CropMode.RATIO_4_3);
			break;
		case R.id.btn_7:
			cropView.setCropMode(CropMode.RATIO_9_16);
			break;
		case R.id.btn_8:
			cropView.setCropMode(CropMode.RATIO_16_9);
			break;
		case R.id.btn_9:
			cropView.setCustomRatio(7, 5);
			break;

		case R.id.dabi:
			try {
				// The angle is absolute, not added to the last preview, because every press
				// rotates photoBitmap afresh. Example from rotation 0: two presses give rotation 3
				// (-90°) and then 2 (-180°).
				rotateBackward();
				if (rotation == 0) {
					rotationAngle = -360;
					// Even turns keep the photo's width and height, and odd turns swap them.
					rotatedWidth = imageWidth;
					rotatedHeight = imageHeight;
				} else if (rotation == 1) {
					rotationAngle = -270;
					rotatedWidth = imageHeight;
					rotatedHeight = imageWidth;
				} else if (rotation == 2) {
					rotationAngle = -180;
					rotatedWidth = imageWidth;
					rotatedHeight = imageHeight;
				} else if (rotation == 3) {
					rotationAngle = -90;
					rotatedWidth = imageHeight;
					rotatedHeight = imageWidth;
				}

				Matrix matrix = new Matrix();
				matrix.postRotate(rotationAngle);
				MagicApplication.hasEditedBitmap = true;
				// The rotation always starts from photoBitmap. hasEditedBitmap is set so a later
				// flip stacks on this rotated bitmap. Any exception is swallowed and the preview
				// stays as it was.
				MagicApplication.editedBitmap = MagicApplication.photoBitmap;
				MagicApplication.editedBitmap = Bitmap.createBitmap(
						MagicApplication.editedBitmap, 0, 0,
						MagicApplication.editedBitmap.getWidth(),
						MagicApplication.editedBitmap.getHeight(), matrix, true);
				mainImage.setImageBitmap(MagicApplication.editedBitmap);
			} catch (Exception e) {
			}

			MagicApplication.toolPanelOpen = true;
			break;
		case R.id.jamni:
			try {
				// Shares rotation with dabi, so the two stay in step. From 0, jamni gives 1 (90°),
				// and a following dabi returns to 0 (-360°), the original orientation.
				rotateForward();
				if (rotation == 0) {
					rotationAngle = 360;
					rotatedWidth = imageWidth;
					rotatedHeight = imageHeight;
				} else if (rotation == 1) {
					rotationAngle = 90;
					rotatedWidth = imageHeight;
					rotatedHeight = imageWidth;
				} else if (rotation == 2) {
					rotationAngle = 180;
					rotatedWidth = imageWidth;
					rotatedHeight = imageHeight;
				} else if (rotation == 3) {
					rotationAngle = 270;
					rotatedWidth = imageHeight;
					rotatedHeight = imageWidth;
				}

				Matrix matrix = new Matrix();
				matrix.postRotate(rotationAngle);
				MagicApplication.hasEditedBitmap = true;
				MagicApplication.editedBitmap = MagicApplication.photoBitmap;
				MagicApplication.editedBitmap = Bitmap.createBitmap(
						MagicApplication.editedBitmap, 0, 0,
						MagicApplication.editedBitmap.getWidth(),
						MagicApplication.editedBitmap.getHeight(), matrix, true);
				mainImage.setImageBitmap(MagicApplication.editedBitmap);

			} catch (Exception e) {
			}

			MagicApplication.toolPanelOpen = true;
			break;
		case R.id.ubhi:
			// With hasEditedBitmap set, the flip stacks on the current editedBitmap (for example after
			// a rotate). Otherwise it starts over from photoBitmap and sets the flag, so a second
			// flip stacks on the first.
			if (MagicApplication.hasEditedBitmap) {
				MagicApplication.editedBitmap = flip(
						MagicApplication.editedBitmap, ImageMode.Ubhais);
				mainImage.setImageBitmap(MagicApplication.editedBitmap);
			} else {
				MagicApplication.editedBitmap = MagicApplication.photoBitmap;
				MagicApplication.editedBitmap = flip(
						MagicApplication.editedBitmap, ImageMode.Ubhais);
				mainImage.setImageBitmap(MagicApplication.editedBitmap);
				MagicApplication.hasEditedBitmap = true;
			}
			MagicApplication.toolPanelOpen = true;
			break;
		case R.id.aadi:
			// Same as ubhi, but mirrors left to right with Aaadis.
			if (MagicApplication.hasEditedBitmap) {
				MagicApplication.editedBitmap = flip(
						MagicApplication.editedBitmap, ImageMode.Aaadis);
				mainImage.setImageBitmap(MagicApplication.editedBitmap);
			} else {
				MagicApplication.editedBitmap = MagicApplication.photoBitmap;
				MagicApplication.editedBitmap = flip(
						MagicApplication.editedBitmap, ImageMode.Aaadis);
				mainImage.setImageBitmap(MagicApplication.editedBitmap);
				MagicApplication.hasEditedBitmap = true;
			}
			MagicApplication.toolPanelOpen = true;
			break;
		case R.id.prakash:
			tintMode = false;
			seekBar.setMax(512);
			// Selects the 0..512 range used by applySaturation, with tintMode false.
			saturationLabel.setBackgroundResource(R.drawable.col_25);
			tintLabel.setBackgroundResource(R.drawable.col_24);
			break;
		case R.id.jatmele:
			// Selects the 0..225 range, with tintMode true.
			seekBar.setMax(225);
			tintMode = true;
			// Highlights the tint label and dims the saturation label.
			saturationLabel.setBackgroundResource(R.drawable.col_24);
			tintLabel.setBackgroundResource(R.drawable.col_25);
			break;
		default:
			break;

		}

	}

	/**
	 * Fills colorGrid with MagicApplication.colorSwatches. colorGrid must already point at the
	 * text dialog's grid.
	 */
	protected void setupColors() {
		FilterAdapter adapter = new FilterAdapter(getApplicationContext(),
				MagicApplication.colorSwatches);
		// FilterAdapter shows the swatches, and ColorSelectListener handles a tap on one.
		colorGrid.setAdapter(adapter);
		colorGrid.setOnItemClickListener(new ColorSelectListener(this));
	}

	/**
	 * Full-screen confirmation with no title and a transparent background. A touch outside does
	 * not close it. Yes runs FinishClickListener, and no runs CancelDialogClickListener, which is
	 * given the dialog.
	 */
	private void showExitDialog(String messageString) {

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.are_you_sure);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		Button yes = (Button) dialog.findViewById(R.id.button1234);
		Button no = (Button) dialog.findViewById(R.id.button5678);
		TextView message = (TextView) dialog.findViewById(R.id.msgdialog);

		message.setText(messageString);
		RelativeLayout dialogLayout = (RelativeLayout) dialog
				.findViewById(R.id.lin_dialog_anim);
		dialogLayout.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim1s));
		yes.setOnClickListener(new FinishClickListener(this));

		no.setOnClickListener(new CancelDialogClickListener(this, dialog));

		dialog.show();

	}

    /**
     * Shows the interstitial if one is loaded. Otherwise it starts a load, so a later call can
     * show it.
     */
    final void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
        	interstitialAd.show();
        } else {
           requestAd();
        }
    }
    
    /**
     * Loads only when nothing is loaded yet, so repeated calls do not start a second request for
     * an ad already waiting. The request is tagged for child-directed treatment.
     */
    final void requestAd() {
    	if (!interstitialAd.isLoaded()) {
	    	AdRequest adRequest = new AdRequest.Builder()
	    		.tagForChildDirectedTreatment(true)
	    		.build();
            interstitialAd.loadAd(adRequest);
    	}
    }

    /**
     * Points previewProcessor at the given filter and renders the bitmap through it.
     * effectProcessor's filter stays untouched.
     */
    private Bitmap getBitmapWithFilterApplied(Bitmap bitmap, GPUImageFilter filter) {
        previewProcessor.setFilter(filter);
        return previewProcessor.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * Leaves the editor once the interstitial has closed.
     */
    final void returnToPreviousScreen() {
        finish();
    }
    
    

	@Override
	public void onPause() {

		// The banner is paused with the activity and resumed in onResume, matching the lifecycle
		// calls the ads library expects.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {

		// Releases the banner before the activity is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back steps out in three levels. proFlag is checked first. Next, any open tool panel
		// (toolPanelOpen) returns to the main panel and discards previews. Only in the main state
		// does back ask before leaving.
		if (MagicApplication.proFlag) {

			// proFlag branch: relabels the top button and hides the main and sticker strips.
			// toolPanelOpen stays as it was, so the next back press handles that.
			topButton.setText(MagicApplication.stickersLabel);
			mainScroll.setVisibility(View.GONE);
			emojiScroll2.setVisibility(View.GONE);
			emojiScroll.setVisibility(View.GONE);
			MagicApplication.proFlag = false;

		} else if (MagicApplication.toolPanelOpen) {
			mainScroll.setVisibility(View.VISIBLE);
			effectScroll.setVisibility(View.GONE);
			orientationLayout.setVisibility(View.GONE);
			borderScroll.setVisibility(View.GONE);
			emojiScroll.setVisibility(View.GONE);
			cutScroll.setVisibility(View.GONE);
			brightLayout.setVisibility(View.GONE);
			touchLayout.setVisibility(View.GONE);
			brightImage.setVisibility(View.GONE);
			frameImage.setVisibility(View.GONE);
			cropView.setVisibility(View.GONE);
			mainImage.setVisibility(View.VISIBLE);
			topButton.setText(MagicApplication.appName);
			confirmButton.setText(MagicApplication.doneLabel);
			topButton.startAnimation(slideAnimation);
			confirmButton.startAnimation(slideAnimation);
			// Shows photoBitmap again, dropping any effect, rotate or flip preview. Only apply
			// writes to photoBitmap.
			mainImage.setImageBitmap(MagicApplication.photoBitmap);
			// Resizes saveView back to the photo in case an earlier tool changed it.
			saveView.getLayoutParams().height = MagicApplication.photoBitmap
					.getHeight();
			saveView.getLayoutParams().width = MagicApplication.photoBitmap
					.getWidth();
			MagicApplication.toolPanelOpen = false;
			MagicApplication.hasEditedBitmap = false;
			rotation = 0;
			drawView.clearShapes();
		} else {

			showExitDialog("Are you sure want go to back without saving?");
		}
	}

	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) // Initial Layout
	{
		// MagicApplication.photoBitmap must be set before this screen starts, because its width
		// and height are read near the end of onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_edit);

		touchLayout = (RelativeLayout) findViewById(R.id.relative_layout_ts);
		// drawView becomes the only child of touchLayout and takes touches through
		// TextTouchListener.
		drawView = new DrawView(this, null);
		// Clears the layout's own children first, so drawView is its only child.
		touchLayout.removeAllViews();
		touchLayout.addView(drawView);
		drawView.setOnTouchListener(new TextTouchListener(this));
		// Created with DoubleTapDeleteListener as its handler and kept for later use.
		gestureDetector = new GestureDetector(new DoubleTapDeleteListener(this));
		slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim1s);

		// The interstitial is created and starts loading at once, so showAd can find it ready.
		// AdClosedListener handles the close callback.
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdClosedListener(this));
        requestAd();

		// With a network connection, the banner loads with the emulator registered as a test
		// device. Without one, its height is set to 0 so it takes no space.
		if (MagicApplication.isNetworkAvailable(this)) {
			adView = (AdView) this.findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.tagForChildDirectedTreatment(true)
					.build();
			adView.loadAd(adRequest);
		} else {
			adView = (AdView) this.findViewById(R.id.banner);
			adView.getLayoutParams().height = 0;
		}

		effectScroll = (HorizontalScrollView) findViewById(R.id.hsc_effect);
		borderScroll = (HorizontalScrollView) findViewById(R.id.hsc_border);
		emojiScroll = (HorizontalScrollView) findViewById(R.id.hsc_emoji);
		emojiScroll2 = (HorizontalScrollView) findViewById(R.id.hsc_emoji_1);
		cutScroll = (HorizontalScrollView) findViewById(R.id.hsc_cut_view);
		mainScroll = (HorizontalScrollView) findViewById(R.id.hsc_main_button);
		topButton = (Button) findViewById(R.id.Button123);
		confirmButton = (Button) findViewById(R.id.button234);

		saveView = (RelativeLayout) findViewById(R.id.save_bitmap_view);
		orientationLayout = (LinearLayout) findViewById(R.id.linear_screen);
		brightLayout = (LinearLayout) findViewById(R.id.linear_brightsc);
		cropView = (CropImageView) findViewById(R.id.imageview_cut);

		// Registers this activity as click handler for the confirm button and the seven tool
		// buttons. The rotate, flip, saturation and tint buttons follow.
		findViewById(R.id.button234).setOnClickListener(this);

		findViewById(R.id.imageview_1).setOnClickListener(this);
		findViewById(R.id.imageview_3).setOnClickListener(this);
		findViewById(R.id.imageview_5).setOnClickListener(this);
		findViewById(R.id.imageview_4).setOnClickListener(this);
		findViewById(R.id.imageview_7).setOnClickListener(this);
		findViewById(R.id.imageview_2).setOnClickListener(this);
		findViewById(R.id.imageview_6).setOnClickListener(this);
		findViewById(R.id.dabi).setOnClickListener(this);
		findViewById(R.id.jamni).setOnClickListener(this);
		findViewById(R.id.ubhi).setOnClickListener(this);
		findViewById(R.id.aadi).setOnClickListener(this);

		findViewById(R.id.prakash).setOnClickListener(this);
		findViewById(R.id.jatmele).setOnClickListener(this);
		// The same two views are also kept as labels whose backgrounds show the selected mode.
		saturationLabel = (TextView) findViewById(R.id.prakash);
		tintLabel = (TextView) findViewById(R.id.jatmele);

		findViewById(R.id.button234).setOnClickListener(this);
		// Crop ratio buttons inside cutScroll.
		findViewById(R.id.btn_1).setOnClickListener(Album_Act.this);
		findViewById(R.id.btn_4).setOnClickListener(Album_Act.this);
		findViewById(R.id.btn_5).setOnClickListener(Album_Act.this);
		findViewById(R.id.btn_6).setOnClickListener(Album_Act.this);
		findViewById(R.id.btn_7).setOnClickListener(Album_Act.this);
		findViewById(R.id.btn_8).setOnClickListener(Album_Act.this);
		findViewById(R.id.btn_2).setOnClickListener(Album_Act.this);

		findViewById(R.id.btn_9).setOnClickListener(Album_Act.this);

		// Starts in the main state, with the app name on the top button and doneLabel on the
		// confirm button.
		topButton.setText(MagicApplication.appName);
		confirmButton.setText(MagicApplication.doneLabel);
		topButton.startAnimation(slideAnimation);
		confirmButton.startAnimation(slideAnimation);


		filterRegistry = new FilterRegistry();
		// Registration order sets each filter's index, 0 for the first through 32 for Highlight
		// Shadow. onClick relies on these positions.
		filterRegistry.addFilter("1977", FilterType.I_1977);
		filterRegistry.addFilter("Amaro", FilterType.I_AMARO);
		filterRegistry.addFilter("Brannan", FilterType.I_BRANNAN);
		filterRegistry.addFilter("Earlybird", FilterType.I_EARLYBIRD);
		filterRegistry.addFilter("Hefe", FilterType.I_HEFE);
		filterRegistry.addFilter("Hudson", FilterType.I_HUDSON);
		filterRegistry.addFilter("Inkwell", FilterType.I_INKWELL);
		filterRegistry.addFilter("Lomo", FilterType.I_LOMO);
		filterRegistry.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
		filterRegistry.addFilter("Nashville", FilterType.I_NASHVILLE);
		filterRegistry.addFilter("Rise", FilterType.I_RISE);
		filterRegistry.addFilter("Sierra", FilterType.I_SIERRA);
		filterRegistry.addFilter("sutro", FilterType.I_SUTRO);
		filterRegistry.addFilter("Toaster", FilterType.I_TOASTER);
		filterRegistry.addFilter("Valencia", FilterType.I_VALENCIA);
		filterRegistry.addFilter("Walden", FilterType.I_WALDEN);
		filterRegistry.addFilter("Xproll", FilterType.I_XPROII);

		filterRegistry.addFilter("Contrast", FilterType.CONTRAST);
		filterRegistry.addFilter("Brightness", FilterType.BRIGHTNESS);
		filterRegistry.addFilter("Sepia", FilterType.SEPIA);
		filterRegistry.addFilter("Vignette", FilterType.VIGNETTE);
		filterRegistry.addFilter("ToneCurve", FilterType.TONE_CURVE);
		filterRegistry.addFilter("Lookup (Amatorka)",
				FilterType.LOOKUP_AMATORKA);
		filterRegistry.addFilter("SOBEL_EDGE_DETECTION",
				FilterType.SOBEL_EDGE_DETECTION);
		filterRegistry.addFilter("SHARPEN", FilterType.SHARPEN);
		filterRegistry.addFilter("GRAYSCALE", FilterType.GRAYSCALE);
		filterRegistry.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
		filterRegistry.addFilter("Posterize", FilterType.POSTERIZE);
		filterRegistry.addFilter("Invert", FilterType.INVERT);
		filterRegistry.addFilter("Hue", FilterType.HUE);
		filterRegistry.addFilter("Monochrome", FilterType.MONOCHROME);
		filterRegistry.addFilter("Emboss", FilterType.EMBOSS);

		filterRegistry.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);

		// Each effect button is registered here. The filter it uses is chosen in onClick.
		findViewById(R.id.effectss6).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss7).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss8).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss9).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss10).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss11).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss26).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss27).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss29).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss30).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss31).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss32).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss33).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss34).setOnClickListener(Album_Act.this);

		findViewById(R.id.effectss23).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss24).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss25).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss1).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss2).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss3).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss4).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss5).setOnClickListener(Album_Act.this);

		findViewById(R.id.effectss12).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss13).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss14).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss15).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss16).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss17).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss18).setOnClickListener(Album_Act.this);

		findViewById(R.id.effectss20).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss21).setOnClickListener(Album_Act.this);
		findViewById(R.id.effectss22).setOnClickListener(Album_Act.this);

		mainImage = (ImageView) findViewById(R.id.imageview123);
		brightImage = (ImageView) findViewById(R.id.imageview_brightview);
		frameImage = (ImageView) findViewById(R.id.imageview_contrass);
		// Two GPUImage instances are kept so previews can swap filters on previewProcessor while
		// effectProcessor stays unchanged for saving.
		effectProcessor = new GPUImage(this);
		previewProcessor = new GPUImage(this);

		mainImage.setImageBitmap(MagicApplication.photoBitmap);
		// Fixes the initial sizes from the photo. saveView gets the same size so apply and Done
		// capture at the photo's dimensions.
		imageWidth = MagicApplication.photoBitmap.getWidth();
		imageHeight = MagicApplication.photoBitmap.getHeight();
		saveView.getLayoutParams().height = imageHeight;
		saveView.getLayoutParams().width = imageWidth;
		rotatedWidth = imageWidth;
		rotatedHeight = imageHeight;

		seekBar = (SeekBar) findViewById(R.id.aado_lito);
		// ColorSeekBarListener receives every change of the shared seek bar.
		seekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));

	}

	@SuppressLint("InflateParams")
	private void showEmojis()
	{
		// Shows the current photo under the stickers and sets the top button to stickerLabel.
		mainImage.setImageBitmap(MagicApplication.photoBitmap);
		topButton.setText(MagicApplication.stickerLabel);
		confirmButton.setText(MagicApplication.applyLabel);
		topButton.startAnimation(slideAnimation);
		confirmButton.startAnimation(slideAnimation);

		// Rebuilds the sticker strip each time it opens, one item per sticker,
		// tagged with its index for DrawableSelectClickListener.
		emojiLayout = (LinearLayout) findViewById(R.id.hsc_emoji_123);

		try {
			emojiLayout.removeAllViews();
		} catch (Exception e) {
		}

		// One strip item per entry in MagicApplication.stickers. An empty array leaves the strip
		// empty.
		for (int counter = 0; counter < MagicApplication.stickers.length; counter++) {

			View view = LayoutInflater.from(this).inflate(R.layout.grid_items,
					null, false);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.img_grid_item);

			imageView.setTag(Integer.valueOf(counter));
			imageView.setImageResource(MagicApplication.stickers[counter]);
			emojiLayout.addView(view);
			imageView.setOnClickListener(new DrawableSelectClickListener(this));
		}

		// Set again here so back returns to the main panel even if showEmojis is reached without
		// onClick.
		MagicApplication.toolPanelOpen = true;

	}

	/**
	 * Builds a new dialog on every call and resets fontPosition, customColor (to -1) and
	 * textFill.
	 */
	private void showTextDialog() {

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.text_item3);
		dialog.setCancelable(true);
		dialog.setTitle(" Edit Your Name : ");
		fontPosition = 0;
		customColor = -1;
		textFill = 0;
		// dialogText still belongs to the previous dialog at this point. On the first call it is
		// unset, and the catch covers that.
		try {
			
			dialogText.clearFocus();

		} catch (Exception e) {
		}

		// Kept for FocusHideKeyboardListener, which is passed this activity.
		inputMethodManager = (InputMethodManager) getBaseContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		textInput = (EditText) dialog.findViewById(R.id.edittext1i);

		// Every view below is looked up in the new dialog, so the fields always refer to the
		// dialog on screen.
		dialogText = (TextView) dialog.findViewById(R.id.textview_dialog);
		resetText = (TextView) dialog.findViewById(R.id.textviewreset);

		fontListView = (ListView) dialog.findViewById(R.id.listview1s);

		patternLayout = (LinearLayout) dialog
				.findViewById(R.id.linears1d);
		colorGrid = (GridView) dialog.findViewById(R.id.gridview1s);
		fontButton = (Button) dialog.findViewById(R.id.button1f);
		colorsButton = (Button) dialog.findViewById(R.id.button2s);
		patternsButton = (Button) dialog.findViewById(R.id.button3c);

		firstCategoryButton = (Button) dialog.findViewById(R.id.buttonfirst);
		secondCategoryButton = (Button) dialog.findViewById(R.id.buttonsecond);
		thirdCategoryButton = (Button) dialog.findViewById(R.id.buttonthird);

		doneImage = (ImageView) dialog.findViewById(R.id.img_donei);
		textPanel = (RelativeLayout) dialog
				.findViewById(R.id.relative_layout_text);
		backgroundColorImage = (ImageView) dialog.findViewById(R.id.img_colori);

		// The preview and the input start with the same sample text.
		dialogText.setText("Mom's Love");
		textInput.setText("Mom's Love");

		backgroundColorImage.setOnClickListener(new ColorPickClickListener(this));
		patternGrid = (GridView) dialog.findViewById(R.id.gridviewgd);
		// TextSizeWatcher reacts to each change in the input field.
		textInput.addTextChangedListener(new TextSizeWatcher(this));

		textInput.setOnFocusChangeListener(new FocusHideKeyboardListener(this));
		// Font list built from MagicApplication.fontFiles. FontSelectListener handles a pick.
		fontListView.setAdapter(new FontAdapter(Album_Act.this,
				MagicApplication.fontFiles));
		fontListView.setOnItemClickListener(new FontSelectListener(this));
		// Must run after colorGrid is looked up in this dialog.
		setupColors();
		resetText.setOnClickListener(new ClearTextClickListener(this));
		// The three tab buttons switch between the font, colour and pattern tabs through their
		// listeners.
		fontButton.setOnClickListener(new ShowFirstTabClickListener(this));
		colorsButton.setOnClickListener(new ShowSecondTabClickListener(this));
		patternsButton.setOnClickListener(new ShowThirdTabClickListener(this));
		// Pattern grid backed by MagicApplication.cPatterns. The three category buttons and
		// PatternSelectListener act on it.
		patternAdapter = new ImageAdapter(getApplicationContext(),
				MagicApplication.cPatterns);
		patternGrid.setAdapter(patternAdapter);

		firstCategoryButton.setOnClickListener(new ShowFirstCategoryClickListener(this));

		
		secondCategoryButton.setOnClickListener(new ShowSecondCategoryClickListener(this));

		
		thirdCategoryButton.setOnClickListener(new ShowThirdCategoryClickListener(this));

		patternGrid.setOnItemClickListener(new PatternSelectListener(this));

		// SaveTextClickListener is given the dialog so it can close it when the text is finished.
		doneImage.setOnClickListener(new SaveTextClickListener(this, dialog));
		dialog.show();

	}

}
