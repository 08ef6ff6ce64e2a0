package com.syrelix;

import android.widget.CompoundButton;

/**
 * Stores a checkbox's checked state by grid position in the adapter.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener 
{
     final ImageGridAdapter adapter ;

	CheckChangeListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        // Get the checkbox's position (set with a tag).
	        int position = (Integer) buttonView.getTag();

	        // Update the boolean array with the checkbox's current state.
	        adapter.checkedStates.put(position, isChecked);

	}
}
