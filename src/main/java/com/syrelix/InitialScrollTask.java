/*
 * Runnable posted after the default folder is chosen, so the smooth scroll to that row runs once
 * the list is ready.
 */
package com.syrelix;

class InitialScrollTask implements Runnable 
{
    final GalleryController gallery ;

	private final int position;

	InitialScrollTask(GalleryController gallery,int position) {
		this.gallery = gallery;
		this.position = position;
	}

	@Override
	public void run() {
		gallery.folderList.smoothScrollToPosition(position);
	}
}
