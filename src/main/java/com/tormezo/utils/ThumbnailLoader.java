package com.tormezo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image of an img tag for Html text: execute(source URL, the LevelListDrawable the image getter
 * returned). The loaded image becomes the drawable's level 1, and the text view lays its text out again.
 */
public class ThumbnailLoader extends AsyncTask<Object, Void, Bitmap> {
	private final TextView view;
	private final Context context;
	private LevelListDrawable drawable;

	public ThumbnailLoader(TextView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		drawable = (LevelListDrawable) params[1];
		try (InputStream in = new URL((String) params[0]).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null)
			return;
		drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.setLevel(1);
		view.setText(view.getText());
	}
}
