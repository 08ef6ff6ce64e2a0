/*
 * Drives the two-pane picker. On construction it queries MediaStore for external images newest
 * first, keeps one Folder per bucket display name with its newest image as cover, sorts the
 * folders by name and selects a default folder. Folder taps replace imagePaths and rebuild the
 * grid adapter, and grid taps send the tapped path to the PathCallback. Its package-private fields
 * are read directly by the adapters, listeners and scroll tasks.
 */
package com.syrelix;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class GalleryController 
{
	PathCallback callback;
	private LinearLayout rootLayout;
	private FolderListAdapter folderAdapter;
	private ImageGridAdapter gridAdapter;
	ListView folderList;
	ArrayList folders;
	ArrayList imagePaths;
	boolean foldersLoaded;
	private ArrayList selectedItems= new ArrayList();
	/**
	 * Starts out true so that the first rows bound request their covers.
	 */
	boolean userScrolled=true;
	private GridView imageGrid;
    protected ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private TextView emptyView;
    
	public GalleryController(Context context,LinearLayout layout,PathCallback callback)
	{
		this.rootLayout=layout;
		this.callback=callback;
		// loadFolders needs rootLayout, which is set above, for its content resolver, and it
		// creates the folders list that the adapter below takes.
		loadFolders();
		// The singleton is configured by MainF.initImageLoader when the application starts.
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageForEmptyUri(android.R.drawable.ic_menu_gallery).showImageOnFail(android.R.drawable.ic_menu_gallery);
        builder.cacheInMemory(true);
        displayOptions = builder.build();
        folderAdapter = new FolderListAdapter(this,rootLayout.getContext(),folders);
		folderList = (ListView)rootLayout.findViewById(R.id.list_view_left);
		imageGrid=(GridView) rootLayout.findViewById(R.id.grid_view_right);
		emptyView = (TextView)rootLayout.findViewById(R.id.textview_gallery);
		folderList.setAdapter(folderAdapter);
		folderList.setOnScrollListener(new ScrollStateListener(this));
		folderList.setOnItemClickListener(new FolderClickListener(this));
		imageGrid.setOnItemClickListener(new GridItemClickListener(this));
		// The list is sorted in place after the adapter already holds it, and before the default
		// selection, so selected indices refer to sorted order.
		if(folders.size()>0)
		  Collections.sort(folders, new FolderNameComparator(this));
		selectDefaultFolder();
	}

	/**
	 * Clears every folder's flag and then sets only the one at position, which must be within the
	 * list. The scroll is posted so that it runs after the list has handled the data change.
	 */
	void selectFolder(int position)
	{
		if(folders!=null)
		{
			if(folders.size()>0)
			{
				for(int i=0;i<folders.size();i++)
				{
					((Folder)folders.get(i)).setSelected(false);
				}
				((Folder)folders.get(position)).setSelected(true);
				if (folderAdapter != null && folderList != null) 
				{
		        	folderAdapter.notifyDataSetChanged();
		        	folderList.post(new SelectionScrollTask(this,position));
			  }
			}
		}
	}

	/**
	 * Replaces imagePaths with the bucket's images, newest first, and builds a new grid adapter
	 * over them. Zero-length files are left out. When nothing remains, the grid becomes INVISIBLE
	 * and the empty text is shown instead.
	 */
	void loadFolderImages(String bucketId)  
	{
			ContentResolver cr = rootLayout.getContext().getContentResolver();
			Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] 
			{
				MediaStore.Images.Media.DATA, 
				MediaStore.Images.Media._ID
			},MediaStore.Images.Media.BUCKET_ID+"=?", new String[] {bucketId},MediaStore.Images.Media.DATE_TAKEN+" DESC");
			imagePaths=new ArrayList();
			
			for (int i=0;i<cur.getCount();i++) 
			{
				cur.moveToPosition(i);
				int dataColumn=cur.getColumnIndex(MediaStore.Images.Media.DATA);
				addImagePath(cur,dataColumn);
			}
			cur.close();
			
			// The grid is shown first and hidden again below only if no path was added.
			emptyView.setVisibility(View.GONE);
			imageGrid.setVisibility(View.VISIBLE);
			// imagePaths must already be assigned here, because the grid adapter reads
			// gallery.imagePaths for its count and cells.
			gridAdapter=new ImageGridAdapter(this,rootLayout.getContext(),imagePaths);
			imageGrid.setAdapter(gridAdapter);
			
			if(imagePaths != null && imagePaths.size() > 0){}
			else{
				 emptyView.setVisibility(View.VISIBLE);
				 imageGrid.setVisibility(View.INVISIBLE);
			}
		}

	/**
	 * File.length returns 0 for a file that does not exist, so missing files are skipped as well
	 * as empty ones.
	 */
	private void addImagePath(Cursor cur, int dataColumn) 
	{
		// Skip empty files
		java.io.File f = new java.io.File(cur.getString(dataColumn));
		double size = f.length();
		if(size!=0.0)
		{
			imagePaths.add(cur.getString(dataColumn));
		}
	}
	
	private void loadFolders() 
	{
		// Set before the query, and this is the flag FolderClickListener checks before acting on a
		// tap.
		foldersLoaded=true;
		folders=new ArrayList();
		ContentResolver cr = rootLayout.getContext().getContentResolver();
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] 
		{
			MediaStore.Images.Media.DATA,
			MediaStore.Images.Media._ID,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
			MediaStore.Images.ImageColumns.BUCKET_ID
		},null,null,MediaStore.Images.Media.DATE_TAKEN+" DESC");
		
		// The set holds display names, not paths. Two buckets with the same name in different
		// directories therefore share one entry, which uses the bucket id and cover of whichever
		// has the newer image.
		HashSet<String> paths=new HashSet<String>();
		
		for (int i=0;i<cur.getCount();i++) 
		{
			Folder folder=new Folder(this);
			cur.moveToPosition(i);
			
			int dataColumn=cur.getColumnIndex(MediaStore.Images.Media.DATA);
			int nameColumn=cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
			int bucketIdColumn=cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
   
			String fileName=cur.getString(nameColumn);
			folder.setName(fileName);
			folder.setCoverPath(cur.getString(dataColumn));
			folder.bucketId=cur.getString(bucketIdColumn);
			
			// One entry per folder name, newest image as cover
			if(paths.add(fileName)) 
			{
             folders.add(folder);
			}
		}
		cur.close();
		
	}
	
	// Prefers the "camera" folder, otherwise the folder with the most images
	private void selectDefaultFolder() 
	{
		// -1 means nothing is chosen yet, and maxCount starts at 0, so folders with no images, or
		// with a failed count of -1, are never chosen. A "camera" name wins as soon as it is
		// reached. Example: with Album holding 40 images and then Camera holding 10, Camera is
		// chosen.
		int selected=-1;int maxCount=0;
		if(folders!=null)
		{
			for(int i=0;i<folders.size();i++)
			{
				if("camera".equalsIgnoreCase(((Folder)folders.get(i)).getName())) {
					selected=i;
					break;
				}	
				else
				{
					int count=countImages(((Folder)folders.get(i)).bucketId);
					if(count>maxCount)
					{
						maxCount=count;
						selected=i;
					}
				}
				
			}
		}
		// With no folders, nothing is selected and the grid is never loaded.
		if(selected!=-1 && folderList!=null)
		{
			selectFolder(selected);
			loadFolderImages(((Folder)folders.get(selected)).bucketId);
			// selectFolder has already posted a SelectionScrollTask, and this posts a second
			// scroll to the same row.
			folderList.post(new InitialScrollTask(this,selected));
		}
		
	}

	/**
	 * Runs one query per folder while the default is being chosen and returns -1 when the query
	 * gives no cursor.
	 */
	private int countImages(String bucketId) 
	{
		ContentResolver cr = rootLayout.getContext().getContentResolver();
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] 
		{
			MediaStore.Images.Media.DATA, 
			MediaStore.Images.Media._ID
		},MediaStore.Images.Media.BUCKET_ID+"=?", new String[] {bucketId},MediaStore.Images.Media.DATE_TAKEN+" DESC");
		if(cur!=null) {
			int count=cur.getCount();
			cur.close();
			return count;
		}else
		return -1;
	}
}
