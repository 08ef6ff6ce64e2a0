/*
 * Checks that FilterFactory.createFilterForType returns the expected GPUImage filter for each
 * type, and that FilterAdjuster sets a filter's strength. The first test checks the class for each
 * listed type, then checks that the lookup and group filters come already filled, then walks every
 * I_ type to check it gets its own LookFilter class and colour matrix. The second test runs the
 * adjuster at 100 and 0 and reads back private filter fields by reflection.
 */
package com.f1.magic.selfie.camera.expert.photo.editor;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.*;

/** The filter factory and adjuster that the editor's effect buttons and the camera use. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
	/**
	 * The Robolectric application context, passed to every factory call.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void factoryGivesEachTypeAFilterOfItsKind() {
		// Each row pairs a type with the exact class it must produce; assertSame on the class
		// means a subclass fails the row.
		Object[][] table = {
				{FilterType.CONTRAST, GPUImageContrastFilter.class},
				{FilterType.BRIGHTNESS, GPUImageBrightnessFilter.class},
				{FilterType.SEPIA, GPUImageSepiaFilter.class},
				{FilterType.VIGNETTE, GPUImageVignetteFilter.class},
				{FilterType.TONE_CURVE, GPUImageToneCurveFilter.class},
				{FilterType.LOOKUP_AMATORKA, GPUImageLookupFilter.class},
				{FilterType.SOBEL_EDGE_DETECTION, GPUImageSobelEdgeDetection.class},
				{FilterType.SHARPEN, GPUImageSharpenFilter.class},
				{FilterType.GRAYSCALE, GPUImageGrayscaleFilter.class},
				{FilterType.FILTER_GROUP, GPUImageFilterGroup.class},
				{FilterType.POSTERIZE, GPUImagePosterizeFilter.class},
				{FilterType.INVERT, GPUImageColorInvertFilter.class},
				{FilterType.HUE, GPUImageHueFilter.class},
				{FilterType.MONOCHROME, GPUImageMonochromeFilter.class},
				{FilterType.EMBOSS, GPUImageEmbossFilter.class},
				{FilterType.HIGHLIGHT_SHADOW, GPUImageHighlightShadowFilter.class}};
		for (Object[] row : table) {
			// The type's name is the failure message, so a failing row can be identified.
			assertSame(row[0].toString(), row[1],
					FilterFactory.createFilterForType(context, (FilterType) row[0]).getClass());
		}
		// The lookup filter holds its table image; the group holds several filters.
		GPUImageLookupFilter lookup = (GPUImageLookupFilter) FilterFactory.createFilterForType(context,
				FilterType.LOOKUP_AMATORKA);
		// The lookup filter already holds a non-null bitmap, straight after creation.
		assertNotNull(lookup.getBitmap());
		assertTrue(((GPUImageFilterGroup) FilterFactory.createFilterForType(context, FilterType.FILTER_GROUP))
				.getFilters().size() > 1);
		// Each I_* look is a colour matrix of its own class and its own matrix.
		Set<Class<?>> classes = new HashSet<>();
		// Matrices are stored as Arrays.toString text, because a float[] in a HashSet compares by
		// identity rather than content.
		Set<String> matrices = new HashSet<>();
		int looks = 0;
		// Looks are found by the name prefix, so an added I_ type is counted at once and the
		// expected 17 must change with it.
		for (FilterType type : FilterType.values()) {
			if (!type.name().startsWith("I_")) {
				continue;
			}
			looks++;
			FilterFactory.LookFilter look = (FilterFactory.LookFilter) FilterFactory.createFilterForType(context, type);
			// mColorMatrix is a private library field read by name, so renaming it there breaks
			// this line.
			float[] matrix = ReflectionHelpers.getField(look, "mColorMatrix");
			// A delta of 0 requires the matrix to equal FilterFactory.lookMatrix exactly.
			assertArrayEquals(type.toString(), FilterFactory.lookMatrix(type), matrix, 0);
			classes.add(look.getClass());
			matrices.add(Arrays.toString(matrix));
		}
		// With 17 looks, sets of size 17 prove that no two looks share a class or a matrix.
		assertEquals(17, looks);
		assertEquals(looks, classes.size());
		assertEquals(looks, matrices.size());
	}

	@Test
	public void adjusterMovesEmbossAndHighlightShadowAndLeavesOthers() {
		GPUImageEmbossFilter emboss = new GPUImageEmbossFilter();
		// At 100 the emboss intensity becomes 4, and at 0 it becomes 0; a fresh adjuster is built
		// each time, so nothing carries over.
		new FilterAdjuster(emboss).adjust(100);
		assertEquals(4f, emboss.getIntensity(), 1e-6);
		new FilterAdjuster(emboss).adjust(0);
		assertEquals(0f, emboss.getIntensity(), 1e-6);

		GPUImageFilter shade = FilterFactory.createFilterForType(context, FilterType.HIGHLIGHT_SHADOW);
		new FilterAdjuster(shade).adjust(100);
		// At 100, highlight-shadow gets shadows 1 and highlights 0.
		assertEquals(1f, (Float) ReflectionHelpers.getField(shade, "mShadows"), 1e-6);
		assertEquals(0f, (Float) ReflectionHelpers.getField(shade, "mHighlights"), 1e-6);

		// A filter without a strength gets nothing queued for its next draw.
		GPUImageFilter gray = new GPUImageGrayscaleFilter();
		new FilterAdjuster(gray).adjust(100);
		// mRunOnDraw is the filter's list of tasks waiting for the next draw; an empty list shows
		// the adjuster set nothing on grayscale.
		assertTrue(((Collection<?>) ReflectionHelpers.getField(gray, "mRunOnDraw")).isEmpty());
	}
}
