package com.f1.magic.selfie.camera.expert.photo.editor;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Sets a filter's own strength from a percentage (0..100). Filters without a strength, and a
 * null filter, are left as they are.
 */
public class FilterAdjuster {
	private final GPUImageFilter filter;

	public FilterAdjuster(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void adjust(int percentage) {
		float p = Math.max(0, Math.min(100, percentage)) / 100f;
		if (filter instanceof GPUImageEmbossFilter) {
			((GPUImageEmbossFilter) filter).setIntensity(range(p, 0f, 4f));
		} else if (filter instanceof GPUImageHighlightShadowFilter) {
			// 0 leaves the picture alone (shadows 0, highlights 1); 100 lifts the shadows and
			// pulls the highlights down fully.
			((GPUImageHighlightShadowFilter) filter).setShadows(p);
			((GPUImageHighlightShadowFilter) filter).setHighlights(1f - p);
		} else if (filter instanceof GPUImageContrastFilter) {
			((GPUImageContrastFilter) filter).setContrast(range(p, 0f, 2f));
		} else if (filter instanceof GPUImageBrightnessFilter) {
			((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1f, 1f));
		} else if (filter instanceof GPUImageSharpenFilter) {
			((GPUImageSharpenFilter) filter).setSharpness(range(p, -4f, 4f));
		} else if (filter instanceof GPUImageColorMatrixFilter) {
			// Sepia and the I_* looks: how much of the graded colour replaces the original.
			((GPUImageColorMatrixFilter) filter).setIntensity(p);
		} else if (filter instanceof GPUImageHueFilter) {
			((GPUImageHueFilter) filter).setHue(range(p, 0f, 360f));
		} else if (filter instanceof GPUImagePosterizeFilter) {
			((GPUImagePosterizeFilter) filter).setColorLevels(Math.round(range(p, 1f, 50f)));
		} else if (filter instanceof GPUImageVignetteFilter) {
			((GPUImageVignetteFilter) filter).setVignetteStart(range(p, 0.75f, 0f));
		} else if (filter instanceof GPUImageMonochromeFilter) {
			((GPUImageMonochromeFilter) filter).setIntensity(p);
		} else if (filter instanceof GPUImageLookupFilter) {
			((GPUImageLookupFilter) filter).setIntensity(p);
		}
	}

	private static float range(float p, float start, float end) {
		return start + (end - start) * p;
	}
}
