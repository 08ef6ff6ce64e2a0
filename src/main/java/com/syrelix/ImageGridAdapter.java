/*
 * Feeds the image grid: each cell loads the file at the same position in gallery.imagePaths into
 * its ImageView through the shared ImageLoader, and recycled cells are reused. checkedStates holds
 * a per-position boolean, written by CheckChangeListener.
 */
package com.syrelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter
{
	Context context;
	SparseBooleanArray checkedStates;
	final GalleryController gallery;
	/**
	 * This is the list handed over by loadFolderImages, the same object as gallery.imagePaths when
	 * the adapter is built.
	 */
	ArrayList paths;
	LayoutInflater inflater;
	CompoundButton.OnCheckedChangeListener checkListener= new CheckChangeListener(this);
		
		public ImageGridAdapter(GalleryController gallery,Context context,ArrayList paths) 
		{
		  this.gallery=gallery;
		  this.context=context;
		  this.inflater=LayoutInflater.from(this.context);
		  this.checkedStates=new SparseBooleanArray();
          this.paths=paths;
		}
		
		@Override
		public int getCount() 
		{
			// The count follows whichever list the controller currently holds, not the paths
			// field.
			return gallery.imagePaths.size();
		}

		@Override
		public Object getItem(int position) 
		{
			// Returns null, so click handling reads the path from gallery.imagePaths itself.
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return position; 
		}

		@SuppressLint("InflateParams") 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View mainLayout = null;
			if (convertView == null) 
            {
				mainLayout = inflater.inflate(R.layout.adapater_item3,null);
            }
			else
			{
				mainLayout = convertView;
			}
			// Each bind looks up the ImageView again and passes a new listener.
			gallery.imageLoader.displayImage("file://"+gallery.imagePaths.get(position), (ImageView) mainLayout.findViewById(R.id.holder_imageview12), gallery.displayOptions, new GridImageLoadListener(this));
			return mainLayout;
		}
}
