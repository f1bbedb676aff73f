/*
 * Shows the comments of one wall post and posts new ones before the server confirms them. onCreate
 * reads the post id, its list position and the wall-type flags from the intent, empties the shared
 * comment list and starts GolferWallCommentLoadTask. Posting adds one to the comment count of the
 * post in whichever ServerApi post list the flags select, appends a locally built Comment,
 * refreshes through showComments and only then starts GolferWallCommentEditTask. The load-more
 * header is swapped for a loading row while another load task runs.
 */
package com.tormezo.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.WallCommentAdapter;
import com.tormezo.model.Comment;
import com.tormezo.model.WallPost;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

/**
 * Shows the comments of one wall post and lets the user add one. The comments live in the shared
 * ServerApi.comments, not in this activity.
 */
public class GolferWallCommentActivity extends BaseSlidingMenuActivity implements
		View.OnClickListener {

	EditText commentEditText;
	Button postButton;
	ListView listView;
	WallCommentAdapter adapter;

	Context context = this;

	String contentId;
	private int position;

	/**
	 * Set to false on a load-more click so a second tap cannot start a parallel load; nothing
	 * shown here sets it back to true.
	 */
	Boolean hasMore = true;
	int page = 1;

	/**
	 * These intent flags pick the ServerApi post list that postComment updates, checked in the
	 * order friend, golfer, club, my-friend. They are also handed to the adapter.
	 */
	private boolean isGolferWall = false;
	private boolean isFriendWall = false;
	private boolean isClubWall = false;
	private boolean isMyFriendWall = false;

	ProgressBar progressBar;

	View loadMoreFooter;
	private TextView loadMoreButton;

	View loadingView;
	private TextView loadingMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.golferwallcomment);

		listView = (ListView) findViewById(R.id.golferwallCommentListView);
		commentEditText = (EditText) findViewById(R.id.writeCommentEV);
		postButton = (Button) findViewById(R.id.postCommentBtn);
		noCommentImage = (ImageView) findViewById(R.id.noCommentImageViw);
		progressBar = (ProgressBar) findViewById(R.id.progressBarCommnt);
		postButton.setOnClickListener(this);

		contentId = getIntent().getStringExtra("contentId");
		position = getIntent().getIntExtra("position", 0);

		isGolferWall = getIntent().getBooleanExtra("useAsGolferWall", false);
		isFriendWall = getIntent().getBooleanExtra("useAsFrndWall", false);
		isClubWall = getIntent().getBooleanExtra("useAsClubWall", false);
		isMyFriendWall = getIntent().getBooleanExtra("useAsMyFriendWall", false);

		commentEditText.addTextChangedListener(textWatcher);

		setupLoadMoreViews();
		// The shared list is emptied and then nulled so comments from a previously opened post
		// never show here. Null also makes updateNoCommentVisibility show the empty-state image
		// until the load task fills the list.
		if (ServerApi.comments != null) {
			ServerApi.comments.clear();
		}
		ServerApi.comments = null;
		new GolferWallCommentLoadTask(this).execute(contentId);
	}

	private void setupLoadMoreViews() {
		loadMoreFooter = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.listviewfooterloadmore, null, true);
		loadMoreButton = (TextView) loadMoreFooter
				.findViewById(R.id.btnLoadMore);
		loadMoreButton.setOnClickListener(this);
		// Added as a non-selectable header, so the load-more control sits above the comment rows
		// instead of below them.
		listView.addHeaderView(loadMoreFooter, null, false);

		// Inflated once here and swapped in for the load-more header while a further page loads.
		loadingView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.loading_view, null, false);
		loadingMessage = (TextView) loadingView
				.findViewById(R.id.loadingMsgTV);
		loadingMessage
				.setText(getString(R.string.general_loading_commentmsg));
	}

	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				// The post button is enabled only while the box holds at least one character, so
				// clearing the text after a post disables it again.
				postButton.setEnabled(s.toString().length() > 0);
			}
		}
	};

	/**
	 * Only a null list counts as "no comments": an empty but non-null list still hides the image.
	 */
	final void updateNoCommentVisibility() {
		if (ServerApi.comments == null) {
			noCommentImage.setVisibility(View.VISIBLE);
		} else {
			noCommentImage.setVisibility(View.GONE);
		}
	}

	private ImageView noCommentImage;

	private String getSessionKey() {
		String sessionKey = ApiConfig.getEncryptedGolferId(context);
		return sessionKey;
	}

	/**
	 * Updates the screen before the server call: it adds one to the post's comment count, appends
	 * the comment to ServerApi.comments, then refreshes the adapter.
	 */
	private void postComment() {
		noCommentImage.setVisibility(View.GONE);
		ServerApi.commentsChanged = true;
		WallPost post = null;

		if (isFriendWall) {
			post = ServerApi.friendPosts.get(position);
		} else if (isGolferWall) {
			post = ServerApi.golferPosts.get(position);
		} else if (isClubWall) {
			post = ServerApi.clubPosts.get(position);
		} else if (isMyFriendWall) {
			post = ServerApi.feedPosts.get(position);
		}

		// The count is raised on the cached post before the server call, and the post is written
		// back to the same index of the same list.
		post.setCommentCount(post.getCommentCount() + 1);
		if (isFriendWall) {
			ServerApi.friendPosts.set(position, post);
		} else if (isGolferWall) {
			ServerApi.golferPosts.set(position, post);
		} else if (isClubWall) {
			ServerApi.clubPosts.set(position, post);
		} else if (isMyFriendWall) {
			ServerApi.feedPosts.set(position, post);
		}

		// Alias and image come from the LoginInfo preferences and default to empty strings when
		// absent.
		SharedPreferences loginSession = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
		String userAlias = loginSession.getString("userAlias", "");
		String userImage = loginSession.getString("userImage", "");

		String text = commentEditText.getText().toString();

		Comment comment = new Comment();
		comment.setCreatedUserAlias(userAlias);
		comment.setCommentTextHtml(text);
		comment.setCreatedUserImageSmall(userImage);
		comment.setEpochTime(DateUtil.nowMillis());
		comment.setEncryptedCreatedUserId(getSessionKey());

		if (ServerApi.comments == null) {
			ServerApi.comments = new ArrayList<Comment>();
		}

		ServerApi.comments.add(comment);
		showComments();

		// This local shadows the position field. After the append it equals the new list size, for
		// example 4 once a fourth comment is added. The same number is passed to
		// GolferWallCommentEditTask.
		int position = ServerApi.comments.size();
		listView.setSelection(position - 1);
		// Clearing the box also fires the text watcher, which disables the post button.
		commentEditText.setText("");

		new GolferWallCommentEditTask(this, position, comment).execute(
				contentId, text);
	}

	/**
	 * The adapter is built on the first call, with the post position, wall flags and session key,
	 * but with no list. Later calls only notify it after ServerApi.comments has changed.
	 */
	public void showComments() {
		String encodesessionKey = getSessionKey();
		if (adapter == null) {
			adapter = new WallCommentAdapter(context, listView, position,
					isGolferWall, isFriendWall, isClubWall, isMyFriendWall,
					encodesessionKey);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.postCommentBtn) {
			// The showDialog extra defaults to true; only when it is false does posting skip the
			// login check and LoginDialog.
			if (getIntent().getBooleanExtra("showDialog", true)) {
				if (!ApiConfig.isLoggedIn(context)) {
					new LoginDialog(this, "GolferWallComment", contentId).show();
				} else {
					postComment();
				}
			} else {
				postComment();
			}
		} else if (v.getId() == R.id.btnLoadMore) {
			if (hasMore) {
				// The load-more header is replaced by the loading row before the task starts, so
				// the list shows progress during the fetch.
				hasMore = false;
				listView.removeHeaderView(loadMoreFooter);
				listView.addHeaderView(loadingView);
				new GolferWallCommentLoadTask(this).execute(contentId);
			}
		}
	}
}
