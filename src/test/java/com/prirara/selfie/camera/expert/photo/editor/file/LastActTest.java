/*
 * Drives the share screen activity in Robolectric against a real JPEG that setup saves where the
 * activity reads it, under the public Pictures folder at MagicApplication.appName and
 * imageFileName. Each test builds a fresh activity, clicks a view by id, then checks the shown
 * bitmap, the next started activity, permission requests, dialogs or broadcasts through shadows.
 * The red and blue helpers judge a pixel with JPEG-tolerant bounds, so orientation is checked by
 * which side of the picture is red. MagicApplication statics are shared across tests: setup
 * rewrites imageFileName, and tests read or clear photoBitmap.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The share screen on a 300x200 photo, left half red, right half blue. */
@RunWith(RobolectricTestRunner.class)
public class LastActTest {
	/**
	 * Used for the content resolver, permission grants and the broadcast log.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private File photo;

	@Before
	public void savePhoto() throws Exception {
		// Set before each activity is built, because the activity finds its photo by this static;
		// aMissingPhotoToastsAndCloses swaps it for a name with no file.
		MagicApplication.imageFileName = "1700000000000.jpg";
		// The deletion test compares Uri.fromFile of this exact path with the media scan
		// broadcast.
		photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				MagicApplication.appName + "/" + MagicApplication.imageFileName);
		// The appName folder does not exist in fresh test storage, and FileOutputStream throws
		// FileNotFoundException without it.
		photo.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		// Fill everything blue first, then paint red through a canvas clipped to columns 0..149,
		// so x 0..149 is red and x 150..299 is blue.
		b.eraseColor(Color.BLUE);
		Canvas left = new Canvas(b);
		left.clipRect(0, 0, 150, 200);
		left.drawColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// At quality 95 the flat halves stay close to pure colour; tests sample at x 10 and
			// 290, well away from the x 150 seam where JPEG blurs.
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
	}

	private static boolean red(Bitmap b, int x, int y) {
		int p = b.getPixel(x, y);
		// Red above 200 and blue below 60 accepts JPEG drift but rejects the other half's colour.
		return Color.red(p) > 200 && Color.blue(p) < 60;
	}

	private static boolean blue(Bitmap b, int x, int y) {
		int p = b.getPixel(x, y);
		return Color.blue(p) > 200 && Color.red(p) < 60;
	}

	/** Clicks share and returns the picture the chooser's ACTION_SEND carries. */
	private Bitmap share(Last_Act a) throws Exception {
		// The intent must be a chooser wrapping an image/jpeg ACTION_SEND.
		a.findViewById(R.id.share_layout).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Authority "media" means the stream is a MediaStore entry, so decoding it checks the
		// bytes actually shared rather than the bitmap in memory.
		assertEquals("media", uri.getAuthority());
		try (InputStream in = app.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private static Bitmap shown(Last_Act a) {
		// Throws ClassCastException, failing the test, if the image view holds anything other than
		// a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.share_bitmap)).getDrawable()).getBitmap();
	}

	@Test
	public void showsThePhotoAndSharesIt() throws Exception {
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		Bitmap shown = shown(a);
		// The view must show the very object stored in MagicApplication.photoBitmap, not a copy.
		assertSame(MagicApplication.photoBitmap, shown);
		assertEquals(300, shown.getWidth());
		assertTrue(red(shown, 10, 100) && blue(shown, 290, 100));

		Bitmap sent = share(a);
		assertEquals(300, sent.getWidth());
		assertEquals(200, sent.getHeight());
		assertTrue(red(sent, 10, 100) && blue(sent, 290, 100));
	}

	@Test
	public void rotateTurnsAQuarterTurnATapAndShareAndEditTakeTheTurnedPicture() throws Exception {
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		// One tap turns 300x200 into 200x300 with red at (100,10) on top, so the left half ends up
		// on top: a clockwise quarter turn.
		a.findViewById(R.id.imagview_rotate).performClick();
		Bitmap turned = shown(a);
		assertEquals(200, turned.getWidth());
		assertEquals(300, turned.getHeight());
		assertTrue(red(turned, 100, 10) && blue(turned, 100, 290));
		// A second tap makes half a turn in all, so red and blue swap sides at the original width.
		a.findViewById(R.id.imagview_rotate).performClick();
		turned = shown(a);
		assertEquals(300, turned.getWidth());
		assertTrue(blue(turned, 10, 100) && red(turned, 290, 100));

		Bitmap sent = share(a);
		int w = sent.getWidth(), h = sent.getHeight();
		// The shared file may be resized, so only landscape shape and which side is red are
		// checked, 5 px in from each edge.
		assertTrue(w > h && blue(sent, 5, h / 2) && red(sent, w - 5, h / 2));

		// Edit is checked with storage permission granted, as in editOpensTheEditorWithThePhoto.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		a.findViewById(R.id.imagview_effex).performClick();
		assertEquals(Album_Act.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The editor receives the turned picture, not the file as saved.
		Bitmap edited = MagicApplication.photoBitmap;
		w = edited.getWidth();
		h = edited.getHeight();
		assertTrue(w > h && blue(edited, 5, h / 2) && red(edited, w - 5, h / 2));
	}

	@Test
	public void editOpensTheEditorWithThePhoto() {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		// Cleared so the next assertions prove that pressing edit sets photoBitmap itself.
		MagicApplication.photoBitmap = null;
		a.findViewById(R.id.imagview_effex).performClick();
		assertEquals(Album_Act.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(300, MagicApplication.photoBitmap.getWidth());
		assertTrue(red(MagicApplication.photoBitmap, 10, 100));
		assertTrue(a.isFinishing());
	}

	@Test
	public void cameraOpensTheCameraScreenWithBothPermissions() {
		// With both permissions already granted, camera goes straight to Camera_Act without any
		// request.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		a.findViewById(R.id.imagview_camera).performClick();
		assertEquals(Camera_Act.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void deniedCameraShowsThePermissionDialogWhoseGoAsksAgain() {
		// Only storage is granted, so pressing camera must request CAMERA alone.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		a.findViewById(R.id.imagview_camera).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, asked.requestedPermissions);

		int[] denied = { PackageManager.PERMISSION_DENIED };
		// Feeds back a denial for the one requested permission, which must bring up the permission
		// dialog.
		a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
		Dialog later = ShadowDialog.getLatestDialog();
		assertTrue(later.isShowing());
		// "Later" only closes: the last request stays the same object, so nothing new was asked.
		later.findViewById(R.id.btn_later).performClick();
		assertFalse(later.isShowing());
		assertSame(asked, shadowOf(a).getLastRequestedPermission());

		// A second denial builds a new dialog rather than reusing the closed one.
		a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
		Dialog go = ShadowDialog.getLatestDialog();
		assertNotSame(later, go);
		// The go button closes the dialog and issues a fresh CAMERA request, and the screen stays
		// open.
		go.findViewById(R.id.btn_letdothis).performClick();
		assertFalse(go.isShowing());
		ShadowActivity.PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
		assertNotSame(asked, again);
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, again.requestedPermissions);
		assertFalse(a.isFinishing());
	}

	@Test
	public void aMissingPhotoToastsAndCloses() {
		// No such file exists, because setup wrote only 1700000000000.jpg.
		MagicApplication.imageFileName = "missing.jpg";
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void deleteAsksNoKeepsYesDeletesRescansAndCloses() {
		Last_Act a = Robolectric.buildActivity(Last_Act.class).setup().get();
		a.findViewById(R.id.imagview_remove).performClick();
		Dialog no = ShadowDialog.getLatestDialog();
		assertTrue(no.isShowing());
		// button5678 acts as no: the dialog closes, the file stays and the screen stays open.
		no.findViewById(R.id.button5678).performClick();
		assertFalse(no.isShowing());
		assertTrue(photo.exists());
		assertFalse(a.isFinishing());

		a.findViewById(R.id.imagview_remove).performClick();
		Dialog yes = ShadowDialog.getLatestDialog();
		assertNotSame(no, yes);
		// button1234 acts as yes: the file goes, a media scan broadcast follows, and the screen
		// closes.
		yes.findViewById(R.id.button1234).performClick();
		assertFalse(photo.exists());
		// The first broadcast carries the deleted file's uri, so the media index can drop it.
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(photo), scan.getData());
		assertTrue(a.isFinishing());
	}
}
