/*
 * Application subclass that configures the global ImageLoader singleton once, when the process
 * starts.
 */
package com.syrelix;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MainF extends Application{
	@Override
	public void onCreate() 
	{
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
  
	/**
	 * Called from Application.onCreate, so ImageLoader.getInstance() holds this configuration before any
	 * GalleryController uses it.
	 */
	public static void initImageLoader(Context context) 
	{
	    // Loader threads run at priority 3, and only one cached size of each image is kept in
	    // memory. Disk cache file names are MD5 hashes, and the disk cache is capped at 50 * 1024
	    // * 1024 = 52,428,800 bytes. LIFO order serves the newest requests first, so cells just
	    // bound load before older ones. Debug logging is enabled.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	        .threadPriority(3)
	        .denyCacheImageMultipleSizesInMemory()
	        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	        .diskCacheSize(50 * 1024 * 1024)
	        .tasksProcessingOrder(QueueProcessingType.LIFO)
	        .writeDebugLogs()
	        .build();
	    ImageLoader.getInstance().init(config);
	}

}
