/*
 * Edits the logged-in golfer's profile. onCreate restores the camera file's name and URI, inflates
 * the form and fills it from ApiConfig.userProfile, which must be set. Tapping the photo opens a
 * chooser that offers the gallery and the camera, with the camera writing to a random file in
 * external storage. onActivityResult turns the returned or stored URI into a file path, and
 * rotateAndSaveImage then turns the image upright and starts UploadProfileImageTask. Tapping save
 * checks the alias and phone, shows a progress dialog and runs SaveProfileTask.
 */
package com.tormezo.activities;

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
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.UserProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.BitmapUtils;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.InputValidator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Edits the logged-in golfer's profile held in ApiConfig.userProfile. A picked or captured photo is
 * shrunk, turned upright and uploaded.
 */
public class ProfileEditActivity extends BaseSlidingMenuActivity implements
        View.OnClickListener {

    AutoCompleteTextView stateInput;
    /**
     * Created by the save action; SaveProfileTask receives this activity.
     */
    ProgressDialog progressDialog;
    /* Input fields */
    EditText aliasInput, firstNameInput, lastNameInput, phoneInput, aboutInput,
            cityInput, countryInput, occupationInput, avnInput;
    /* Profile picture */
    ImageView profileImage;

    private Button saveButton;

    Context context = this;

    /*
     * *************** Code related to image capture and upload
     * ****************
     */

    // Id to identify a image capture action request
    private final int requestCode = 1;

    /* Instance variables */
    String imagePath = null;

    ProgressBar imageLoadingProgressBar;

    // Temporary image file which is created initially
    private Uri tempImageUri;
    /**
     * Bare file name such as "4821.jpg"; deleteTempImage rebuilds the full external-storage path
     * from it.
     */
    private String tempImageName;

    /**
     * Decodes at most about 400x400 pixels. Only EXIF 90, 180 and 270 rotate the image; other
     * orientations leave the file as it is. A rotated image is written as PNG to a
     * copy in the app's cache, which imagePath then names, so the user's photo is never
     * overwritten; PNG ignores the quality value 85.
     */
    private void rotateAndSaveImage(String file, ImageView imgView)
            throws IOException {
        int MAX_IMAGE_RESOLUTION = 400;
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file,
                MAX_IMAGE_RESOLUTION, MAX_IMAGE_RESOLUTION);
        ExifInterface exif = new ExifInterface(file);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // Any orientation other than the three rotate values, including flips and a missing tag,
        // keeps rotate at 0.
        int rotate = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // The last argument turns on filtering, which smooths the rotated pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            try {
                File rotated = new File(getCacheDir(), "profile.png");
                FileOutputStream fOut = new FileOutputStream(rotated);
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
                fOut.flush();
                fOut.close();
                imagePath = rotated.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        profileImage.setVisibility(View.VISIBLE);
        profileImage.setBackgroundDrawable(null);
        // The image is disabled, with the loading bar shown, until the upload finishes, so no
        // second pick can start meanwhile.
        imageLoadingProgressBar.setVisibility(View.VISIBLE);
        profileImage.setEnabled(false);

        new UploadProfileImageTask(this).execute();
    }

    /**
     * Shows the loading bar and fetches url with both caches off and no fallback image;
     * ProfileImageLoadListener receives the result.
     */
    private void loadRemoteImage(String url) {
        imageLoadingProgressBar.setVisibility(View.VISIBLE);
        profileImage.setVisibility(View.VISIBLE);

        AQuery imgLoader = new AQuery(profileImage);
        imgLoader.hardwareAccelerated11();

        imgLoader.id(profileImage).image(url,
                false,
                false,
                0,
                0, new ProfileImageLoadListener(this));

    }

    /*
     * *************** End Code related to image capture and upload
     * ****************
     */

    /* view setup */
    private void initViews() {

        imageLoadingProgressBar = (ProgressBar) findViewById(R.id.imageLoadinProgrssBar);
        profileImage = (ImageView) findViewById(R.id.profileImageView);
        stateInput = (AutoCompleteTextView) findViewById(R.id.et_state);
        aliasInput = (EditText) findViewById(R.id.et_alias);
        firstNameInput = (EditText) findViewById(R.id.et_firstname);
        lastNameInput = (EditText) findViewById(R.id.et_lastname);
        phoneInput = (EditText) findViewById(R.id.et_phoneno);
        aboutInput = (EditText) findViewById(R.id.et_about);
        cityInput = (EditText) findViewById(R.id.et_city);
        countryInput = (EditText) findViewById(R.id.et_country);
        occupationInput = (EditText) findViewById(R.id.et_occupation);
        avnInput = (EditText) findViewById(R.id.et_avn);
        saveButton = (Button) findViewById(R.id.header_rightbtn);
        saveButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        // Sizes the image view before bindAccountFields starts the image load into it.
        LayoutUtils.setImageSize(context, profileImage);
        bindAccountFields();
    }

    /**
     * ApiConfig.userProfile must be non-null. A null field leaves the input as the layout has it.
     */
    private void bindAccountFields() {

        UserProfile profile = ApiConfig.userProfile;
        String aliasText = profile.getAlias();
        String firstName = profile.getFirstName();
        String lastName = profile.getLastName();
        String phoneText = profile.getPhoneNumber();
        String aboutInputText = profile.getAbout();
        String cityInputText = profile.getCity();
        String countryInputText = profile.getCountry();
        String occupationInputText = profile.getOccupation();
        String avnInputText = profile.getGolfAverage();
        String state = profile.getProvince();
        if (state != null) {
            stateInput.setText(state);
        }
        if (aliasText != null) {
            aliasInput.setText(aliasText);
        }
        if (firstName != null) {
            firstNameInput.setText(firstName);
        }
        if (lastName != null) {
            lastNameInput.setText(lastName);
        }
        if (phoneText != null) {
            phoneInput.setText(phoneText);
        }
        if (aboutInputText != null) {
            aboutInput.setText(aboutInputText);
        }
        if (cityInputText != null) {
            cityInput.setText(cityInputText);
        }
        if (countryInputText != null) {
            countryInput.setText(countryInputText);
        }
        if (occupationInputText != null) {
            occupationInput.setText(occupationInputText);
        }
        if (avnInputText != null) {
            avnInput.setText(avnInputText);
        }

        loadProfileImage();
        // The state field suggests entries from the states array resource as the user types.
        String[] states = getResources().getStringArray(R.array.states);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, states);
        stateInput.setAdapter(adapter);
    }

    final void loadProfileImage() {

        AQuery imgLoader = new AQuery(profileImage);
        com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
        // Rounds the loaded image's corners with a radius of 100.
        options.round = 100;

        System.out.println("APPConstants.account.getUserimage() = "
                + ApiConfig.userProfile.getUserImage());

        imgLoader.id(profileImage).image(
                ApiConfig.userProfile.getUserImage(), options);
    }

    /**
     * Deletes the camera file named by tempImageName in external storage, if the file exists.
     */
    final void deleteTempImage() {
        String tempFilePath = Environment.getExternalStorageDirectory()
                .getPath()
                + "/"
                + tempImageName;
        File tempImage = new File(tempFilePath);
        if (tempImage.exists()) {
            tempImage.delete();
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI. Any exception, such as a null cursor or a
     * missing column, is caught and the URI's own path is returned, which for a file URI is the
     * file path.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String path = null;
        try {
            String proj[] = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver()
                    .query(contentUri, proj, null, null, null);
            cursor.moveToFirst();
            path = cursor.getString(cursor
                    .getColumnIndex(proj[0]));
            cursor.close();
        } catch (Exception e) {
            System.out.println("getPath having the problem = " + e.toString());
            path = contentUri.getPath();
        }

        return path;
    }

    /*
     * * Overridding callback methods of the parent, including click event
     * handler for buttons
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri selectedImage;
        switch (requestCode) {

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        // A gallery pick returns its URI in the intent data. The camera, given
                        // EXTRA_OUTPUT, may return no intent or no data, so the stored
                        // tempImageUri is used.
                        if (intent.getData() != null) {
                            selectedImage = intent.getData();
                        } else {
                            selectedImage = tempImageUri;
                        }
                    } else {
                        selectedImage = tempImageUri;
                    }
                    try {
                        // A URI whose last segment contains "googleusercontent" is treated as a
                        // remote image, and its last segment is loaded as a URL without being
                        // uploaded.
                        if (selectedImage.getLastPathSegment().contains(
                                "googleusercontent")) {
                            loadRemoteImage(selectedImage.getLastPathSegment());
                            return;
                        }

                        String path1 = selectedImage.getPath();
                        String path2 = getRealPathFromUri(selectedImage);
                        // The path resolved through the content resolver wins over the URI's raw
                        // path; if neither exists, imagePath keeps its earlier value.
                        if (path2 != null) {
                            imagePath = path2;
                        } else if (path1 != null) {
                            imagePath = path1;
                        } else {
                            Log.e("Bitmap", "Unknown path");
                        }
                        if (imagePath != null) {
                            rotateAndSaveImage(imagePath, profileImage);
                        } else {
                            // With no path at all, the image and its loading bar are hidden.
                            profileImage.setVisibility(View.GONE);
                            imageLoadingProgressBar.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),
                                "Internal error" + e.toString(),
                                Toast.LENGTH_LONG).show();
                        Log.e(e.getClass().getName(), e.getMessage(), e);
                    }
                }
                break;

            default:
                // Other request codes go to the parent, which hands them to the active Facebook
                // session, if any.
                super.onActivityResult(requestCode, resultCode, intent);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        Intent chooseIntent = null;
        switch (v.getId()) {

            case R.id.header_rightbtn:
                // A failed check returns before the dialog appears; the validator is given the
                // context.
                if (!InputValidator.isValidProfileInput(aliasInput.getText()
                        .toString(), phoneInput.getText().toString(), context)) {
                    return;
                }
                progressDialog = ProgressDialog.show(context, "",
                        getString(R.string.general_loading), true);
                // The keyboard is hidden before the save task starts, while the progress dialog
                // covers the form.
                GolfHelper.hideKeyboardIfFocused(this);
                new SaveProfileTask(this).execute();
                break;

            case R.id.profileImageView:
                // Initialize two intents: galleryIntent picks an existing
                // image, captureIntent is for imageCapture
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);

                // Gallery should show only images, not videos so give the MIME
                // type of "image"
                galleryIntent.setType("image/*");
                Intent captureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                // The camera saves the captured image to a file with a random
                // name in external storage
                int fileId = new Random().nextInt(10000);
                tempImageName = fileId + ".jpg";
                String tempFilePath = Environment.getExternalStorageDirectory()
                        .getPath()
                        + "/"
                        + tempImageName;
                File imageFile = new File(tempFilePath);
                tempImageUri = Uri.fromFile(imageFile);

                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
                // The gallery pick is the chooser's main intent, and the camera is added as an
                // extra initial choice; both answer to the same request code.
                chooseIntent = Intent.createChooser(galleryIntent,
                        "Select Picture...");
                chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Intent[] {captureIntent});
                startActivityForResult(chooseIntent, requestCode);
                break;

            default:
                break;

        }
    }

    /* Activity callbacks */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this screen; its file is named again from the saved state.
        if (savedInstanceState != null) {
            // Restoring these lets onActivityResult find the camera's file after the activity has
            // been recreated.
            tempImageUri = savedInstanceState.getParcelable("tempImageUri");
            tempImageName = savedInstanceState.getString("tempImageName");
        }
        CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.profileeditfrm);
        AQuery imgLoader = new AQuery(this);
        imgLoader.hardwareAccelerated11();
        TextView header = (TextView) findViewById(R.id.tv_header);
        header.setText(R.string.profileedit);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads back.
        outState.putParcelable("tempImageUri", tempImageUri);
        outState.putString("tempImageName", tempImageName);
    }
}
