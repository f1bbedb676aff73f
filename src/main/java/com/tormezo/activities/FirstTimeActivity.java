/*
 * Walks a first-time user through three intro images. Each tap on the step image crossfades to the
 * next one, and the tap after the third image opens HomeScreenTemp and closes this screen.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;

public class FirstTimeActivity extends Activity {

	private ImageView stepImage;
	/**
	 * Values 0 and 1 pick the next crossfade; any larger value means the last image is showing.
	 */
	private int step;

	public FirstTimeActivity() {
		step = 0;
	}

	public void clickHandler(View v) {

		if (v.getId() == R.id.iv_stepimage) {

			if (step == 0) {

				Drawable[] layers = new Drawable[2];
				layers[0] = getResources().getDrawable(R.drawable.step1_1);
				layers[1] = getResources().getDrawable(R.drawable.step2_1);

				TransitionDrawable image = new TransitionDrawable(layers);
				stepImage.setImageDrawable(image);
				// The two-layer TransitionDrawable fades from the first layer to the second over
				// 1000 ms.
				image.startTransition(1000);

				step++;

			} else if (step == 1) {

				Drawable[] layers = new Drawable[2];
				layers[0] = getResources().getDrawable(R.drawable.step2_1);
				layers[1] = getResources().getDrawable(R.drawable.step3_1);

				TransitionDrawable image = new TransitionDrawable(layers);
				stepImage.setImageDrawable(image);
				image.startTransition(1000);

				step++;

			} else {
				startActivity(new Intent(this, HomeScreenTemp.class));
				finish();
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this,
				getString(R.string.bugsensekeynumber));
		setContentView(R.layout.firsttime);

		new AQuery(this).hardwareAccelerated11();

		stepImage = (ImageView) findViewById(R.id.iv_stepimage);
		// The first image is set directly and matches the first layer of the step 0 transition.
		stepImage.setImageResource(R.drawable.step1_1);

	}
}
