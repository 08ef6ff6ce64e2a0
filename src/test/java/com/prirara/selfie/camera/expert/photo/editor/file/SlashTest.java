/*
 * Tests the launcher screen Slash: its ad view and four buttons, the storage-then-camera
 * permission order, the album picker round trip into the crop screen, and the rate and more-apps
 * links. A fresh Slash is built per test, clicks are followed by idling the main looper, and
 * shadows report what was requested, started, shown or toasted. Robolectric records permission
 * requests as started activities, so started() skips those to reach the real next screen. deny()
 * pairs with asked(): it refuses the last request and hands back the dialog that must appear.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.f1.magic.selfie.camera.expert.photo.editor.R;
import com.f1.magic.selfie.camera.expert.photo.editor.shadows.MediaStoreImagesProvider;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pritenia.bitmap.Cut_Act;
import com.syrelix.AlbumActTest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SlashTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test method, so this initializer gives every test its
	 * own set-up activity.
	 */
	final Slash slash = Robolectric.buildActivity(Slash.class).setup().get();

	void click(int id) {
		slash.findViewById(id).performClick();
		// Idling runs work the click posted to the main thread before the test inspects the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next started activity, past the system's permission requests. */
	Intent started() {
		Intent next;
		// Drains permission-request intents; returns null when nothing else was started.
		do {
			next = shadowOf(slash).getNextStartedActivity();
		} while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
		return next;
	}

	ShadowActivity.PermissionsRequest asked() { // what the system was last asked
		return shadowOf(slash).getLastRequestedPermission();
	}

	/** The user denies what was last asked; returns the dialog that shows. */
	Dialog deny() {
		// A single denied result matches the single permission each request here carries.
		slash.onRequestPermissionsResult(asked().requestCode, asked().requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void opensWithButtonsAndAdArea() {
		assertTrue(slash.findViewById(R.id.adView) instanceof NativeExpressAdView);
		for (int id : new int[] { R.id.camera, R.id.album, R.id.rateus, R.id.moreapps }) {
			View button = slash.findViewById(id);
			// isShown plus a nonzero width proves the button was laid out and visible, not only
			// inflated.
			assertTrue(button.isShown() && button.getWidth() > 0 && button.hasOnClickListeners());
		}
	}

	@Test
	public void cameraButtonAsksStorageThenCameraThenOpensCamera() {
		click(R.id.camera);
		// Storage is asked first; camera is not asked until storage is held.
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, asked().requestedPermissions);
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		click(R.id.camera);
		assertArrayEquals(new String[] { CAMERA }, asked().requestedPermissions);
		// With storage held but camera missing, nothing but the permission request is started.
		assertNull(started());
		shadowOf(app).grantPermissions(CAMERA);
		click(R.id.camera);
		assertEquals(new ComponentName(slash, Camera_Act.class), started().getComponent());
	}

	@Test
	public void deniedShowsDialog_laterCloses_letsDoThisAsksAgainInOrder() {
		click(R.id.camera);
		Object first = asked();
		Dialog dialog = deny();
		dialog.findViewById(R.id.btn_later).performClick();
		assertFalse(dialog.isShowing());
		// After "later", the last request is still the first one, so nothing was asked again.
		assertSame(first, asked());

		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		click(R.id.camera);
		Object second = asked();
		dialog = deny();
		dialog.findViewById(R.id.btn_letdothis).performClick();
		assertFalse(dialog.isShowing());
		// "Let's do this" issues a new request, and with storage held it asks for CAMERA.
		assertNotSame(second, asked());
		assertArrayEquals(new String[] { CAMERA }, asked().requestedPermissions);

		// With storage revoked, the next "let's do this" asks storage again, showing the order
		// starts over from storage.
		shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
		deny().findViewById(R.id.btn_letdothis).performClick();
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, asked().requestedPermissions);
	}

	@Test
	public void albumButtonOpensPickerAndPickedPathOpensCrop() throws Exception {
		click(R.id.album);
		assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, asked().requestedPermissions);
		assertNull(started());

		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// Registers a test provider under the "media" authority so the picker can query images.
		Robolectric.setupContentProvider(MediaStoreImagesProvider.class, "media");
		File photo = AlbumActTest.image("DCIM/Camera", "p.jpg", 8, 1);
		click(R.id.album);
		ShadowActivity.IntentForResult pick = shadowOf(slash).getNextStartedActivityForResult();
		// The picker is started for a result with request code 11, and that same intent is the
		// next started activity.
		assertEquals(11, pick.requestCode);
		assertEquals(new ComponentName(slash, com.syrelix.Album_Act.class), pick.intent.getComponent());
		assertSame(pick.intent, started());

		// The picker runs on the very intent Slash sent; its first grid cell is tapped and its
		// result is fed back to Slash.
		Activity picker = Robolectric.buildActivity(com.syrelix.Album_Act.class, pick.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = picker.findViewById(R.id.grid_view_right);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		shadowOf(slash).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		Intent crop = started();
		assertEquals(new ComponentName(slash, Cut_Act.class), crop.getComponent());
		// The crop screen gets the picked file's path both as the "bitmap_root" extra and as a
		// file uri in the data.
		assertEquals(photo.getPath(), crop.getStringExtra("bitmap_root"));
		assertEquals(Uri.fromFile(photo), crop.getData());
		assertTrue(crop.getBooleanExtra("tmp_string_used", false));
		assertTrue(crop.getBooleanExtra("isGallery", false));

		// A cancelled result must start nothing.
		shadowOf(slash).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertNull(started());
	}

	/** Without an app for the link: a toast; with one: the link opens. */
	void opensOrToasts(int button, Uri uri, String toast) {
		// With activity checking on, a link no app can open makes startActivity throw
		// ActivityNotFoundException, so the screen's toast path is exercised.
		shadowOf(app).checkActivities(true);
		click(button);
		assertNull(started());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(uri.getScheme());
		ComponentName store = new ComponentName("some.store", "some.store.View");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(store);
		pm.addIntentFilterForActivity(store, filter);
		click(button);
		Intent opened = started();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(uri, opened.getData());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void rateOpensMarketOrToastsWithoutStore() throws Exception {
		// The rate link is a market uri for this app's own package name.
		opensOrToasts(R.id.rateus, Uri.parse("market://details?id=" + app.getPackageName()),
				"You don't have Google Play installed");
	}

	@Test
	public void moreAppsOpensDeveloperUrlOrToasts() throws Exception {
		opensOrToasts(R.id.moreapps, Uri.parse(MagicApplication.developerUrl),
				"You don't have Google Play installed OR Internet connection");
	}
}
