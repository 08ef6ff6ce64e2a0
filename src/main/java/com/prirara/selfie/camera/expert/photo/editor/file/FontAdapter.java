/*
 * Feeds a list widget with one row per font asset name: each row is inflated fresh and its label
 * drawn in the typeface loaded from that asset.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

public class FontAdapter extends BaseAdapter {
	LayoutInflater inflater;
	TextView fontLabel;
	Typeface typeface;
	Context context = null;
	String[] fontNames = null;
	View itemView;

	/**
	 * Leaves fontNames null, so getCount and getView need the two-argument constructor to have
	 * been used.
	 */
	public FontAdapter() {
		this.context = null;
		this.fontNames = null;
	}

	public FontAdapter(Context context, String[] fontNames) {
		this.context = context;
		this.fontNames = fontNames;
	}

	public int getCount() {
		return this.fontNames.length;
	}

	/**
	 * No item objects are exposed; callers go by position, which getItemId also returns as the id.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		this.inflater = LayoutInflater.from(this.context);
		this.itemView = this.inflater.inflate(R.layout.text_item,parent, false);
		this.fontLabel = (TextView) this.itemView
				.findViewById(R.id.txt_adtxt_font_style);
		this.fontLabel.setText(this.fontNames[position]);
		// createFromAsset needs the name to be a path inside assets; a missing file makes it
		// throw.
		this.typeface = Typeface.createFromAsset(this.context.getAssets(),
				this.fontNames[position]);
		this.fontLabel.setTypeface(this.typeface);
		// Each row therefore shows the fixed text Text Font, differing from the others only by its
		// typeface.
		this.fontLabel.setText("Text Font");
		return this.itemView;
	}
}
