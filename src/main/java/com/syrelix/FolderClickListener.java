/*
 * Handles a tap on a folder row by marking it selected and reloading the grid for its bucket. It
 * then clears userScrolled so that rebinding rows does not reload covers until the list scrolls
 * again.
 */
package com.syrelix;

import android.view.View;
import android.widget.AdapterView;

class FolderClickListener implements android.widget.AdapterView.OnItemClickListener
{
     final GalleryController gallery ;

	FolderClickListener(GalleryController gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView view, View row, int position, long id) 
	{
		if (gallery.foldersLoaded) 
		{
			gallery.selectFolder(position);
			gallery.loadFolderImages(((Folder)gallery.folders.get(position)).bucketId);
			gallery.userScrolled=false;
		}
	}
}
