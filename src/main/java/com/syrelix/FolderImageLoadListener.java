/*
 * Listener passed with each folder cover request; it keeps its adapter and defers entirely to the
 * default SimpleImageLoadingListener behaviour.
 */
package com.syrelix;

import android.graphics.Bitmap;
import android.view.View;

class FolderImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener 
{
 
	final FolderListAdapter adapter;
 
	 FolderImageLoadListener(FolderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
 
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}
