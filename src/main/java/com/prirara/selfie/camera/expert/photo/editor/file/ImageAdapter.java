/*
 * Supplies a grid with one text_item1 row per resource id in imageIds, showing that drawable in
 * the row's imageview_change. The pattern category listeners set a new adapter for each pattern
 * set.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

public class ImageAdapter extends BaseAdapter {
	Context context = null;
	int[] imageIds = null;
	ImageView imageView;
	View itemView;
	LayoutInflater inflater;

	/**
	 * imageIds stays null with this constructor, so a grid needs the two-argument constructor
	 * before getCount is called.
	 */
	public ImageAdapter() {

	}

	public ImageAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on each call, and convertView is never reused.
		inflater = LayoutInflater.from(context);
		itemView = inflater.inflate(R.layout.text_item1, parent, false);

		imageView = (ImageView) itemView.findViewById(R.id.imageview_change);
		imageView.setImageResource(imageIds[position]);

		return itemView;
	}

}
