package com.syrelix;

import java.util.Comparator;
import java.util.Objects;

class FolderNameComparator implements Comparator 
{
	final GalleryController gallery;

	@Override
	public int compare(Object folder1, Object folder2) {
		return compareFolders((Folder) folder1, (Folder) folder2);
	}

	FolderNameComparator(GalleryController gallery) {
		this.gallery = gallery;
	}

	/**
	 * Case-insensitive name order, so "camera" comes before "Downloads"; a null name (a picture at
	 * the storage root) counts as empty and comes first.
	 */
	public int compareFolders(Folder f1, Folder f2) {
			String name1 = Objects.toString(f1.getName(), "");
			String name2 = Objects.toString(f2.getName(), "");
		int result=name1.compareToIgnoreCase(name2);
		return result;
	}

}
