/*
 * Shows the GPS help screen: onCreate inflates the layout, looks up seven labels and a close
 * button, gives the labels a shared typeface, then renders an HTML help text into label1. The
 * activity is also its own Html.ImageGetter, so Html.fromHtml calls getDrawable once for each img
 * tag and gets a bundled bitmap back for the known source names. The close button, through
 * GPSHelpUsCloseListener, and the back key both set GolfHelper.helpScreenClosed to true as the
 * screen goes away.
 */
package com.tormezo.helpusscreen;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.utils.GolfHelper;

public class GPSHelpUs extends Activity implements Html.ImageGetter {
	private Button 		closeButton;
	private TextView	label1;
	private TextView	label2;
	private TextView	label3;
	private TextView	label4;
	private TextView	label5;
	private TextView	label6;
	private TextView	label7;
	
	/**
	 * Must run only after onCreate has assigned every label field; called earlier, the first
	 * setTypeface would throw a NullPointerException.
	 */
	private void applyTypeface() {
		label7.setTypeface(AppFonts.telegrafico);
		label1.setTypeface(AppFonts.telegrafico);
		label2.setTypeface(AppFonts.telegrafico);
		label3.setTypeface(AppFonts.telegrafico);
		label4.setTypeface(AppFonts.telegrafico);
		label5.setTypeface(AppFonts.telegrafico);
		label6.setTypeface(AppFonts.telegrafico);
	}

	@Override
	public Drawable getDrawable(String source) {
		// A LevelListDrawable is returned for every source; for null, unknown names and tapicon no
		// level is added, so it keeps empty bounds and draws nothing.
		LevelListDrawable d = new LevelListDrawable();
		Resources resources = getResources();
		Drawable empty;
		Bitmap emptyIcon;
		
		Log.d("GPSHelpus screen","the gps icon url is = "+source);
		if (source != null){
			// Trimming lets a padded source such as " holeicon " still match.
			if (source.trim().equals("golferlocation")){
				emptyIcon = BitmapFactory.decodeResource(resources, R.drawable.gps_golfer);
				empty = new BitmapDrawable(emptyIcon);
				d.addLevel(1, 1, empty);
				// Bounds are set to the bitmap's pixel size because Html.fromHtml lays the image
				// out by these bounds; left at zero, the icon would take no space.
				d.setBounds(0, 0, emptyIcon.getWidth(), emptyIcon.getHeight());
				// Level 1 selects the single entry added with range 1 to 1, making the bitmap
				// visible.
				d.setLevel(1);
			}
			else if (source.trim().equals("holeicon")){
				emptyIcon = BitmapFactory.decodeResource(resources, R.drawable.gps_mappoint01);
				empty = new BitmapDrawable(emptyIcon);
				d.addLevel(1, 1, empty);
				d.setBounds(0, 0, emptyIcon.getWidth(), emptyIcon.getHeight());
				d.setLevel(1);
			}
			else if (source.trim().equals("tapicon")){
				// no image for the tap marker: the empty drawable is returned
			}
		}
		return d;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String gpsText;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpusgps);
		closeButton = (Button) findViewById(R.id.closeHelpScreenBtn);
		
		label2 = (TextView) findViewById(R.id.textView2);
		label3 = (TextView) findViewById(R.id.textView3);
		label4 = (TextView) findViewById(R.id.textView4);
		label5 = (TextView) findViewById(R.id.textView5);
		label6 = (TextView) findViewById(R.id.textView6);
		label1 = (TextView) findViewById(R.id.textView1);
		label7 = (TextView) findViewById(R.id.textView7);
		
		applyTypeface();
		
		closeButton.setOnClickListener(new GPSHelpUsCloseListener(this));
		
		// Each src value in these img tags is one of the names getDrawable checks for.
		gpsText = "Range Finder Mode:<br />This mode will initially display 2 points. One is your location <img src='golferlocation' /> and the other is the hole location <img src='holeicon'>, if we have this data.<br /><br />Tap anywhere on the screen and it will display a new map point <img src='tapicon' />. The distance between your location to the map point and the map point to the hole will be displayed.<br /><br />You can use this information to determine the distance for the fairway.<br /><br />";
		gpsText = gpsText + "Information Mode:<br />";
		
		// Passing this as the image getter routes every img tag to getDrawable; the null tag
		// handler means unknown tags are skipped.
		Spanned spanned = Html.fromHtml(gpsText, this, null);
		label1.setText(spanned);
		
		return;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The flag is set after super.onBackPressed(), which finishes the activity, matching what
		// the close button does.
		GolfHelper.helpScreenClosed = true;
	}

}
