package com.f1.magic.selfie.camera.expert.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/** Builds a new GPUImage 1.4.0 filter for each {@link FilterType}. */
public final class FilterFactory {
	private FilterFactory() {
	}

	public static GPUImageFilter createFilterForType(Context context, FilterType type) {
		switch (type) {
		case I_1977: return new Look1977();
		case I_AMARO: return new LookAmaro();
		case I_BRANNAN: return new LookBrannan();
		case I_EARLYBIRD: return new LookEarlybird();
		case I_HEFE: return new LookHefe();
		case I_HUDSON: return new LookHudson();
		case I_INKWELL: return new LookInkwell();
		case I_LOMO: return new LookLomo();
		case I_LORDKELVIN: return new LookLordKelvin();
		case I_NASHVILLE: return new LookNashville();
		case I_RISE: return new LookRise();
		case I_SIERRA: return new LookSierra();
		case I_SUTRO: return new LookSutro();
		case I_TOASTER: return new LookToaster();
		case I_VALENCIA: return new LookValencia();
		case I_WALDEN: return new LookWalden();
		case I_XPROII: return new LookXproII();
		case CONTRAST: return new GPUImageContrastFilter(2.0f);
		case BRIGHTNESS: return new GPUImageBrightnessFilter(0.3f);
		case SEPIA: return new GPUImageSepiaFilter();
		case VIGNETTE:
			return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0f, 0f, 0f}, 0.3f, 0.75f);
		case TONE_CURVE: {
			// A gentle S curve: deeper shadows, brighter highlights.
			GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
			curve.setRgbCompositeControlPoints(new PointF[] {new PointF(0f, 0f), new PointF(0.25f, 0.18f),
					new PointF(0.5f, 0.5f), new PointF(0.75f, 0.84f), new PointF(1f, 1f)});
			return curve;
		}
		case LOOKUP_AMATORKA: {
			GPUImageLookupFilter lookup = new GPUImageLookupFilter();
			Bitmap table = BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka);
			if (table != null) {
				lookup.setBitmap(table);
			}
			return lookup;
		}
		case SOBEL_EDGE_DETECTION: return new GPUImageSobelEdgeDetection();
		case SHARPEN: return new GPUImageSharpenFilter(2.0f);
		case GRAYSCALE: return new GPUImageGrayscaleFilter();
		case FILTER_GROUP: {
			List<GPUImageFilter> parts = Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter(1.5f),
					new GPUImageDirectionalSobelEdgeDetectionFilter(), new GPUImageGrayscaleFilter());
			return new GPUImageFilterGroup(parts);
		}
		case POSTERIZE: return new GPUImagePosterizeFilter();
		case INVERT: return new GPUImageColorInvertFilter();
		case HUE: return new GPUImageHueFilter(90.0f);
		case MONOCHROME: return new GPUImageMonochromeFilter();
		case EMBOSS: return new GPUImageEmbossFilter();
		case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
		default: throw new IllegalArgumentException("No filter for " + type);
		}
	}

	/*
	 * The I_* looks are colour grades: one colour matrix each, made from saturation, contrast
	 * (around mid grey), a gain and an offset per channel, in this order:
	 *   saturation, contrast, gain R, gain G, gain B, offset R, offset G, offset B.
	 * Every look has its own class because Camera_Act ignores a filter of the same class as the
	 * current one; with one shared class, switching from one look to another would do nothing.
	 */
	private static float[] lookParameters(FilterType type) {
		switch (type) {
		case I_1977:       return new float[] {1.00f, 0.90f, 1.05f, 0.95f, 0.98f, 0.08f, 0.02f, 0.05f};
		case I_AMARO:      return new float[] {1.10f, 0.95f, 1.05f, 1.05f, 1.00f, 0.04f, 0.04f, 0.06f};
		case I_BRANNAN:    return new float[] {0.70f, 1.25f, 1.05f, 1.00f, 0.85f, 0.02f, 0.00f, 0.00f};
		case I_EARLYBIRD:  return new float[] {0.75f, 0.90f, 1.10f, 0.98f, 0.80f, 0.06f, 0.03f, 0.00f};
		case I_HEFE:       return new float[] {1.30f, 1.20f, 1.05f, 1.00f, 0.90f, 0.00f, 0.00f, 0.00f};
		case I_HUDSON:     return new float[] {0.95f, 1.10f, 0.95f, 1.00f, 1.12f, 0.00f, 0.02f, 0.05f};
		case I_INKWELL:    return new float[] {0.00f, 1.15f, 1.00f, 1.00f, 1.00f, 0.00f, 0.00f, 0.00f};
		case I_LOMO:       return new float[] {1.40f, 1.35f, 1.05f, 1.05f, 0.95f, -0.02f, 0.00f, 0.00f};
		case I_LORDKELVIN: return new float[] {1.10f, 1.10f, 1.20f, 1.00f, 0.75f, 0.05f, 0.02f, 0.00f};
		case I_NASHVILLE:  return new float[] {0.90f, 0.85f, 1.05f, 0.95f, 0.85f, 0.10f, 0.05f, 0.12f};
		case I_RISE:       return new float[] {0.95f, 0.90f, 1.08f, 1.04f, 0.95f, 0.06f, 0.05f, 0.02f};
		case I_SIERRA:     return new float[] {0.85f, 0.80f, 1.00f, 0.98f, 0.95f, 0.08f, 0.07f, 0.06f};
		case I_SUTRO:      return new float[] {0.60f, 1.10f, 0.90f, 0.80f, 0.85f, 0.02f, 0.00f, 0.02f};
		case I_TOASTER:    return new float[] {1.10f, 1.15f, 1.15f, 0.95f, 0.80f, 0.08f, 0.00f, -0.02f};
		case I_VALENCIA:   return new float[] {0.90f, 0.88f, 1.06f, 1.00f, 0.90f, 0.05f, 0.04f, 0.03f};
		case I_WALDEN:     return new float[] {0.85f, 0.90f, 1.00f, 1.00f, 0.85f, 0.08f, 0.08f, 0.00f};
		case I_XPROII:     return new float[] {1.25f, 1.30f, 1.05f, 1.08f, 0.85f, 0.00f, 0.00f, 0.08f};
		default: throw new IllegalArgumentException(type + " is not a look");
		}
	}

	/**
	 * The 4x4 matrix of GPUImageColorMatrixFilter: each group of four is one output channel
	 * (R, G, B, A) as weights of the input (r, g, b, a). The weight of alpha carries the offsets,
	 * so they apply in full to opaque pixels.
	 */
	static float[] lookMatrix(FilterType type) {
		float[] p = lookParameters(type);
		float saturation = p[0], contrast = p[1];
		float[] luma = {0.299f, 0.587f, 0.114f};
		float[] m = new float[16];
		for (int out = 0; out < 3; out++) {
			float gain = p[2 + out];
			for (int in = 0; in < 3; in++) {
				float saturated = (1f - saturation) * luma[in] + (in == out ? saturation : 0f);
				m[out * 4 + in] = gain * contrast * saturated;
			}
			m[out * 4 + 3] = gain * 0.5f * (1f - contrast) + p[5 + out];
		}
		m[15] = 1f;
		return m;
	}

	/** A look: a colour matrix at full intensity, built from its row in the table above. */
	public abstract static class LookFilter extends GPUImageColorMatrixFilter {
		LookFilter(FilterType type) {
			super(1.0f, lookMatrix(type));
		}
	}

	public static final class Look1977 extends LookFilter { Look1977() { super(FilterType.I_1977); } }
	public static final class LookAmaro extends LookFilter { LookAmaro() { super(FilterType.I_AMARO); } }
	public static final class LookBrannan extends LookFilter { LookBrannan() { super(FilterType.I_BRANNAN); } }
	public static final class LookEarlybird extends LookFilter { LookEarlybird() { super(FilterType.I_EARLYBIRD); } }
	public static final class LookHefe extends LookFilter { LookHefe() { super(FilterType.I_HEFE); } }
	public static final class LookHudson extends LookFilter { LookHudson() { super(FilterType.I_HUDSON); } }
	public static final class LookInkwell extends LookFilter { LookInkwell() { super(FilterType.I_INKWELL); } }
	public static final class LookLomo extends LookFilter { LookLomo() { super(FilterType.I_LOMO); } }
	public static final class LookLordKelvin extends LookFilter { LookLordKelvin() { super(FilterType.I_LORDKELVIN); } }
	public static final class LookNashville extends LookFilter { LookNashville() { super(FilterType.I_NASHVILLE); } }
	public static final class LookRise extends LookFilter { LookRise() { super(FilterType.I_RISE); } }
	public static final class LookSierra extends LookFilter { LookSierra() { super(FilterType.I_SIERRA); } }
	public static final class LookSutro extends LookFilter { LookSutro() { super(FilterType.I_SUTRO); } }
	public static final class LookToaster extends LookFilter { LookToaster() { super(FilterType.I_TOASTER); } }
	public static final class LookValencia extends LookFilter { LookValencia() { super(FilterType.I_VALENCIA); } }
	public static final class LookWalden extends LookFilter { LookWalden() { super(FilterType.I_WALDEN); } }
	public static final class LookXproII extends LookFilter { LookXproII() { super(FilterType.I_XPROII); } }
}
