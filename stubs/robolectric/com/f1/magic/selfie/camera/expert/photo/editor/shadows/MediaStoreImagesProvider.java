/*
 * Stand-in for the media store's images provider (authority "media"), which Robolectric has not
 * (test class path only; a test registers it: Robolectric.setupContentProvider(
 * MediaStoreImagesProvider.class, "media")). It answers the gallery picker's queries from the
 * image files under Environment.getExternalStorageDirectory(), walked recursively, one bucket per
 * folder: columns DATA, _ID, BUCKET_DISPLAY_NAME (null for a picture at the storage root, as the
 * media store gives it), BUCKET_ID, DATE_TAKEN (the file's lastModified), selection none or
 * "bucket_id=?", sort "datetaken DESC".
 */
package com.f1.magic.selfie.camera.expert.photo.editor.shadows;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreImagesProvider extends ContentProvider {
	private static final List<String> COLUMNS = Arrays.asList(ImageColumns.DATA, ImageColumns._ID,
			ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.BUCKET_ID, ImageColumns.DATE_TAKEN);

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (selection != null && !selection.equals(ImageColumns.BUCKET_ID + "=?")
				|| sortOrder != null && !sortOrder.equals(ImageColumns.DATE_TAKEN + " DESC")) {
			throw new IllegalArgumentException("not supported: " + selection + " / " + sortOrder);
		}
		List<File> files = new ArrayList<>();
		File root = Environment.getExternalStorageDirectory();
		collect(root, files);
		List<Object[]> rows = new ArrayList<>();
		for (File f : files) {
			File dir = f.getParentFile();
			String bucketId = String.valueOf(dir.getPath().toLowerCase(Locale.ROOT).hashCode());
			if (selection == null || selectionArgs[0].equals(bucketId)) {
				rows.add(new Object[] { f.getPath(), (long) rows.size() + 1,
						dir.equals(root) ? null : dir.getName(), bucketId, f.lastModified() });
			}
		}
		if (sortOrder != null) {
			rows.sort(Comparator.comparingLong((Object[] r) -> (Long) r[4]).reversed());
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Object[] row : rows) {
			Object[] values = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				values[c] = row[COLUMNS.indexOf(projection[c])];
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	private static void collect(File dir, List<File> out) {
		File[] children = dir.listFiles();
		for (File f : children == null ? new File[0] : children) {
			if (f.isDirectory()) {
				collect(f, out);
			} else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
				out.add(f);
			}
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
