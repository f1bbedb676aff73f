/*
 * Shows the about screen inside the sliding-menu frame, with a fixed header text and club image.
 * Taps on the contact text open a mail chooser addressed to the support address. Every other click
 * goes to the base class handler, which covers the shared menu, search and logout buttons.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.imageloader.ImageLoaderHelper;

public class AboutusActivity extends BaseSlidingMenuActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.aboutus);
		
		// The image loader is set up here even though this screen sets its image from a local
		// drawable resource.
		ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(AboutusActivity.this);
		imageLoaderHelper.init();
		
		TextView aboutUs = (TextView)this.findViewById(R.id.tv_header);
		aboutUs.setText(R.string.aboutus);
		
		ImageView imgView = (ImageView) this.findViewById(R.id.iv_golfsmashimage);
		imgView.setImageResource(R.drawable.default_clubimage_cn);
	}
	
	@Override
	public void clickHandler(View v) {
		if(v.getId() == R.id.tv_contactcontent) {
			Intent email = new Intent(Intent.ACTION_SEND);
			String emailid = getString(R.string.tormezo_support_emailadd);

			// Only the recipient is set, so the mail app opens with an empty subject and body.
			email.setType("plain/text");
			email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {emailid});
			AboutusActivity.this.startActivity(Intent.createChooser(email, ""));
		}
		else super.clickHandler(v);
	}
}
