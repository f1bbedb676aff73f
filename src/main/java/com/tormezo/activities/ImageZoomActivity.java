/*
 * Opens one image full screen. It builds the URL from the intent's path and name with the 1200
 * size prefix, loads it with AQuery and turns on zoom for the view.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tormezo.R;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.ImageZoomSetup;

public class ImageZoomActivity extends Activity {
	ProgressBar progressBar;
	private ImageView imageView;
	private String imagePath;
	private String imageName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.imagezoomfrm);

		imageName = getIntent().getStringExtra("imageName");
		imagePath = getIntent().getStringExtra("imagePath");

		imageView = (ImageView) findViewById(R.id.imageView);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// The URL is the path, a slash, the PREFIX_1200 prefix and the image name joined as text,
		// with no encoding.
		String imageUrl = imagePath + "/" + ImagePrefix.PREFIX_1200.getPrefix() + imageName;

		final com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(imageView);
		imageLoader.hardwareAccelerated11();
		// The memory cache is off and the file cache is on; ImageZoomLoadListener gets the loaded
		// image.
		imageLoader.id(imageView).image(imageUrl, false, true, 0, 0,
				new ImageZoomLoadListener(this));

		// Zoom is set up right after the asynchronous load starts, before the image has arrived.
		ImageZoomSetup.setupImageZoom(this, imageView, false);
	}
}
