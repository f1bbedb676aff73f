package com.imageloader;

import android.content.Context;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;

import java.io.File;

/** Sets up the app's image loader (AQuery) for the screens that load images. */
public class ImageLoaderHelper {
	private final Context context;

	public ImageLoaderHelper(Context context) {
		this.context = context;
	}

	/** Image files are cached in the app's cache folder; up to 40 small images are kept in memory. */
	public void init() {
		AQUtility.setCacheDir(new File(context.getCacheDir(), "images"));
		BitmapAjaxCallback.setCacheLimit(40);
	}
}
