/*
 * Binds the folder list, where each row shows a folder's cover thumbnail and name, and the
 * selected folder gets a nine-patch background. Rows are recycled, and their views are cached in a
 * FolderViewHolder stored in the row's tag. Covers are requested through the controller's shared
 * ImageLoader only while gallery.userScrolled is true. ScrollStateListener and new-holder creation
 * set that flag, and FolderClickListener clears it.
 */
package com.syrelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import java.util.ArrayList;

public class FolderListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	final GalleryController gallery;
	/**
	 * This is the same list object as GalleryController.folders, so in-place sorting and selection
	 * changes there show up after notifyDataSetChanged.
	 */
	ArrayList folders;

	@Override
	public Object getItem(int position) {
		return getFolder(position);
	}

	public FolderListAdapter(GalleryController gallery,Context context,ArrayList folders) {
          this.gallery=gallery;
		  this.context = context;
		  this.inflater = LayoutInflater.from(this.context);
		  this.folders=folders;
		  notifyDataSetChanged();
	  }

	@Override
	public int getCount() {
		return folders.size();
	}

	public Folder getFolder(int position) {
		return (Folder) (folders.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = null;
 
		if (convertView == null) 
        {
			row = inflater.inflate(R.layout.adapater_item1,null);
 
        }
		else
		{
			row = convertView;
		}
		
		FolderViewHolder viewHolder=(FolderViewHolder) row.getTag();
		if(viewHolder==null)
		{
			viewHolder = new FolderViewHolder(this);
			viewHolder.container = (LinearLayout) row.findViewById(R.id.mainlayout);
			viewHolder.thumbnail = (ImageView) row.findViewById(R.id.holder_imageview);
			viewHolder.titleView = (TextView) row.findViewById(R.id.holder_textview);
			// A freshly built row has no cover yet, so the flag is forced true to make sure its
			// thumbnail gets requested.
			gallery.userScrolled=true;
		}
		
		if(((Folder)folders.get(position)).isSelected())
		{
			viewHolder.container.setBackgroundResource(R.drawable.ninepatch);
		}
		else
		{
			viewHolder.container.setBackgroundColor(Color.TRANSPARENT); 
		}
		
		if(gallery.userScrolled)
		{
			
			gallery.imageLoader.displayImage("file://"+((Folder)folders.get(position)).coverPath, viewHolder.thumbnail, gallery.displayOptions, new FolderImageLoadListener(this));
		}
		
		viewHolder.titleView.setText(((Folder)folders.get(position)).name);
		
		row.setTag(viewHolder);
		return row;
	}
}
