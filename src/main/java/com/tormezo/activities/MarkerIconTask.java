/*
 * Downloads a map marker image in the background and, on success, stores it in
 * ServerApi.drawableCache under the URL given to the constructor; the cache is the only thing
 * updated on completion.
 */
package com.tormezo.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.tormezo.utils.ServerApi;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

public class MarkerIconTask extends AsyncTask<String, Void, Drawable> {
	final MapViewActivity mapActivity;
	String imageUrl;
	com.google.android.gms.maps.model.Marker marker;
	
	public MarkerIconTask(MapViewActivity ma, String url, com.google.android.gms.maps.model.Marker m) {
		mapActivity = ma;
		imageUrl = url;
		marker = m;
	}
	
	/**
	 * Any exception is logged and leaves the result null, which onPostExecute skips.
	 */
	private Drawable downloadDrawable(String urlString) {
		Drawable drawable = null;
		
		try {
			InputStream is = new URL(urlString).openStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			Bitmap bitmap = BitmapFactory.decodeStream(bis);
			if (is != null) {
				is.close();
			}
			if (bis != null) {
				bis.close();
			}
			
			drawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
			Log.e("Error reading file", e.toString());
		}
		
		return drawable;
	}

	@Override
	protected Drawable doInBackground(String... imageUrl) {
		// Downloads from the execute argument, while the cache key is the constructor's imageUrl,
		// so callers pass the same URL to both.
		return downloadDrawable(imageUrl[0]);
	}
	
	@Override
	protected void onPostExecute(Drawable drawable) {
		if (drawable != null) {
			ServerApi.drawableCache.put(imageUrl, drawable);
		}
	}
}
