/*
 * Listener passed with each grid image request; it keeps its adapter and defers entirely to the
 * default SimpleImageLoadingListener behaviour.
 */
package com.syrelix;

import android.graphics.Bitmap;
import android.view.View;

class GridImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener 
{
 
	final ImageGridAdapter adapter;
 
	 GridImageLoadListener(ImageGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}
 
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}
