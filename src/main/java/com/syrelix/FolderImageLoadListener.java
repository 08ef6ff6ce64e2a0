package com.syrelix;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Passes each completed folder cover load straight to the superclass.
 */
class FolderImageLoadListener extends com.a.a.b.f.c 
{
 
	final FolderListAdapter adapter;
 
	 FolderImageLoadListener(FolderListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
 
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
	}
}
