/*
 * Shows the comments of one wall post and lets their author delete them. getView binds each
 * comment's author, date, HTML text and avatar, and taps on the name or avatar open the author's
 * details. Deleting works through shared package fields. CommentDeleteClickListener records
 * selectedPosition and calls showDeleteDialog, and the dialog listeners read deleteActive.
 * DeleteCommentTask then uses progressDialog, listView, itemIndex and the four source flags to
 * update the shared post lists.
 */
package com.tormezo.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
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
import com.tormezo.model.Comment;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.ServerApi;
import com.tormezo.utils.ThumbnailLoader;

/**
 * Adapter over the shared ServerApi.comments, not its own backing array. It is also the
 * image getter for the HTML comment text.
 */
public class WallCommentAdapter extends ArrayAdapter implements Html.ImageGetter {

	private int itemCount;
	final Context context;
	/**
	 * The comment TextView of the row bound most recently; getDrawable passes it to each
	 * ThumbnailLoader.
	 */
	private TextView commentView;
	ProgressDialog progressDialog;
	/**
	 * Set to true when the delete dialog opens and cleared on cancel, so the dismiss listener can
	 * tell a cancel from a confirm.
	 */
	Boolean deleteActive;
	int selectedPosition;
	ListView listView;
	int itemIndex;
	/**
	 * The source flags pick which ServerApi post list holds the parent post at itemIndex;
	 * DeleteCommentTask checks them in the order first, second, third, fourth.
	 */
	boolean isSecondSource;
	boolean isFirstSource;
	boolean isThirdSource;
	boolean isFourthSource;
	private String currentGolferId;

	public WallCommentAdapter(Context context,ListView listView, int itemIndex, boolean isSecondSource,boolean isFirstSource,boolean isThirdSource,boolean isFourthSource,String currentGolferId) {
		super(context, R.layout.golferwallcommentrow);
		this.context = context;
		this.listView = listView;
		this.itemIndex = itemIndex;
		this.isSecondSource = isSecondSource;
		this.isFirstSource = isFirstSource;
		this.isThirdSource = isThirdSource;
		this.isFourthSource = isFourthSource;
		this.currentGolferId = currentGolferId;
	}

	public Comment getComment(int position) {
		return ServerApi.comments.get(position);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * context must be an Activity for the cast below. deleteActive is set before the dialog shows.
	 * The cancel and dismiss listeners are attached after show(), and the dismiss listener carries
	 * the two ids on to DeleteCommentTask.
	 */
	protected void showDeleteDialog(String id, String attachmentId) {
		deleteActive = true;
		HelpUsDialog h = new HelpUsDialog((Activity) context, context
				.getString(R.string.wall_comment_deletemsg), context
				.getString(R.string.general_delete), false, false,
				context.getString(R.string.general_delete));

		h.setCancelable(true);
		h.show();
		h.setOnCancelListener(new CommentDeleteCancelListener(this));
		h.setOnDismissListener(new CommentDeleteDismissListener(this, id, attachmentId));
	}

	@Override
	public int getCount() {
		itemCount = ServerApi.comments.size();
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}
	
	@Override
	public Drawable getDrawable(String source) {
		
		// Returns an empty LevelListDrawable at once and hands it, with the source, to a
		// ThumbnailLoader task built on the current comment view.
		LevelListDrawable d = new LevelListDrawable();
		ThumbnailLoader t = new ThumbnailLoader(commentView,context);
		t.execute(source,d);
		return d;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.golferwallcommentrow, null);
		}

		// getCount runs before getView and sets itemCount; with no comments the inflated row is
		// returned unbound.
		if (ServerApi.comments != null && itemCount != 0) {
			final Comment comment = ServerApi.comments
					.get(position);

			/************************ Setup Views ********************************/

			ImageButton deleteImageButton = (ImageButton) convertView
					.findViewById(R.id.deleteBtn);

			ImageView profileImageView = (ImageView) convertView
					.findViewById(R.id.profileWallImage);

			TextView golferNameTextView = (TextView) convertView
					.findViewById(R.id.golferNameTV);

			TextView postDateTextView = (TextView) convertView
					.findViewById(R.id.wallPostDateTV);

			commentView = (TextView) convertView
					.findViewById(R.id.commentWallTV);

			final ProgressBar deleteProgressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);

			/*************************** Show/Hide Deletion feature ****************/

			if (comment.getEncryptedId() == null) {
				// A comment without an encrypted id shows the progress bar instead of the delete
				// button.
				deleteImageButton.setVisibility(View.GONE);
				deleteProgressBar.setVisibility(View.VISIBLE);
			} else {
				deleteImageButton.setVisibility(View.VISIBLE);
				deleteProgressBar.setVisibility(View.GONE);
			}

			/**********************Apply type faces ********************************/

			golferNameTextView.setTypeface(AppFonts.stark);
			postDateTextView.setTypeface(AppFonts.arialBold);
			commentView.setTypeface(AppFonts.stark);

			/*************************Setup values ******************************/

			golferNameTextView.setText(comment.getCreatedUserAlias());
			postDateTextView.setText(DateUtil.formatDateTime(comment.getEpochTime()));
			// Html.fromHtml calls getDrawable for each image while it parses, so commentView must
			// already point at this row's TextView, as set above.
			Spanned html = Html.fromHtml(comment.getCommentTextHtml(), this, null);
			commentView.setText(html);

			AQuery h = new AQuery(profileImageView);
			h.hardwareAccelerated11();
			// The avatar loads with file caching only and falls back to the default image.
			h.id(profileImageView).image(comment.getCreatedUserImageSmall(),false,true,0,R.drawable.default_clubimage_cn);
			
			/********************* Delete button click listener ********************/

			deleteImageButton.setOnClickListener(new CommentDeleteClickListener(this, position, comment));

			/********************* Show/Hide delete button *************************/

			if (currentGolferId == null) {
				// This block runs after the id check above, so it decides the delete button's
				// final visibility. The button is visible only when the trimmed current golfer id
				// equals the comment author's encrypted id.
				deleteImageButton.setVisibility(View.INVISIBLE);
			} else {
				if (currentGolferId.trim().equals(
						comment.getEncryptedCreatedUserId())) {
					deleteImageButton.setVisibility(View.VISIBLE);
				} else {
					deleteImageButton.setVisibility(View.INVISIBLE);
				}

			}

			/********************* User details explore ****************************/

			golferNameTextView.setOnClickListener(new CommentGolferNameClickListener(this, comment));

			profileImageView.setOnClickListener(new CommentProfileImageClickListener(this, comment));

		}
		return convertView;
	}
}
