package com.syrelix;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Passes each completed grid image load straight to the superclass.
 */
class GridImageLoadListener extends com.a.a.b.f.c 
{
 
	final ImageGridAdapter adapter;
 
	 GridImageLoadListener(ImageGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}
 
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
	}
}
