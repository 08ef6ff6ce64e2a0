/*
 * Feeds an adapter view with one image per drawable resource id. The count is the length of the id
 * array and item ids are positions. Each row is inflated and shown with the bitmap decoded from
 * imageIds[position].
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

public class FilterAdapter extends BaseAdapter {
	Context context = null;
	int[] imageIds = null;
	LayoutInflater inflater;
	ImageView imageView;
	View itemView;

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a new row and decodes its bitmap; the inflater, imageView and
		// itemView fields are overwritten every time and hold only the latest row.
		inflater = LayoutInflater.from(context);
		itemView = inflater.inflate(R.layout.text_item1, parent, false);
		imageView = (ImageView) itemView.findViewById(R.id.imageview_change);

		Bitmap bitmap = BitmapFactory.decodeResource(
				context.getResources(), imageIds[position]);
		imageView.setImageBitmap(bitmap);

		return itemView;
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	/**
	 * Leaves context and imageIds null, so getCount and getView need the two-argument constructor.
	 */
	public FilterAdapter() {

	}

	public FilterAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;

	}

}
