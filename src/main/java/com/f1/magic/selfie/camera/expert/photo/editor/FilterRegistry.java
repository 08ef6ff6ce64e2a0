package com.f1.magic.selfie.camera.expert.photo.editor;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters in registration order. Screens pick a filter by its position in {@link #filters},
 * which is shared (static); a new registry empties both lists, so a screen that registers its
 * filters in onCreate always gets positions from 0.
 */
public class FilterRegistry {
	public static final List<FilterType> filters = new ArrayList<FilterType>();
	public static final List<String> names = new ArrayList<String>();

	public FilterRegistry() {
		filters.clear();
		names.clear();
	}

	/** Appends a filter; its position is the number of filters added before it. */
	public void addFilter(String name, FilterType type) {
		names.add(name);
		filters.add(type);
	}
}
