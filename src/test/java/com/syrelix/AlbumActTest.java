/*
 * Drives the Album_Act gallery picker against a media store served from files on external storage:
 * image() writes files with set modification times, open() starts the activity and runs its posted
 * work, and helpers read the folder rows, the selected folder and the grid's paths, checking
 * order, first choice, empty folders and the returned result.
 */
package com.syrelix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.*;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.f1.magic.selfie.camera.expert.photo.editor.shadows.MediaStoreImagesProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AlbumActTest {
	Album_Act picker;
	ListView folders;
	GridView grid;

	@Before
	public void mediaStore() {
		// Registered before any image is written or the activity opens, so every query the picker
		// makes reads the files each test creates.
		Robolectric.setupContentProvider(MediaStoreImagesProvider.class, "media");
	}

	/** An image file (or an empty one with size 0) taken at the given minute. */
	public static File image(String folder, String name, int size, int minute) throws Exception {
		// An empty folder puts the file at the storage root; size 0 leaves an empty file whose
		// image extension still gets it listed. One minute per step makes a higher minute newer,
		// and the provider reports that time as the date taken.
		File f = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			if (size > 0) {
				Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		f.setLastModified(1_700_000_000_000L + minute * 60_000L);
		return f;
	}

	void open() {
		picker = Robolectric.buildActivity(Album_Act.class).setup().get();
		// Idling runs what the activity posted during setup, so the lists have rows before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		folders = picker.findViewById(R.id.list_view_left);
		grid = picker.findViewById(R.id.grid_view_right);
	}

	List<String> folderNames() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < folders.getChildCount(); i++) {
			names.add(((TextView) folders.getChildAt(i).findViewById(R.id.holder_textview)).getText().toString());
		}
		return names;
	}

	int selectedFolder() {
		FolderListAdapter adapter = (FolderListAdapter) folders.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getFolder(i).isSelected()) return i;
		}
		return -1;
	}

	List<?> gridPaths() {
		return ((ImageGridAdapter) grid.getAdapter()).gallery.imagePaths;
	}

	void tapFolder(int position) {
		folders.performItemClick(folders.getChildAt(position), position, position);
		// Runs any work the click posts before the grid is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsFoldersShowsImagesNewestFirstAndReturnsTappedPath() throws Exception {
		File old = image("Pictures/Holiday", "a.jpg", 8, 1);
		File newest = image("Pictures/Holiday", "b.jpg", 8, 3);
		File middle = image("Pictures/Holiday", "c.jpg", 8, 2);
		File pet = image("pets", "p.png", 8, 4);
		image("Broken", "zero.jpg", 0, 5);
		// Notes holds no image, so it gets no row.
		new File(Environment.getExternalStorageDirectory(), "Notes").mkdirs();
		open();

		assertEquals(Arrays.asList("Broken", "Holiday", "pets"), folderNames());
		assertEquals(1, selectedFolder());
		assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), old.getPath()), gridPaths());
		// the image loader draws each cell from its file on its own threads
		ImageView cell = grid.getChildAt(0).findViewById(R.id.holder_imageview12);
		// Polls up to 200 rounds of 50 ms, ten seconds, idling the looper each time so the
		// loader's result reaches the cell.
		for (int k = 0; k < 200 && !(cell.getDrawable() instanceof BitmapDrawable); k++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(8, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());

		// Broken's only file is empty: the grid gets no path, turns invisible and the no-images
		// text shows, though the folder keeps its row.
		tapFolder(0);
		assertEquals(0, selectedFolder());
		assertTrue(gridPaths().isEmpty());
		assertTrue(picker.findViewById(R.id.textview_gallery).isShown());
		assertEquals(android.view.View.INVISIBLE, grid.getVisibility());

		tapFolder(2);
		assertEquals(2, selectedFolder());
		assertEquals(Arrays.asList(pet.getPath()), gridPaths());
		assertFalse(picker.findViewById(R.id.textview_gallery).isShown());
		assertTrue(grid.isShown());

		tapFolder(1);
		// Cell 1 in Holiday is the second newest, c.jpg, whose path comes back under bitmap_root.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(middle.getPath(), shadowOf(picker).getResultIntent().getStringExtra("bitmap_root"));
	}

	@Test
	public void startsOnCameraFolderElseLargest_backCancels() throws Exception {
		image("a", "1.jpg", 8, 1);
		image("b", "1.jpg", 8, 2);
		image("b", "2.jpg", 8, 3);
		image("c", "1.jpg", 8, 4);
		open();
		// Without a camera folder, b, holding the most images, is chosen.
		assertEquals(1, selectedFolder());

		image("DCIM/Camera", "1.jpg", 8, 5);
		open();
		assertEquals(Arrays.asList("a", "b", "c", "Camera"), folderNames());
		// The Camera folder is chosen with one image, ahead of b with two.
		assertEquals(3, selectedFolder());

		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}

	/** The media store stand-in, keeping each cursor that it hands out. */
	public static class CursorKeepingProvider extends MediaStoreImagesProvider {
		/**
		 * Static so the test can read the cursors handed out during the picker's queries.
		 */
		static final List<Cursor> cursors = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			Cursor cursor = super.query(uri, projection, selection, args, sort);
			cursors.add(cursor);
			return cursor;
		}
	}

	@Test
	public void listsAPictureAtTheStorageRootAndClosesEveryCursor() throws Exception {
		// Registered under the same authority after the one from mediaStore(), so the picker's
		// queries reach this provider.
		Robolectric.setupContentProvider(CursorKeepingProvider.class, "media");
		File top = image("", "top.jpg", 8, 1); // the media store gives it no folder name
		image("b", "1.jpg", 8, 2);
		image("b", "2.jpg", 8, 3);
		open();
		// The root picture's null bucket name shows as an empty row name.
		assertEquals(Arrays.asList("", "b"), folderNames());
		assertEquals(1, selectedFolder());
		tapFolder(0);
		assertEquals(Arrays.asList(top.getPath()), gridPaths());
		// Each of the five cursors handed out while opening and tapping must be closed.
		assertEquals(5, CursorKeepingProvider.cursors.size());
		for (Cursor cursor : CursorKeepingProvider.cursors) {
			assertTrue(cursor.isClosed());
		}
	}
}
