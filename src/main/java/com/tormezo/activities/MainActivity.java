/*
 * Routes each app launch to the right first screen. It starts a crash-report session, shows the
 * main layout and initializes image loading. It then copies any saved golfer credentials into the
 * static ApiConfig fields. Finally it opens either the first-time screen or the home screen, based
 * on a stored first-use flag, and finishes itself.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.utils.ApiConfig;
import com.imageloader.ImageLoaderHelper;

public class MainActivity extends Activity {
    protected long retryDelayMillis = 1000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.main);

        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(this);
        imageLoaderHelper.init();

        SharedPreferences settings2 = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        String currentGolferEncryptedGolferId = settings2.getString("encryptedGolferId", "");
        String currentGolferAPIKey = settings2.getString("GolferAPIKey", "");
        // Both stored values must be non-empty. If either is absent or blank, ApiConfig keeps
        // whatever values it already held.
        if (currentGolferEncryptedGolferId.length() > 0
                && currentGolferAPIKey.length() > 0) {
            ApiConfig.encryptedGolferId = currentGolferEncryptedGolferId;
            ApiConfig.golferApiKey = currentGolferAPIKey;
        }

        SharedPreferences settings3 = getSharedPreferences("InitialValibles", Context.MODE_PRIVATE);
        Intent intent;
        // The flag defaults to true, so a fresh install goes to FirstTimeActivity. It is set false
        // with commit() before navigating, so every later launch goes to HomeScreenTemp.
        if (Boolean.valueOf(settings3.getBoolean("isFirstUse", true))){
            intent = new Intent(this, FirstTimeActivity.class);
                   
            Boolean boolValue = false;
            SharedPreferences.Editor e = settings3.edit();
            e.putBoolean("isFirstUse", boolValue);
            e.commit();
        }else{
            intent = new Intent(this, HomeScreenTemp.class);  
        }
            startActivity(intent);
            // Finishing removes this routing activity from the back stack, so Back on the next
            // screen does not return here.
            finish();

    }
}
