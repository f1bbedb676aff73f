/*
 * Fills golfer wall list rows from the static ServerApi.golferPosts list, ignoring the
 * ArrayAdapter's own item storage. getCount stores the list size in itemCount, and getView binds a
 * row and wires its click listeners only when that count is nonzero. A delete goes from the delete
 * button to confirmDelete, then the dialog's dismiss listener, then GolferDeleteWallPostTask,
 * which removes selectedPosition from the list and notifies the adapter. Images inside post HTML
 * are fetched through getDrawable into the comment view of the row currently being bound.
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

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.activities.HelpUsDialog;
import com.tormezo.app.AppFonts;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model.WallPost;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.ServerApi;
import com.tormezo.utils.ThumbnailLoader;

import java.util.LinkedList;

/*
 * List adapter that shows wall posts
 */
public class GolferWallAdapter extends ArrayAdapter implements Html.ImageGetter {
	/**
	 * confirmDelete casts it to Activity, so callers must pass one; the listeners and tasks in
	 * this package use it too.
	 */
	final Context context;
	/**
	 * Written by getCount; getView skips binding while it is zero.
	 */
	private int itemCount;
	/**
	 * Index in ServerApi.golferPosts of the post whose delete button was last tapped. The delete
	 * task removes this index on success.
	 */
	int selectedPosition;
	ListView listView;
	/**
	 * Assigned in getView right before Html.fromHtml, which is when getDrawable uses it as the
	 * image target.
	 */
	private TextView commentView;
	/**
	 * Set to true when the dialog opens and to false on cancel; the dismiss listener checks it.
	 */
	Boolean deleting;
	ProgressDialog progressDialog;
	/**
	 * Compared, trimmed, against each post's creator id to decide whether the delete button shows.
	 */
	private String golferId;

	public GolferWallAdapter(final Context context, final ListView listView, final String golferId1) {

		// Nothing is added to the ArrayAdapter; getCount and getView supply the rows.
		super(context, R.layout.golferwalllist);
		this.context = context;
		this.listView = listView;
		this.golferId = golferId1;
	}
	
	/**
	 * Reads the shared ServerApi.golferPosts, so positions index that list and not the
	 * ArrayAdapter's own storage.
	 */
	public WallPost getWallPost(int position) {
		return ServerApi.golferPosts.get(position);
	}
	
	public void refresh() {
		notifyDataSetChanged();
	}

	protected void confirmDelete(final String postId) {
		deleting = true;
		final String cancelText = context.getString(R.string.golfer_wall_deletemsg);
		final String okText = context.getString(R.string.general_delete);
		final HelpUsDialog cdd = new HelpUsDialog((Activity) context, cancelText, okText, false, false, context.getString(R.string.general_delete));
		cdd.setCancelable(true);
		cdd.show();
		cdd.setOnCancelListener(new GolferDeleteCancelListener(this));
		cdd.setOnDismissListener(new GolferDeleteDismissListener(this, postId));
	}

	@Override
	public int getCount() {
		// A list of 4 gives 4, and a null list gives 0.
		if (ServerApi.golferPosts != null) {
			itemCount = ServerApi.golferPosts.size();
		}
		else {
			itemCount = 0;
		}
		return itemCount;
	}

	@Override
	public Drawable getDrawable(final String source) {
		LevelListDrawable d = new LevelListDrawable();
		ThumbnailLoader task = new ThumbnailLoader(commentView, context);
		task.execute(source, d);
		return d;
	}
	
	@Override
	public Object getItem(final int position) {
		return getWallPost(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// Rows are reused, so every visibility, text and listener below is set again on each
			// bind.
			convertView = inflater.inflate(R.layout.golferwalllist, parent, false);
		}

		// Relies on itemCount from an earlier getCount call.
		if (ServerApi.golferPosts != null && itemCount != 0) {
			final WallPost wallPost = ServerApi.golferPosts.get(position);
			
			ImageButton deleteBtn = (ImageButton) convertView.findViewById(R.id.deleteBtn);
			ImageView profileImage = (ImageView) convertView.findViewById(R.id.profileWallImage);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.wallImageView);
			TextView golferNameTV = (TextView) convertView.findViewById(R.id.golferNameTV);
			final TextView wallDateTV = (TextView) convertView.findViewById(R.id.wallPostDateTV);
			final TextView clubNameTV = (TextView) convertView.findViewById(R.id.clubNameGolferWallTV);
			commentView = (TextView) convertView.findViewById(R.id.commentWallTV);
			TextView cmntWallCountTV = (TextView) convertView.findViewById(R.id.commentWallCountTV);
			ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);

			cmntWallCountTV.setMovementMethod(LinkMovementMethod.getInstance());

			golferNameTV.setTypeface(AppFonts.stark);
			commentView.setTypeface(AppFonts.stark);
			wallDateTV.setTypeface(AppFonts.arialBold);
			cmntWallCountTV.setTypeface(AppFonts.arialBold);
			clubNameTV.setTypeface(AppFonts.arialBold);

			golferNameTV.setText(wallPost.getCreatedUserAlias());
			
			wallDateTV.setText(DateUtil.formatDateTime(wallPost.getEpochTime()));
			String html = wallPost.getWallHtml();

			Spanned markedUp = Html.fromHtml(html, this, null);
			commentView.setText(markedUp);
			// A count of 12 shows "Comments (12)".
			cmntWallCountTV.setText("Comments (" + wallPost.getCommentCount().intValue() + ")");

			AQuery imageHelper = new AQuery(profileImage);
			imageHelper.hardwareAccelerated11();
			// Memory cache is off and file cache is on; default_clubimage_cn is the fallback.
			imageHelper.id(profileImage).image(wallPost.getMisc(), false, true, 0, R.drawable.default_clubimage_cn);

			LinkedList<String> imageList = wallPost.getImageNames();
			String imageBasePath = wallPost.getImagePath();
			// Left null for a post without images; the media listener still receives it.
			String imageFileName = null;
			// Only the first image name is used: path "p" and name "b.png" give "p/" + the 300
			// prefix + "b.png". The spinner shows until the callback hides it.
			if (imageList.size() > 0) {
				imageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(ProgressBar.VISIBLE);
				imageFileName = imageList.get(0);
				String imageUrl = imageBasePath + "/" + ImagePrefix.PREFIX_300.getPrefix() + imageFileName;
				
				imageHelper.hardwareAccelerated11();
				imageHelper.id(imageView).image(imageUrl, false, true, 0, 0, new GolferWallImageCallback(this, progressBar));
			} else {
				progressBar.setVisibility(ProgressBar.GONE);
				imageView.setVisibility(ImageView.GONE);
			}

			// The row position is bound now and passed to the comment screen.
			cmntWallCountTV.setOnClickListener(new GolferCommentClickListener(this, wallPost, position));

			// Delete shows only when the trimmed golferId equals the creator id. Null hides it.
			if (golferId == null) {
				deleteBtn.setVisibility(View.INVISIBLE);
			}
			else if (golferId.trim().equals(wallPost.getEncryptedCreatedUserId())) {
				deleteBtn.setVisibility(View.VISIBLE);
			}
			else {
				deleteBtn.setVisibility(View.INVISIBLE);
			}

			// Attached in every case; INVISIBLE keeps the button's space in the row.
			deleteBtn.setOnClickListener(new GolferDeleteClickListener(this, position, wallPost));
			
			imageView.setOnClickListener(new GolferWallMediaClickListener(this, imageFileName, imageBasePath));

			// Visibility is set in both branches because a recycled row may still show a previous
			// club.
			if (wallPost.getEncryptedClubId() == null) {
				clubNameTV.setVisibility(View.GONE);
			}
			else {
				clubNameTV.setVisibility(View.VISIBLE);
				clubNameTV.setText("@" + wallPost.getClubName());
				clubNameTV.setOnClickListener(new GolferClubNameClickListener(this, wallPost));
			}
			
			golferNameTV.setOnClickListener(new GolferWallNameClickListener(this, wallPost));

			profileImage.setOnClickListener(new GolferWallProfileClickListener(this, wallPost));
		}

		return convertView;
	}
}
