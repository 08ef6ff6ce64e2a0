/*
 * Orders Camera.Size values by width, ascending; heights are ignored, so 640x480 and 640x360
 * compare as equal.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.hardware.Camera;

import java.util.Comparator;

public class SizeWidthComparator implements Comparator {
	final Camera_Act activity;
	
	public SizeWidthComparator(Camera_Act activity) {
		super();
		this.activity = activity;
	}

	public int compare(Object a, Object b) {
		// Any argument that is not a Camera.Size throws ClassCastException here.
		return compareWidth((Camera.Size) a, (Camera.Size) b);
	}

	public int compareWidth(Camera.Size a, Camera.Size b) {
		return a.width == b.width ? 0 : a.width > b.width ? 1 : -1;
	}
}
