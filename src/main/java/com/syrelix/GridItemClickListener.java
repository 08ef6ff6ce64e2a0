/*
 * Sends the path at the tapped position to the controller's PathCallback, indexing the same
 * gallery.imagePaths list that the grid displays.
 */
package com.syrelix;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final GalleryController gallery ;

	GridItemClickListener(GalleryController gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView view, View row, int position, long id) 
	{
		gallery.callback.onPathSelected((String) gallery.imagePaths.get(position));
	}
}
