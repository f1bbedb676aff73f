/*
 * Shows one news post in a dialog without a title bar: its date, an HTML description with inline
 * images, and an image pager when the post carries images. getDrawable resolves description images
 * through ThumbnailLoader onto an empty LevelListDrawable. The pager gets an ImagePagerAdapter
 * built with the image list, the post title and the dialog's scroll view. onTouch asks the pager's
 * parent not to intercept touches, so swipes stay with the pager.
 */
package com.tormezo.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.ImagePagerAdapter;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.ThumbnailLoader;

import java.util.LinkedList;

public class NewsPopupDialog extends Dialog implements Html.ImageGetter, View.OnTouchListener
{
	private TextView dateView;
	private TextView descriptionView;
	private Context context;
	private LinearLayout imagesLayout;
	private String title;
	private String date;
	private String description;
	private ViewPager pager;
	private LinkedList <String> images;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Package-private, and passed to the pager adapter when images exist.
     */
    ScrollView scrollView;
	
	public NewsPopupDialog(Context context, String date, String description, 
			LinkedList <String> images, String title) {
	  super(context, R.style.GSDialogTheme);
	  this.context = context;
	  this.date = date;
	  this.description = description;
	  this.images = images;
	  this.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.news_popup);
	    
	    imagesLayout = (LinearLayout) findViewById(R.id.newsLinearLayout);
	    dateView = (TextView) findViewById(R.id.datenews);
	    descriptionView = (TextView) findViewById(R.id.descriptionnews);
	    pager = (ViewPager) findViewById(R.id.pagerClubNewspopup);
	    scrollView = (ScrollView) findViewById(R.id.scrollView1);
	    
	    // The layout and the pager are sized by LayoutUtils before any content is set.
	    LayoutUtils.setFrameLayoutSize(context, imagesLayout);
	    LayoutUtils.setPagerSize(context, pager);		   
	    dateView.setText(date);
	    // With this as ImageGetter, each img tag in the description triggers getDrawable.
	    Spanned spanned = Html.fromHtml(description, this, null);
	    descriptionView.setText(spanned);		
	    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
	    // With no images the pager is hidden, and neither the adapter nor the touch listener is
	    // attached.
	    if (images.size() != 0) {
	    	pager.setVisibility(View.VISIBLE);
			pagerAdapter = new ImagePagerAdapter (context, images, title, context, 
					scrollView, true);
			pager.setAdapter(pagerAdapter);
			pager.setOnTouchListener(this);
		}	else {
			pager.setVisibility(View.GONE);
		}
	}	    	
	
	@Override
	public Drawable getDrawable(String source) {
        // An empty LevelListDrawable is returned at once because fromHtml needs a Drawable
        // immediately; it is passed with the source to a ThumbnailLoader on descriptionView.
        final LevelListDrawable d = new LevelListDrawable();
        ThumbnailLoader task = new ThumbnailLoader(descriptionView, context);
        Object[] params = {source, d};
        task.execute(params);
        return d;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For the pager view the parent is told not to intercept the gesture. Returning false
		// still lets the pager handle the event itself.
		switch(v.getId()){
			case R.id.pagerClubNewspopup:
        		v.getParent().requestDisallowInterceptTouchEvent(true);
        		break;
		}
		return false;
	}
}
