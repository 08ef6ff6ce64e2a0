/*
 * Caches a folder row's container, thumbnail and title views so that getView does not look them up
 * on each rebind.
 */
package com.syrelix;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FolderViewHolder 
{
	final FolderListAdapter adapter;
	
	FolderViewHolder(FolderListAdapter adapter){
		this.adapter = adapter;
	}

	public LinearLayout container;
	public ImageView thumbnail;
	public TextView titleView;
	
}
