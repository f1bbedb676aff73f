/*
 * Renders one wall row per feed post, showing the author, date, HTML body, comment count, profile
 * photo, first attached image and an optional club link. Images inside the HTML body come through
 * getDrawable, which hands placeholder drawables to ThumbnailLoader. Each bind attaches listeners
 * that open the author, club, comments or image. Posts by the current user also get a delete
 * button. Deleting runs through confirmDelete, then the cancel and dismiss listeners, then
 * WallDeleteTask, and these share position, awaitingDismiss and progressDialog on this adapter.
 */
package com.tormezo.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.activities.HelpUsDialog;
import com.tormezo.app.AppFonts;
import com.tormezo.model.WallPost;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.ServerApi;
import com.tormezo.utils.ThumbnailLoader;

import java.util.LinkedList;

/**
 * Rows come from the static ServerApi.feedPosts, not the adapter's storage. The adapter also
 * serves images for the HTML post bodies.
 */
public class WallPostAdapter extends ArrayAdapter<Object> implements Html.ImageGetter {
	final Context context;
	/**
	 * Updated by getCount; getView returns a blank row while it is 0.
	 */
	private int					count;
	/**
	 * Row of the last delete click, set by WallDeleteClickListener and used by WallDeleteTask to
	 * remove that post from the feed.
	 */
	int							position;
    /**
     * Invalidated by WallDeleteTask after a successful delete.
     */
    ListView					listView;
    private String				userId;  // logged or not user;
    /**
     * Comment view of the row being bound. getDrawable passes it to ThumbnailLoader, so it must be
     * set before Html.fromHtml runs in getView.
     */
    private TextView     		commentView;
    /**
     * Shown by WallDeleteDismissListener and closed by WallDeleteTask.
     */
    ProgressDialog 				progressDialog;
	/**
	 * Set to true by confirmDelete and cleared by a cancel; WallDeleteDismissListener deletes only
	 * while it is true.
	 */
	Boolean						awaitingDismiss;
	
    public WallPostAdapter (Context context, ListView listView, String userId) {
    	super(context, R.layout.userwalllist);
        this.context = context;
        this.listView = listView;
        this.userId = userId; // save data
    }
    
    public WallPost getPost(int position) {
    	// Reads the static feed directly, so the position must be within ServerApi.feedPosts.
    	return ServerApi.feedPosts.get(position);
     }

    public void refresh() {
    	notifyDataSetChanged();
    }
    
    protected void confirmDelete(String encryptedPostId) {
    	// The flag is set before the dialog can close, so a plain dismissal deletes and only a
    	// cancel, which clears the flag, prevents the delete.
    	awaitingDismiss = true;
    	HelpUsDialog alert = new HelpUsDialog((Activity)context, context.getString(R.string.golfer_wall_deletemsg), context.getString(R.string.general_delete),false,false,context.getString(R.string.general_delete));
		alert.setCancelable(true);
		alert.show();
	    alert.setOnCancelListener(new WallDeleteCancelListener(this));
	    alert.setOnDismissListener(new WallDeleteDismissListener(this, encryptedPostId));
   }
   
    @Override
    public int getCount() {
        // A null feed counts as empty.
        if (ServerApi.feedPosts != null)
        	this.count = ServerApi.feedPosts.size();
        else 
        	this.count = 0;
   		return this.count;
    }

    @Override
    public Drawable getDrawable(String source) {

        // Returned at once as a placeholder for an HTML image; ThumbnailLoader receives it along
        // with the source and the current comment view.
        LevelListDrawable d = new LevelListDrawable();
       	new ThumbnailLoader(commentView, context).execute(source, d);	

        return d;
    }
    
    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

   @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.userwalllist, parent, false);
        }
        
        // An empty or missing feed yields the inflated row with no data bound.
        if(ServerApi.feedPosts == null || this.count == 0)
        	return convertView;
        
        WallPost wallPost = ServerApi.feedPosts.get(position);
        ImageButton button = (ImageButton) convertView.findViewById(R.id.deleteBtn);
        ImageView profileImg = (ImageView) convertView.findViewById(R.id.profileWallImage);
        ImageView wallImg = (ImageView) convertView.findViewById(R.id.wallImageView);
        TextView wallGolferName = (TextView) convertView.findViewById(R.id.golferNameTV);
 	 	TextView wallPostDate = (TextView) convertView.findViewById(R.id.wallPostDateTV);
 	 	TextView wallClub = (TextView) convertView.findViewById(R.id.clubNameGolferWallTV);
 	 	// Assigned before the Html.fromHtml call below, because getDrawable reads this field
 	 	// during that call.
 	 	commentView = (TextView) convertView.findViewById(R.id.commentWallTV);
 	 	TextView wallComment = (TextView) convertView.findViewById(R.id.commentWallCountTV);
 	 	ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.progressBar1);

 	 	wallComment.setMovementMethod(LinkMovementMethod.getInstance());
        // Set fonts
        wallGolferName.setTypeface(AppFonts.stark);
        commentView.setTypeface(AppFonts.stark);
        wallPostDate.setTypeface(AppFonts.arialBold);
        wallComment.setTypeface(AppFonts.arialBold);
        wallClub.setTypeface(AppFonts.arialBold);
 	 	
 	    wallGolferName.setText(wallPost.getCreatedUserAlias());
 	    wallPostDate.setText(DateUtil.formatDateTime(wallPost.getEpochTime()));
 	    Spanned htmlSpan  = Html.fromHtml(wallPost.getWallHtml(),this,null); 
 	    commentView.setText(htmlSpan);
 	    // For example, a count of 2 shows "Comments (2)".
 	    wallComment.setText("Comments ("+wallPost.getCommentCount().intValue()+")");
	    
		com.androidquery.AQuery profileImgLoader = new com.androidquery.AQuery(profileImg);
    	profileImgLoader.hardwareAccelerated11();
		// getMisc is loaded as the profile image URL with the memory cache off and the file cache
		// on, and the default club image is the fallback.
		profileImgLoader.id(profileImg).image(wallPost.getMisc(), false, true, 0, R.drawable.default_clubimage_cn);

 	    LinkedList<String> imagesLL = wallPost.getImageNames();
 	    String url = null;
 		String folder = wallPost.getImagePath();
 		
 	    // Only the first image name is shown, with the 300 prefix: folder "f" and name "a.jpg"
 	    // give "f/", then that prefix, then "a.jpg".
 	    if(imagesLL.size() > 0) {
 	    	wallImg.setVisibility(View.VISIBLE);
 	    	pb.setVisibility(View.VISIBLE);
 	        url = imagesLL.get(0);
 	    	String urlPlusPref = folder + "/" + ImagePrefix.PREFIX_300.getPrefix() + url;
 	    	System.out.println("url of WallImage = "+urlPlusPref);
	        profileImgLoader.hardwareAccelerated11();
	     	// The load listener hides the progress bar once the bitmap arrives.
	     	profileImgLoader.id(wallImg).image(urlPlusPref, false, true, 0, 0, new WallImageLoadListener(this, pb));
	 		
				
 	    } else {
 	    	pb.setVisibility(View.GONE);
 	    	wallImg.setVisibility(View.GONE);
        }
        
 	    wallComment.setOnClickListener(new WallCommentClickListener(this, wallPost, position));	
 	    
 	   // The delete button shows only when the trimmed user id equals the post's encrypted creator
 	   // id; a null user id hides it.
 	   if(this.userId == null) {
 	      	button.setVisibility(View.INVISIBLE);  
 	   	} else if(this.userId.trim().equals(wallPost.getEncryptedCreatedUserId())) { 
 	    	button.setVisibility(View.VISIBLE); 	
 	   	} else {
 	    	button.setVisibility(View.INVISIBLE);
 	   	}
 	  // Listeners are replaced on every bind, so a recycled row acts on its current post and
 	  // position.
 	  button.setOnClickListener(new WallDeleteClickListener(this, position, wallPost));	
 	  // url stays null when the post has no images, and the image view is hidden in that case.
 	  wallImg.setOnClickListener(new WallImageClickListener(this, url, folder));

      // Without a club id the club label is hidden; otherwise it reads "@" followed by the club
      // name and opens the club when tapped.
      if (wallPost.getEncryptedClubId() == null) {
 		 wallClub.setVisibility(View.GONE);
 	 } else {
 		 wallClub.setVisibility(View.VISIBLE);
 		 wallClub.setText("@"+wallPost.getClubName());
 		 wallClub.setOnClickListener(new WallClubClickListener(this, wallPost));
 	 }
      wallGolferName.setOnClickListener(new WallNameClickListener(this, wallPost));	
      profileImg.setOnClickListener(new WallPhotoClickListener(this, wallPost));	

        return convertView;
    }
}
