/*
 * Pops up a dialog listing icons with labels, picked by mode: 1 shows club features, 3 shows
 * included features, 2 shows all golfer badges. onCreate inflates the popup layout, wires the
 * close button to cancel the dialog, sizes includesLayout through LayoutUtils, then adds one
 * vertical icon-over-label group per item to attributesLayout. Any other mode value leaves
 * attributesLayout without added items.
 */
package com.tormezo.helpusscreen;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model2.CourseFeature;
import com.tormezo.model2.GolferBadge;

public class IncludesDialog extends Dialog  {
	
	private ImageButton closeButton;
	private LinearLayout attributesLayout;
	private LinearLayout includesLayout;
	
	/**
	 * Activity that owns the dialog
	 */
	private Activity owner;
	private int mode; //1 = club features; 2 = golfer badges; 3 = included features
	
	/**
	 * The activity doubles as the context for every view the dialog builds and for the layout
	 * sizing.
	 */
	public IncludesDialog(Activity context,int mode) {
		
		super(context,R.style.GSDialogTheme);
		owner = context;
		this.mode = mode;
	   
	}
	
	/**
	 * Add course include data
	 */
	private void addIncludeViews(CourseFeature[] data) {
		LinearLayout includeInstanceLayout;
		ImageView imageView;
		TextView labelView;
		LinearLayout.LayoutParams layoutParams;
		// A null array would throw here; an empty one adds nothing, leaving the list blank.
		for (CourseFeature f : data) {
			includeInstanceLayout = new LinearLayout(owner);
			includeInstanceLayout.setOrientation(LinearLayout.VERTICAL);
			imageView = new ImageView(owner);
			labelView = new TextView(owner);
			// One params object is shared by the image, the label and their container, so all
			// three wrap content with 1 pixel side margins and 2 pixel top and bottom margins.
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(1, 2, 1, 2);
			imageView.setLayoutParams(layoutParams);
			// The icon is set as a background, so it stretches to whatever size the wrapping view
			// ends up with.
			imageView.setBackgroundResource(f.getIconRes());
			labelView.setLayoutParams(layoutParams);
			labelView.setText(f.getLabel());
			includeInstanceLayout.setLayoutParams(layoutParams);
			includeInstanceLayout.addView(imageView);
			includeInstanceLayout.addView(labelView);
			attributesLayout.addView(includeInstanceLayout);
		}
	}
	/**
	 * Add golfer's badges data
	 */
	private void addAttributeViews() {
		LinearLayout attrInstanceLayout;
		ImageView imageView;
		TextView labelView;
		LinearLayout.LayoutParams imageViewLayout;
		LinearLayout.LayoutParams labelViewLayout;
		for (GolferBadge b : GolferBadge.getValues()) {
			attrInstanceLayout = new LinearLayout(owner);
			attrInstanceLayout.setOrientation(LinearLayout.VERTICAL);
			imageView = new ImageView(owner);
			labelView = new TextView(owner);
			// Badge icons are fixed at 40 by 40 pixels, unlike feature icons, which wrap their
			// content.
			imageViewLayout = new LinearLayout.LayoutParams(40, 40);
			imageViewLayout.setMargins(1, 2, 1, 2);
			labelViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			labelViewLayout.setMargins(1, 2, 1, 2);
			imageView.setLayoutParams(imageViewLayout);
			imageView.setBackgroundResource(b.getIconRes());
			labelView.setLayoutParams(labelViewLayout);
			labelView.setText(b.getName());
			// The group container reuses the label's wrap-content params rather than the fixed
			// image size.
			attrInstanceLayout.setLayoutParams(labelViewLayout);
			attrInstanceLayout.addView(imageView);
			attrInstanceLayout.addView(labelView);
			attributesLayout.addView(attrInstanceLayout);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, as window features cannot be changed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.includes_popup);
        this.closeButton = (ImageButton)findViewById(R.id.closeBtn);
        attributesLayout = (LinearLayout)findViewById(R.id.attributesLayouts);
        includesLayout = (LinearLayout) findViewById(R.id.includesLayout);
        
        this.closeButton.setOnClickListener(new IncludesDialogCloseListener(this));
        
        // Sized before any items are added, so the size does not depend on how many icons follow.
        LayoutUtils.setFrameLayoutSize(owner,this.includesLayout);
        
        if(this.mode==1)
        	addIncludeViews(CourseFeature.getClubFeatures());
        else if(this.mode==3)
        	addIncludeViews(CourseFeature.getIncludedFeatures());
        else if(this.mode==2)
        	addAttributeViews();
        
	}
}
