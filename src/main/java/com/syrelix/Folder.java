/*
 * Holds one folder entry: its display name, cover image path, the MediaStore bucket id used to
 * query its images, and a selected flag that FolderListAdapter uses to highlight the row.
 */
package com.syrelix;

public class Folder 
{
	String name;
	String coverPath;
	public String bucketId;
	private boolean selected;
	final GalleryController gallery;
	
	public Folder(GalleryController gallery)
	{
	this.gallery=gallery;
	}
	
	public void setName(String name){
		this.name = name;
	}
	 
	public String getName(){
		return name;
	}
	 
	public void setCoverPath(String path){
		this.coverPath = path;
	}
	
	public boolean isSelected() {
		return selected;
	}
	 
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
