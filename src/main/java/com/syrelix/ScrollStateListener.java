/*
 * Sets gallery.userScrolled on any scroll state change of the folder list, so rows bound
 * afterwards request their covers again. Per-frame scroll events are ignored.
 */
package com.syrelix;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener
{
	final GalleryController gallery ;

	ScrollStateListener(GalleryController gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
			gallery.userScrolled =true;

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
