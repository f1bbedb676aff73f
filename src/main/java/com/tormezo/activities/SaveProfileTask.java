/*
 * Saves the edited profile in three steps. The constructor snapshots ten text inputs of
 * ProfileEditActivity on the UI thread, and the background step sends them to
 * ServerApi.updateProfile. The result step closes the progress dialog, then either shows a success
 * toast, copies the values into ApiConfig.userProfile, marks the session active and closes the
 * screen, or shows the failure message. Because of the snapshot, the background thread never
 * touches the views.
 */
package com.tormezo.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

class SaveProfileTask extends AsyncTask {
    private String firstName;
    private String lastName;
    final ProfileEditActivity activity;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String postalCode;
    private String country;
    private String mobilePhone;
    private String homePhone;

    /**
     * The task must be built on the UI thread, because it reads the input views here. Each value
     * is fixed at construction, so edits made after that are not sent.
     */
    SaveProfileTask(ProfileEditActivity activity) {
        super();

        this.activity = activity;
        this.firstName = this.activity.aliasInput.getText().toString();
        this.lastName = this.activity.firstNameInput.getText().toString();
        this.addressLine1 = this.activity.lastNameInput.getText().toString();
        this.addressLine2 = this.activity.phoneInput.getText().toString();
        this.city = this.activity.aboutInput.getText().toString();
        this.state=this.activity.cityInput.getText().toString();
        this.postalCode=this.activity.stateInput.getText().toString();
        this.country=this.activity.countryInput.getText().toString();
        this.mobilePhone=this.activity.occupationInput.getText().toString();
        this.homePhone=this.activity.avnInput.getText().toString();
    }

    /**
     * Copies the values into the shared userProfile. It is only called after the server accepted
     * them, so the session never holds unsaved edits.
     */
    private void saveProfileToSession() {
        // The fields hold the inputs the constructor names, not what their names say.
        ApiConfig.userProfile.setAlias(this.firstName);
        ApiConfig.userProfile.setFirstName(this.lastName);
        ApiConfig.userProfile.setLastName(this.addressLine1);
        ApiConfig.userProfile.setPhoneNumber(this.addressLine2);
        ApiConfig.userProfile.setAbout(this.city);
        ApiConfig.userProfile.setCity(this.state);
        ApiConfig.userProfile.setProvince(this.postalCode);
        ApiConfig.userProfile.setCountry(this.country);
        ApiConfig.userProfile.setOccupation(this.mobilePhone);
        ApiConfig.userProfile.setGolfAverage(this.homePhone);
    }

    protected Boolean saveProfileInBackground(Void[] params) {
        // The arguments follow the constructor's input order: alias, first name, last name, phone,
        // about, city, state, country, occupation, avn. The position of each argument is what
        // carries its meaning.
        return Boolean.valueOf(ServerApi.updateProfile(this.activity.context,
        this.firstName,
        this.lastName,
        this.addressLine1,
        this.addressLine2,
        this.city,
        this.state,
        this.postalCode,
        this.country,
        this.mobilePhone,
        this.homePhone));
    }

    protected void onProfileSaved(Boolean success) {
        // progressDialog may be null, so it is checked before isShowing is called.
        if(this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        if(success.booleanValue()) {
            Toast.makeText(this.activity.context, this.activity.getString(R.string.profileupdatemsg), Toast.LENGTH_LONG).show();
            this.saveProfileToSession();
            // sessionActive is set only on success, after the profile has been copied.
            ApiConfig.sessionActive = true;
            this.activity.finish();
        }
        else {
            Toast.makeText(this.activity.context, ApiConfig.msgProfileUpdateFailed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.saveProfileInBackground(null);
    }

    @Override
    protected void onPostExecute(Object obj) {
        this.onProfileSaved(((Boolean) obj));
    }
}
