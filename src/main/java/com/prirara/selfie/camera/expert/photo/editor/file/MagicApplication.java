/*
 * Holds process-wide static state for the editor screens: fixed label strings, bitmaps handed from
 * one screen to the next, tables of drawable ids and font asset names, and a connectivity check.
 * Screens read and write these fields directly; for example RotateClickListener reads photoBitmap
 * and writes editedBitmap and hasEditedBitmap. Since all of it is static, it lives as long as the
 * process, and after the process is recreated every field is back at its initializer, so the
 * bitmaps are null until some screen sets them again.
 */
package com.prirara.selfie.camera.expert.photo.editor.file;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.f1.magic.selfie.camera.expert.photo.editor.R;

/**
 * The class declares no lifecycle methods; its static initializers run when the class is first
 * loaded.
 */
public class MagicApplication extends Application {
	/**
	 * Has no initializer, so it is null until set.
	 */
	public static String addedText;
	/**
	 * Label strings like this are defaults but not final, so any screen can change them for the
	 * rest of the process.
	 */
	public static String stickerLabel = "Sticker";
	/**
	 * Boxed Boolean that RotateClickListener sets to true just before creating the rotated bitmap,
	 * so it stays true even if that creation throws.
	 */
	public static Boolean hasEditedBitmap = false;
	/**
	 * Thumbnail width and height default to 250 each; both are plain ints any screen may
	 * overwrite.
	 */
	public static int thumbWidth = 250;
	public static String addTextLabel = "Add Text";
	/**
	 * Joined with appName by ConfirmDeleteListener to form the scan path appName/imageFileName
	 * under a directory; while null, string concatenation puts the text null at the end of that
	 * path.
	 */
	public static String imageFileName;
	public static int thumbHeight = 250;
	/**
	 * No initializer; stays null until a screen stores a bitmap.
	 */
	public static Bitmap sourceBitmap;
	/**
	 * Also serves as the folder name in the delete scan path, so changing it changes where that
	 * scan looks.
	 */
	public static String appName = "Magic Selfie Camera";
	/**
	 * Zero by default, as are the other static ints without initializers.
	 */
	public static int rotationStep;
	public static String doneLabel = "Done";
	public static String appTitle = "Magic Selfie Camera";
	/**
	 * Starts as an empty string rather than null.
	 */
	public static String packageName = "";
	public static int selectedIndex;
	public static String orientationLabel = "Orientation";
	public static String adjustmentLabel = "Adjustment";
	public static String framesLabel = "Frames";
	public static String stickersLabel = "Stickers";
	public static String objectStickerLabel="Object Sticker";
	public static String applyLabel = "Apply";
	public static String effectsLabel = "Effects";
	/**
	 * These boxed flags start false, not null.
	 */
	public static Boolean toolPanelOpen = false;
	public static Boolean proFlag = false;
	public static String overlaysLabel = "Overlays";
	public static String cropLabel = "Crop";
	/**
	 * A store link kept as a plain string constant.
	 */
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static Bitmap backgroundBitmap;
	/**
	 * Set by the share and album listeners from the saved file or a capture of the rotated view,
	 * and used by RotateClickListener as the source of every rotation.
	 */
	public static Bitmap photoBitmap;
	/**
	 * Holds the latest rotation result; RotateClickListener first points it at photoBitmap, then
	 * replaces it with the rotated copy.
	 */
	public static Bitmap editedBitmap;

	/**
	 * Fifty ids, big_1 through big_50; position i here and in frameThumbnails hold the same
	 * number, so the two tables can be indexed together.
	 */
	public static int[] frameImages = new int[] { R.drawable.big_1,
        R.drawable.big_2, R.drawable.big_3, R.drawable.big_4, R.drawable.big_5,
        R.drawable.big_6, R.drawable.big_7, R.drawable.big_8, R.drawable.big_9,
        R.drawable.big_10, R.drawable.big_11, R.drawable.big_12,
        R.drawable.big_13, R.drawable.big_14, R.drawable.big_15,
        R.drawable.big_16, R.drawable.big_17, R.drawable.big_18,
        R.drawable.big_19, R.drawable.big_20, R.drawable.big_21,
        R.drawable.big_22, R.drawable.big_23, R.drawable.big_24,
        R.drawable.big_25, R.drawable.big_26, R.drawable.big_27,
        R.drawable.big_28, R.drawable.big_29, R.drawable.big_30,
        R.drawable.big_31, R.drawable.big_32, R.drawable.big_33,
        R.drawable.big_34, R.drawable.big_35, R.drawable.big_36,
        R.drawable.big_37, R.drawable.big_38, R.drawable.big_39,
        R.drawable.big_40, R.drawable.big_41, R.drawable.big_42,
        R.drawable.big_43, R.drawable.big_44, R.drawable.big_45,
        R.drawable.big_46, R.drawable.big_47, R.drawable.big_48,
        R.drawable.big_49, R.drawable.big_50};

	/**
	 * Eight colors parsed when the class loads; Color.parseColor throws IllegalArgumentException
	 * on a malformed string, which would make class initialization fail.
	 */
	public static int[] accentColors = new int[] { Color.parseColor("#f44236"),
			Color.parseColor("#e91d62"), Color.parseColor("#9b27b0"),
			Color.parseColor("#3e50b4"), Color.parseColor("#2095f2"),
			Color.parseColor("#019587"), Color.parseColor("#4baf4f"),
			Color.parseColor("#fdc006") };

	/**
	 * Nine ids, colors_1 through colors_9; the trailing comma is allowed and adds no element.
	 */
	public static int[] colorSwatches = new int[] { R.drawable.colors_1,
			R.drawable.colors_2, R.drawable.colors_3, R.drawable.colors_4,
			R.drawable.colors_5, R.drawable.colors_6, R.drawable.colors_7,
			R.drawable.colors_8, R.drawable.colors_9,};



	/**
	 * 124 ids, animation_1 through animation_124 in order, so position i holds animation_(i+1).
	 */
	public static int[] stickers = new int[] { R.drawable.animation_1,
			R.drawable.animation_2, R.drawable.animation_3, R.drawable.animation_4,
			R.drawable.animation_5, R.drawable.animation_6, R.drawable.animation_7,
			R.drawable.animation_8, R.drawable.animation_9, R.drawable.animation_10,
            R.drawable.animation_11, R.drawable.animation_12, R.drawable.animation_13,
            R.drawable.animation_14, R.drawable.animation_15, R.drawable.animation_16,
            R.drawable.animation_17, R.drawable.animation_18, R.drawable.animation_19,
            R.drawable.animation_20, R.drawable.animation_21, R.drawable.animation_22,
            R.drawable.animation_23, R.drawable.animation_24, R.drawable.animation_25,
            R.drawable.animation_26, R.drawable.animation_27, R.drawable.animation_28,
            R.drawable.animation_29, R.drawable.animation_30, R.drawable.animation_31,
            R.drawable.animation_32, R.drawable.animation_33, R.drawable.animation_34,
            R.drawable.animation_35, R.drawable.animation_36, R.drawable.animation_37,
            R.drawable.animation_38, R.drawable.animation_39, R.drawable.animation_40,
            R.drawable.animation_41, R.drawable.animation_42, R.drawable.animation_43,
            R.drawable.animation_44, R.drawable.animation_45, R.drawable.animation_46,
            R.drawable.animation_47, R.drawable.animation_48, R.drawable.animation_49,
            R.drawable.animation_50, R.drawable.animation_51, R.drawable.animation_52,
            R.drawable.animation_53, R.drawable.animation_54, R.drawable.animation_55,
            R.drawable.animation_56, R.drawable.animation_57, R.drawable.animation_58,
            R.drawable.animation_59, R.drawable.animation_60, R.drawable.animation_61,
            R.drawable.animation_62, R.drawable.animation_63, R.drawable.animation_64,
            R.drawable.animation_65, R.drawable.animation_66, R.drawable.animation_67,
            R.drawable.animation_68, R.drawable.animation_69, R.drawable.animation_70,
            R.drawable.animation_71, R.drawable.animation_72, R.drawable.animation_73,
            R.drawable.animation_74, R.drawable.animation_75, R.drawable.animation_76,
            R.drawable.animation_77, R.drawable.animation_78, R.drawable.animation_79,
            R.drawable.animation_80, R.drawable.animation_81, R.drawable.animation_82,
            R.drawable.animation_83, R.drawable.animation_84, R.drawable.animation_85,
            R.drawable.animation_86, R.drawable.animation_87, R.drawable.animation_88,
            R.drawable.animation_89, R.drawable.animation_90, R.drawable.animation_91,
            R.drawable.animation_92, R.drawable.animation_93, R.drawable.animation_94,
            R.drawable.animation_95, R.drawable.animation_96, R.drawable.animation_97,
            R.drawable.animation_98, R.drawable.animation_99, R.drawable.animation_100,
            R.drawable.animation_101, R.drawable.animation_102, R.drawable.animation_103,
            R.drawable.animation_104, R.drawable.animation_105, R.drawable.animation_106,
            R.drawable.animation_107, R.drawable.animation_108, R.drawable.animation_109,
            R.drawable.animation_110, R.drawable.animation_111, R.drawable.animation_112,
            R.drawable.animation_113, R.drawable.animation_114, R.drawable.animation_115,
            R.drawable.animation_116, R.drawable.animation_117, R.drawable.animation_118,
            R.drawable.animation_119, R.drawable.animation_120, R.drawable.animation_121,
            R.drawable.animation_122, R.drawable.animation_123, R.drawable.animation_124 };
	/**
	 * Six ids, animation_7 through animation_12. All of them also appear in stickers.
	 */
	public static int[] frameAnimations = new int[] { R.drawable.animation_7,
			R.drawable.animation_8, R.drawable.animation_9 , R.drawable.animation_10, R.drawable.animation_11, R.drawable.animation_12};
			
	
	
	/**
	 * Ten ids, but c_2 sits last: position 1 holds c_3 and position 9 holds c_2, so an index here
	 * does not match the number in the name.
	 */
	public static int[] cPatterns = new int[] { R.drawable.c_1, R.drawable.c_3,
			R.drawable.c_4, R.drawable.c_5, R.drawable.c_6, R.drawable.c_7,
			R.drawable.c_8, R.drawable.c_9,R.drawable.c_10, R.drawable.c_2 };

	/**
	 * Ten ids in numeric order, b_1 at position 0 through b_10 at position 9.
	 */
	public static int[] bPatterns = new int[] { R.drawable.b_1, R.drawable.b_2,
			R.drawable.b_3, R.drawable.b_4, R.drawable.b_5, R.drawable.b_6,
			R.drawable.b_7, R.drawable.b_8, R.drawable.b_9, R.drawable.b_10};

	/**
	 * Ten ids, t_1 to t_10 in order, the same layout as bPatterns.
	 */
	public static int[] tPatterns = new int[] { R.drawable.t_1, R.drawable.t_2,
			R.drawable.t_3, R.drawable.t_4, R.drawable.t_5, R.drawable.t_6,
			R.drawable.t_7, R.drawable.t_8, R.drawable.t_9, R.drawable.t_10};

	/**
	 * Fifty ids, small_1 through small_50, the same count as frameImages.
	 */
	public static int[] frameThumbnails = new int[] { R.drawable.small_1,
        R.drawable.small_2, R.drawable.small_3, R.drawable.small_4,
        R.drawable.small_5, R.drawable.small_6, R.drawable.small_7,
        R.drawable.small_8, R.drawable.small_9, R.drawable.small_10,
        R.drawable.small_11, R.drawable.small_12, R.drawable.small_13,
        R.drawable.small_14, R.drawable.small_15, R.drawable.small_16,
        R.drawable.small_17, R.drawable.small_18, R.drawable.small_19,
        R.drawable.small_20, R.drawable.small_21, R.drawable.small_22,
        R.drawable.small_23, R.drawable.small_24, R.drawable.small_25,
        R.drawable.small_26, R.drawable.small_27, R.drawable.small_28,
        R.drawable.small_29, R.drawable.small_30, R.drawable.small_31,
        R.drawable.small_32, R.drawable.small_33, R.drawable.small_34,
        R.drawable.small_35, R.drawable.small_36, R.drawable.small_37,
        R.drawable.small_38, R.drawable.small_39, R.drawable.small_40,
        R.drawable.small_41, R.drawable.small_42, R.drawable.small_43,
        R.drawable.small_44, R.drawable.small_45, R.drawable.small_46,
        R.drawable.small_47, R.drawable.small_48, R.drawable.small_49,
        R.drawable.small_50};

    /**
     * Eighteen asset file names mixing .otf and .ttf; Typeface.createFromAsset, as FontAdapter
     * uses it, needs each to match an asset path exactly, extension included.
     */
    public static String[] fontFiles = new String[] { "text1.otf", "text2.ttf",
        "text3.ttf", "text4.ttf", "text5.ttf", "text6.otf", "text7.otf",
        "text8.otf", "text9.ttf", "text10.otf", "text11.otf", "text12.otf",
        "text13.ttf", "text14.ttf", "text15.ttf", "text16.ttf", "text17.otf",
        "text18.ttf"};

	/**
	 * Returns true exactly when ConnectivityManager reports an active network; with none, as in
	 * airplane mode, getActiveNetworkInfo gives null and the result is false. The app needs the
	 * ACCESS_NETWORK_STATE permission for this query.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return networkInfo != null;
	}
}
