/*
 * Composes a wall post with an optional photo and club tag. onCreate restores the capture file
 * name and URI, then builds the views only when the user is logged in or showDialog is false;
 * otherwise it shows LoginDialog. The camera button opens a chooser for picking or capturing a
 * photo. onActivityResult turns the result into either a local path, through loadImage, or a
 * remote URL, through loadRemoteImage, which blocks posting until the image arrives. A club can
 * come from the map screen, ClubSearchDialog or the ClubPickListener callbacks, and posting runs
 * GolferWallPostTask behind a progress dialog.
 */
package com.tormezo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.BitmapUtils;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.InputValidator;
import com.tormezo.widget.OnSoftKeyboardVisibilityChangeListener;
import com.tormezo.widget.SoftKeyboardHandledLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

@SuppressLint("CutPasteId")
public class GolferWallPostActivity extends BaseSlidingMenuActivity implements
		View.OnClickListener, ClubPickListener, OnSoftKeyboardVisibilityChangeListener {

	Context context = this;

	Button postButton;
	EditText wallEditText;

	private Button cameraButton;
	private Button mapButton;
	private Button autoSearchButton;

	private ImageView imagePreview;

	/**
	 * Request codes that let onActivityResult tell a map result from a photo result.
	 */
	final private int mapRequestCode = 2;
	final private int cameraRequestCode = 1;

	/**
	 * Holds the path of the chosen image, or of the rotated cache copy that loadImage writes.
	 */
	String imagePath = null;

	/**
	 * The file the capture intent was told to write to. It is used when the result carries no data
	 * URI, and is saved across recreation in onSaveInstanceState.
	 */
	private Uri photoUri;
	private String photoFileName;

	ProgressDialog progressDialog;

	private TextView clubNameView;
	private SoftKeyboardHandledLayout keyboardLayout;

	private String clubName;
	String clubId;
	String fid = "";
	ProgressBar imageProgressBar;
	/**
	 * Set when a remote image starts loading. While it is set and the preview has no drawable, the
	 * text watcher keeps posting disabled and the keyboard-hidden callback brings the progress bar
	 * back.
	 */
	boolean isImageLoading = false;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
		outState.putString("photoFileName", photoFileName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera may outlive this screen; its file is named again from the saved state.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
			photoFileName = savedInstanceState.getString("photoFileName");
		}
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.golferwallpost);
		if (getIntent().getBooleanExtra("showDialog", true)) {
			if (!ApiConfig.isLoggedIn(context)) {
				new LoginDialog(this, "GolferWallPost").show();
			} else {
				initViews();
			}
		}else {
			initViews();
		}
	}

	/**
	 * Decodes a downsampled copy of the file (400x400 target) and turns it upright from the EXIF
	 * orientation. If it was turned, the turned bitmap is written to a copy in the app's cache,
	 * which the imagePath field then names, so the upload needs no rotation and the user's photo
	 * is never overwritten. Only 90, 180 and 270 are mapped; every other orientation leaves
	 * rotate at 0.
	 */
	void loadImage(final String imagePath, final ImageView imageView)
			throws IOException {
		Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 400, 400);
		int rotate = 0;
		ExifInterface exif = new ExifInterface(imagePath);
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotate = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotate = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotate = 270;
			break;
		}

		if (rotate != 0) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			Matrix mtx = new Matrix();
			mtx.postRotate(rotate);
			// The filter flag smooths the rotated pixels. Width and height are the pre-rotation
			// size; the 90 and 270 cases come out with the two swapped.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);

			try {
				// The fixed name means each rotated image replaces the previous copy. If writing
				// fails, imagePath keeps pointing at the original file.
				File rotated = new File(getCacheDir(), "wallpost.png");
				FileOutputStream outputStream = new FileOutputStream(rotated);
				// The PNG format is lossless, so the quality argument of 85 has no effect on the
				// output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
				outputStream.flush();
				outputStream.close();
				this.imagePath = rotated.getPath();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		imageView.setVisibility(View.VISIBLE);
		imageView.setBackgroundDrawable(null);
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * The preview and progress bar are shown, and posting is disabled, before the request starts.
	 * GolferWallImageListener receives the result.
	 */
	private void loadRemoteImage(final String url) {
		isImageLoading = true;
		postButton.setEnabled(false);
		imageProgressBar.setVisibility(View.VISIBLE);
		imagePreview.setVisibility(View.VISIBLE);

		final com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(imagePreview);
		imageLoader.hardwareAccelerated11();
		// The two false flags turn off AQuery's memory and file caches for this image.
		imageLoader.id(imagePreview).image(url, false, false, 0, 0,
				new GolferWallImageListener(this));
	}

	private void showClubName(String clubName) {
		// A null or blank name leaves the label unchanged. Otherwise the name is shown after "-@"
		// and the label is enabled so it can open the club page.
		if (clubName != null && !clubName.trim().equals("")) {
			clubNameView.setText("-@" + clubName);
			clubNameView.setEnabled(true);
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		clubId = intent.getStringExtra("clubID");
		clubName = intent.getStringExtra("clubName");
		fid = intent.getStringExtra("fid");

		imageProgressBar = (ProgressBar) findViewById(R.id.imageLoadinProgrssBar);
		postButton = (Button) findViewById(R.id.postWallBtn);

		cameraButton = (Button) findViewById(R.id.cameraWallBtn);
		mapButton = (Button) findViewById(R.id.mapWallBtn);
		autoSearchButton = (Button) findViewById(R.id.autoSearchBtn);

		wallEditText = (EditText) findViewById(R.id.wallEditText);
		imagePreview = (ImageView) findViewById(R.id.imagePreview);
		clubNameView = (TextView) findViewById(R.id.clubNameTV);

		wallEditText.setEnabled(true);

		postButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		autoSearchButton.setOnClickListener(this);
		clubNameView.setOnClickListener(this);

		// The club label is filled in only when the intent carries a club id.
		if (clubId != null) {
			showClubName(clubName);
		}

		wallEditText.addTextChangedListener(new TextWatcher() {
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
					// Posting needs non-empty text and must not be waiting on a remote image. For
					// example, if a remote load has started and the preview is still empty, typing
					// leaves the button disabled.
					postButton.setEnabled(s.toString().length() > 0
							&& !(isImageLoading && imagePreview.getDrawable() == null));
				}
			}
		});

		// This activity listens for the soft keyboard so it can hide and restore the image
		// preview.
		keyboardLayout = (SoftKeyboardHandledLayout) findViewById(R.id.reativeLayout);
		keyboardLayout.setOnSoftKeyboardVisibilityChangeListener(this);
	}

	final void deletePhotoFile() {
		String fileStr = Environment.getExternalStorageDirectory().getPath()
				+ "/" + photoFileName;
		File file = new File(fileStr);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Reads the MediaStore DATA column for the URI. Any exception, such as a null cursor or a
	 * missing column, falls back to the URI's own path.
	 */
	public String getRealPathFromUri(Uri contentUri) {
		String result;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = getContentResolver().query(contentUri, proj, null,
					null, null);
			cursor.moveToFirst();
			int column_index = cursor.getColumnIndex(proj[0]);
			result = cursor.getString(column_index);
		} catch (Exception e) {
			System.out.println("getPath having the problem = " + e.toString());
			result = contentUri.getPath();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	@Override
	public void onClubIdSelected(String id) {
		clubId = id;
	}

	@Override
	public void onClubNameSelected(String name) {
		showClubName(name);
	}

	@Override
	public void onSoftKeyboardShown() {
		// The preview and progress bar are hidden while the keyboard is up. The null check covers
		// the case where initViews never ran because the login dialog was shown instead.
		if (imagePreview != null) {
			imageProgressBar.setVisibility(View.GONE);
			imagePreview.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSoftKeyboardHidden() {
		if (imagePreview != null) {
			imagePreview.setVisibility(View.VISIBLE);
			// The progress bar returns only if a remote load is still pending with no drawable
			// yet.
			if ((imagePreview.getDrawable() == null) && isImageLoading) {
				imageProgressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case cameraRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				Uri selectedImageUri;
				// A picked image arrives as a data URI. A capture may return no intent or no data,
				// in which case the file named by photoUri is used.
				if (data != null) {
					if (data.getData() != null) {
						selectedImageUri = data.getData();
					} else {
						selectedImageUri = photoUri;
					}
				} else {
					selectedImageUri = photoUri;
				}

				try {
					// A last path segment containing "googleusercontent" is treated as a remote
					// image, and that segment itself is passed on as the URL.
					if (selectedImageUri.getLastPathSegment().contains("googleusercontent")) {
						loadRemoteImage(selectedImageUri.getLastPathSegment());
					} else {
						String uriPath = selectedImageUri.getPath();
						String filePath = getRealPathFromUri(selectedImageUri);

						// The MediaStore path is preferred over the raw URI path. If both are
						// null, the preview and progress bar are hidden.
						if (filePath != null) {
							imagePath = filePath;
						} else if (uriPath != null) {
							imagePath = uriPath;
						} else {
							Log.e("Bitmap", "Unknown path");
						}

						if (imagePath != null) {
							loadImage(imagePath, imagePreview);
						} else {
							imagePreview.setVisibility(View.GONE);
							imageProgressBar.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
									"Internal error" + e.toString(),
									Toast.LENGTH_LONG).show();
					Log.e(e.getClass().getName(), e.getMessage(), e);
				}
			}
			break;
		case mapRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				// The map screen returns the club name and id as extras; the name is then shown
				// through the same blank check.
				clubName = data.getExtras().getString("clubName");
				clubId = data.getExtras().getString("clubID");
				showClubName(clubName);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.cameraWallBtn:
			// startActivityForResult returns immediately, so the button is re-enabled right after
			// the chooser is launched.
			cameraButton.setEnabled(false);

			final Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");

			Intent takePhotoIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture file gets a random name from 0 to 9999 in the external storage root, for
			// example 4821 gives "4821.jpg". A repeated number reuses the same file.
			int code = new Random().nextInt(10000);
			photoFileName = code + ".jpg";

			String fileString = Environment.getExternalStorageDirectory()
					.getPath() + "/" + photoFileName;

			photoUri = Uri.fromFile(new File(fileString));
			// "output" is the key MediaStore.EXTRA_OUTPUT names, so the camera writes the full
			// image to photoUri.
			takePhotoIntent.putExtra("output", photoUri);

			Intent chooserIntent = Intent.createChooser(pickIntent,
					"Select Picture...");
			// The capture intent is added as an extra choice next to the apps that can pick an
			// image.
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					new Intent[] { takePhotoIntent });

			startActivityForResult(chooserIntent, cameraRequestCode);
			cameraButton.setEnabled(true);

			break;

		case R.id.mapWallBtn:
			mapButton.setEnabled(false);
			GolfHelper
					.hideKeyboard(GolferWallPostActivity.this, wallEditText);
			intent = new Intent(context, MapViewActivity.class);
			// These extras tell MapViewActivity it was opened for choosing a club for a post.
			intent.putExtra("FromMAP", false);
			intent.putExtra("FromGolferWallPost", true);
			startActivityForResult(intent, mapRequestCode);

			mapButton.setEnabled(true);
			break;

		case R.id.autoSearchBtn:
			autoSearchButton.setEnabled(false);

			ClubSearchDialog autoDialog = new ClubSearchDialog(
					GolferWallPostActivity.this, "GolferWallPost");

			// The dialog's window is set to always show the soft keyboard.
			autoDialog
					.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			autoDialog.show();
			autoSearchButton.setEnabled(true);

			if (imagePreview != null) {
				break;
			}
			// without an image preview this falls through to the club page

		case R.id.clubNameTV:
			intent = new Intent(context, ClubActivity.class);
			intent.putExtra("clubId", clubId);
			startActivity(intent);
			break;

		case R.id.postWallBtn:
			// Empty text or no network makes the click do nothing. While the image progress bar is
			// visible, a toast is shown instead of posting.
			if (!InputValidator.isEmpty(wallEditText)) {
				if (GolfHelper.checkNetworkConnected(GolferWallPostActivity.this)) {
					if (imageProgressBar.isShown()) {
						Toast.makeText(
								context,
								getString(R.string.golferpost_loadingbar_msg),
								Toast.LENGTH_LONG).show();
					} else {
						GolfHelper
								.hideKeyboardIfFocused(GolferWallPostActivity.this);

						progressDialog = ProgressDialog.show(context, "",
								getString(R.string.general_loading), true);

						new GolferWallPostTask(GolferWallPostActivity.this)
								.execute();
					}
					return;
				} else {
					return;
				}
			} else {
				return;
			}
		}
	}

}
