package com.f1.magic.selfie.camera.expert.photo.editor;

import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;

/**
 * Sets the strength of an emboss or highlight-shadow filter from a percentage (0..100). Other
 * filters, and a null filter, are left as they are.
 */
public class FilterAdjuster {
	private final GPUImageFilter filter;

	public FilterAdjuster(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void adjust(int percentage) {
		float p = Math.max(0, Math.min(100, percentage)) / 100f;
		if (filter instanceof GPUImageEmbossFilter) {
			((GPUImageEmbossFilter) filter).setIntensity(4f * p);
		} else if (filter instanceof GPUImageHighlightShadowFilter) {
			// 0 leaves the picture alone (shadows 0, highlights 1); 100 lifts the shadows and
			// pulls the highlights down fully.
			((GPUImageHighlightShadowFilter) filter).setShadows(p);
			((GPUImageHighlightShadowFilter) filter).setHighlights(1f - p);
		}
	}
}
