/*
 * Sets up the application at process start: fills the inherited intent and application id fields,
 * publishes the category id, and starts Fresco, Firebase and App Center crash reporting.
 */
package com.fenneza.hdwallpapersbycategory;

import com.ixvovan.appcore.ApplicationBase;
import com.ixvovan.core.StaticValues;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

public class AppBase extends ApplicationBase {

    @Override
    public void onCreate() {
        super.onCreate();

        mMainIntentAction = "com.ixvovan.birds_on_wallpapers.itemsList";
        mPreviewIntentAction = "com.ixvovan.birds_on_wallpapers.previewActivity";
        mApplicationId = "com.ixvovan.birds_on_wallpapers";

        // Copied from resources into a shared static; anything that reads it before this line sees
        // its earlier value.
        StaticValues.AppCategoryId = getResources().getInteger(R.integer.application_category);

        Fresco.initialize(this);
        FirebaseApp.initializeApp(this);
        AppCenter.start(this, "YOUR_APPCENTER_APP_SECRET",
                Crashes.class);
    }
}
