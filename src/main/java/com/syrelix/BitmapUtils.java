/*
 * Decodes an image file into a Bitmap that is scaled down towards a requested size and turned
 * upright according to its EXIF orientation. decodeFile first reads only the image bounds and lets
 * calculateInSampleSize pick a sample factor that takes a 90 or 270 degree rotation into account.
 * It then decodes the file again with that factor and passes the result to applyExifRotation. A
 * missing file gives null, and unreadable EXIF data means no rotation.
 */
package com.syrelix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils 
{
	public static Bitmap decodeFile(String path,Point reqWidthAndHeight){
		
		FileInputStream fs = null;
		try {
				fs = new FileInputStream(path);
				} 
		catch (FileNotFoundException e) 
		{
			// A missing file returns null before any decoding is attempted.
			return null;
		}

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();			
			options.inJustDecodeBounds = true;
			// A bounds-only pass fills outWidth and outHeight without pixels, but it uses up this
			// stream, so it is closed here.
			BitmapFactory.decodeStream(fs, null, options);
			try
			{
				fs.close();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			int orientation=0;
			try 
			{
				ExifInterface exif = new ExifInterface(path);
				orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);	
			} 
			catch (IOException e1) 
			{
				// Orientation stays unknown
			}

			// The sample size is computed from the bounds filled in by the first pass and from the
			// EXIF orientation read just above.
			options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidthAndHeight.x, reqWidthAndHeight.y,orientation);
			options.inJustDecodeBounds = false;
			// A fresh stream is opened because the first one was consumed and closed by the bounds
			// pass.
			InputStream stream =new FileInputStream(path);
			Bitmap bitmap= BitmapFactory.decodeStream(stream, null, options);
			// Rotation runs on the already sampled bitmap, and a null decode result comes back
			// from it as null.
			bitmap = applyExifRotation(bitmap, path);
			try 
			{
				stream.close();
			} 
			catch (IOException e1) 
			{
				e1.printStackTrace();
			}
		    return bitmap;

		} catch (FileNotFoundException e) 
		{
			// Reached when the file disappears between the first open and this second one.
			return null;
		}

	}
	
	/**
	 * Example: a bitmap with outWidth 4000 and outHeight 3000, a request of 1000 by 1000 and
	 * normal orientation gives ratios round(3000/1000)=3 and round(4000/1000)=4. The smaller one,
	 * 3, is then stepped down to 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight,int orientation) 
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		int halfHeight = 0;
		int halfWidth = 0;

		// Images that are not rotated, and rotated ones that already fit the swapped box, compare
		// height with reqHeight. Only 90 or 270 degree images larger than the swapped box use the
		// else branch. Example: height 3000, width 4000, request 800 by 1200 gives round(3.75)=4
		// and round(3.33)=3, so the result is 3 and then 2.
		if((height <= reqWidth && width <= reqHeight) || (orientation!=ExifInterface.ORIENTATION_ROTATE_90&&orientation!=ExifInterface.ORIENTATION_ROTATE_270))
		{
			if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and width
			halfHeight = Math.round((float)height / (float)reqHeight);
			halfWidth = Math.round((float)width / (float)reqWidth);

			// Choose the smallest ratio as inSampleSize value
			inSampleSize = (halfHeight < halfWidth) ? halfHeight : halfWidth;
			}
		}
		else
		{
		// Rotated image: compare against swapped requested sizes
		halfHeight = Math.round((float)height / (float)reqWidth);
		halfWidth = Math.round((float)width / (float)reqHeight);

		inSampleSize = (halfHeight < halfWidth) ? halfHeight : halfWidth;
		}

		// This ladder maps values above 16 to 16, 9 to 16 to 8, 5 to 8 to 4, and 3 to 4 to 2.
		// Values of 2 or less pass through unchanged. So 17 becomes 16 but 16 itself becomes 8.
		int maxReSampleRatio=16;  
		if(inSampleSize>maxReSampleRatio) 
		{
			inSampleSize=maxReSampleRatio;
		}
		else if(inSampleSize>8) 
		{
			inSampleSize=8;
		}
		else if(inSampleSize>4) 
		{
			inSampleSize=4;
		}
		else if(inSampleSize>2) 
		{
			inSampleSize=2;
		}

		return inSampleSize;
		}

	/**
	 * Only orientations 90, 180 and 270 cause a rotation; any other tag value returns the bitmap
	 * untouched. On rotation a filtered, rotated copy replaces the input, which is recycled, so
	 * callers must use the returned bitmap. Any exception returns the input as it was.
	 */
	public static Bitmap applyExifRotation(Bitmap bmp, String filePath) {
		try 
		{
			ExifInterface exif = new ExifInterface(filePath);

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			int rotate = 0;
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
			if (rotate != 0) {
				// Getting width & height of the given image.  
				int w = bmp.getWidth();  
				int h = bmp.getHeight();
				// Setting rotation  
				Matrix mtx = new Matrix(); 
				mtx.postRotate(rotate); 
				// Rotating Bitmap  
				Bitmap rotated = Bitmap.createBitmap(bmp,0, 0,w, h, mtx,true);
				// The input bitmap's pixels are released here, so the passed-in reference must not
				// be drawn afterwards.
				bmp.recycle();
				bmp = rotated;
			}
			return bmp;
		} catch (Exception e) 
		{
			return bmp;
		}
	}
}
