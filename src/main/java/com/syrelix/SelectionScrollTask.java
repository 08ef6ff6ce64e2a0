/*
 * Runnable posted by selectFolder so the folder list smoothly scrolls to the newly selected row
 * after the data change has been handled.
 */
package com.syrelix;

class SelectionScrollTask implements Runnable 
{
    final GalleryController gallery ;

	private final int position;

	SelectionScrollTask(GalleryController gallery,int position) {
		this.gallery = gallery;
		this.position = position;
	}

	@Override
	public void run() {
		gallery.folderList.smoothScrollToPosition(position);
	}
}
