/*
 * Shows the club wall posts held in ServerApi.clubPosts as rows with author, date, HTML text,
 * comment count, profile photo and an optional first image, and runs the delete flow for the
 * current golfer's own posts. Deletion passes through shared fields. ClubWallDeleteClickListener
 * stores the row in position and calls confirmDelete, and the dialog listeners read and reset
 * deleteConfirmed. DeleteClubWallPostTask then uses progressDialog, position and listView before
 * calling notifyDataSetChanged. getCount caches the list size in count, which getView checks
 * later.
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
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.activities.HelpUsDialog;
import com.tormezo.app.AppFonts;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model.WallPost;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.ServerApi;
import com.tormezo.utils.ThumbnailLoader;

import java.util.LinkedList;

/**
 * Rows come from ServerApi.clubPosts, not from ArrayAdapter storage, because the constructor
 * passes no items. As the ImageGetter, this class loads inline images in post HTML.
 */
public class ClubWallAdapter extends ArrayAdapter implements Html.ImageGetter{
	
    final Context context;
    /**
     * Holds the comment view of the row being bound so getDrawable can pass it on; it is
     * reassigned on each getView call.
     */
    private TextView commentView;
    ListView listView;
    /**
     * The index the delete task removes after success. It is set by ClubWallDeleteClickListener before
     * the dialog opens.
     */
    int position;
    /**
     * Set true when the dialog opens and false on cancel; the dismiss listener starts the delete
     * only while it is true.
     */
    Boolean deleteConfirmed;
    /**
     * Created by the dismiss listener and dismissed by the delete task when it finishes.
     */
    ProgressDialog progressDialog;
    /**
     * Compared, after trimming, with each post's encrypted creator id to decide whether the delete
     * button shows.
     */
    private String currentGolferId;
    /**
     * Last size returned by getCount; getView treats 0 as nothing to bind.
     */
    private int count;
   
   
    public ClubWallAdapter(final Context context,final ListView listView, final String currentGolferId){
      super(context, R.layout.clubwalllist);
      this.context = context;
      this.listView = listView;
      this.currentGolferId=currentGolferId;
      
    
    }
    
    public WallPost getWallPost(int position) {
        return ServerApi.clubPosts.get(position);
    }
    
    public void refresh() {
        notifyDataSetChanged();
    }
    
    /**
     * Order matters: deleteConfirmed is set before the dialog shows, so a dismissal without a
     * cancel counts as confirmation. A cancel also dismisses the dialog, so
     * ClubWallDeleteCancelListener clears the flag first, and the dismiss listener then only
     * resets it to true for the next attempt.
     */
    protected void confirmDelete(String id) {
    	 deleteConfirmed =true;
    	
        HelpUsDialog dlg = new HelpUsDialog((Activity)context,
        		context.getString(R.string.golfer_wall_deletemsg), context.getString(R.string.general_delete), false, false,context.getString(R.string.general_delete));
     
        dlg.setCancelable(true);
        dlg.show();
        
        dlg.setOnCancelListener(new ClubWallDeleteCancelListener(this));
        
        dlg.setOnDismissListener(new ClubWallDeleteDismissListener(this,id));
      
    }
    
    
    /**
     * Returns 0 while clubPosts is null; the value is also stored in count for getView.
     */
    public int getCount() {
    	if(ServerApi.clubPosts!=null){
    	count = ServerApi.clubPosts.size();
    	}
    	else{
    		count=0;
    	}
        return count;
    }
    
    /**
     * Html.fromHtml calls this for each img tag while getView builds the text. It returns an empty
     * LevelListDrawable at once and hands the source, the drawable and commentView, the view of
     * the row being bound, to ThumbnailLoader.execute.
     */
    @Override
    public Drawable getDrawable(String source) {
    	LevelListDrawable d = new LevelListDrawable();
       
        new ThumbnailLoader(commentView, context).execute(source, d);

        return d;
		
    }
    
   
    public Object getItem(int position) {
        return getWallPost(position);
    }
	  
  public View getView(int position, View convertView, ViewGroup parent) {
	  
	  View row = convertView;
	  
	  if (row == null) {
		   LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   // Inflated without a parent, so the layout params of the XML root are not applied to
		   // the row.
		   row = inflater.inflate(R.layout.clubwalllist, null);
		}
	  
	  // Relies on getCount having run first, since count is only updated there.
	  if(ServerApi.clubPosts==null || count==0){
		  return row;
	  }

	 	 
	   final WallPost wallPost = ServerApi.clubPosts.get(position);

	   ImageButton deleteBtn = (ImageButton) row.findViewById(R.id.deleteBtnClubWall);
	    	  
	   ImageView profileImageView= (ImageView) row.findViewById(R.id.profileImageClubWall);
	   ImageView photoImageView= (ImageView) row.findViewById(R.id.clubWallImageView);
	   TextView name= (TextView) row.findViewById(R.id.golferNameTVClubWall);
	   TextView postDate= (TextView) row.findViewById(R.id.clubWallPostDateTV);
	   // Must be assigned before Html.fromHtml below, which calls getDrawable, and getDrawable
	   // reads this field.
	   commentView= (TextView) row.findViewById(R.id.commentClubWallTV);
	   
	   TextView commentCountView= (TextView) row.findViewById(R.id.commentClubWallCountTV);
	   commentCountView.setMovementMethod(LinkMovementMethod.getInstance());
	   
	   name.setTypeface(AppFonts.stark);
	   commentView.setTypeface(AppFonts.stark);
		
	   postDate.setTypeface(AppFonts.arialBold);
	   commentCountView.setTypeface(AppFonts.arialBold);
	   
	   
	   name.setText(wallPost.getCreatedUserAlias());
	   
      postDate.setText(DateUtil.formatDateTime(wallPost.getEpochTime()));
	   
	   // Passing this as the ImageGetter sends every inline image through getDrawable; no tag
	   // handler is given.
	   Spanned s = Html.fromHtml(wallPost.getWallHtml(), this, null);
	   commentView.setText(s);
	   // A post with 3 comments shows "Comments (3)".
	   commentCountView.setText("Comments ("+wallPost.getCommentCount().intValue()+")");
	    
      com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(profileImageView);
	  imageLoader.hardwareAccelerated11();
	  // Loads the profile image from getMisc, falling back to default_clubimage_cn.
	  imageLoader.id(profileImageView).image(wallPost.getMisc(), false, true, 0, R.drawable.default_clubimage_cn);
	   
	  LinkedList<String> images = wallPost.getImageNames();
	  String image = null;
	  String imagePath = wallPost.getImagePath();
	  // Only the first image name is shown, at PREFIX_300, as imagePath, a slash, the prefix and
	  // the name; without images the photo view is removed from the layout.
	  if(images.size()>0){
		  photoImageView.setVisibility(View.VISIBLE); 
		  image = images.get(0);
		  String urlPrefix = ImagePrefix.PREFIX_300.getPrefix();
		  String url = imagePath+"/"+ urlPrefix+image;
		  String imgUrl = url;
		  System.out.println("url of WallImage = " + imgUrl);
		  com.androidquery.AQuery wallImageLoader = new com.androidquery.AQuery(photoImageView);
		  wallImageLoader.hardwareAccelerated11().id(photoImageView).image(imgUrl, false, true);
	  }else{
		  photoImageView.setVisibility(View.GONE);
	  }
  	
	  // Final copies for WallLinkClickListener; imageName stays null when the post has no images.
	  final String pathOfImage = imagePath;
	  final String imageName = image;
	  commentCountView.setOnClickListener(new CommentsClickListener(this, wallPost, position));
	  // INVISIBLE rather than GONE keeps the row layout the same whether or not the button shows;
	  // it is visible only for the golfer's own posts.
	  if(currentGolferId==null) 
	  {
		 
		  deleteBtn.setVisibility(View.INVISIBLE);
	  }
	else if(currentGolferId.trim().equals(wallPost.getEncryptedCreatedUserId())){
 		 
		  deleteBtn.setVisibility(View.VISIBLE); 
	  }
	else {
		 deleteBtn.setVisibility(View.INVISIBLE);
	  }
  	
  	// The listener is attached even when the button is hidden; the row index it carries becomes
  	// the adapter's position on click.
  	deleteBtn.setOnClickListener(new ClubWallDeleteClickListener(this, position, wallPost));
  	
  	photoImageView.setOnClickListener(new WallLinkClickListener(this, imageName, pathOfImage));
  	name.setOnClickListener(new ClubWallGolferNameClickListener(this, wallPost));
  	profileImageView.setOnClickListener(new GolferPhotoClickListener(this, wallPost));
  	  	
  	return row;
  }
  
}
