/*
 * Runs once at process start: onCreate stores the Application as a static Context and loads three
 * bundled font files into the AppFonts fields.
 */
package com.tormezo.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public class MyApplication extends Application {

    private static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }

    private void loadFonts()
    {
        AppFonts.stark = Typeface.createFromAsset(getAssets(), "Stark.otf");
        AppFonts.arialBold = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
        AppFonts.telegrafico = Typeface.createFromAsset(getAssets(), "telegrafico.ttf");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getAppContext returns null.
        appContext = this;

        loadFonts();
    }
}
