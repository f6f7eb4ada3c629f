/*
 * Base for the main screen: on creation it goes fullscreen, requests a push token and fetches a
 * list of recommended apps for exit into exitResponse. Each back press raises a stored exit
 * counter and fetches that list again. Each resume rechecks connectivity and shows the no-internet
 * message when offline.
 */
package com.ixvovan.appcore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.ixvovan.appcore.dagger.AppComponentKt;
import com.ixvovan.appcore.preview.BasePreviewActivity;
import com.ixvovan.core.models.response.AppAdResponse;
import com.ixvovan.core.repositories.retrofit.AppAdRepository;
import com.obsavo.android.dagger.Store;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;

import java.util.List;
import java.util.Random;

import pl.obsavo.network.experimental.builder.OperationBuilderImpl;
import pl.obsavo.notifications.WPNotification;

public abstract class ActivityMainBase extends BasePreviewActivity {

    /**
     * Stays null until a fetch succeeds; each later success replaces the whole list, and a failed
     * fetch keeps the previous value.
     */
    protected List<AppAdResponse> exitResponse = null;
    private boolean mIsFirstBackClick = true;

    protected void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is added before super.onCreate so the window already carries it when
        // the base activity builds its content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        WPNotification.INSTANCE.requestToken();

        tryLoadExitMessage();
    }

    private void tryLoadExitMessage() {

        // The request string comes from a resource with two placeholders: [LICZNIK] becomes a
        // random number from 0 to 99 and [JEZYK] becomes the device language. No progress UI is
        // shown and failures are dropped silently.
        new OperationBuilderImpl()
                .forService(AppAdRepository.class)
                .executeMethod((repository, parameters) ->
                        repository.getAdApp(getString(R.string.polecane_wyjdz)
                                .replace("[LICZNIK]", String.valueOf(new Random().nextInt(100)))
                                .replace("[JEZYK]", AppComponentKt.getDaggerAppComponent().getDeviceLanguage())
                        )
                ).onResult(response -> exitResponse = response)
                .onFailure(failure -> {
                })
                .skipProgress()
                .build()
                .execute(null);
    }

    @Override
    public void onBackPressed() {

        // The counter is raised before the refetch, and the default back handling is not invoked
        // here, so the activity stays open.
        getRunCount().raiseCounter();

        tryLoadExitMessage();
    }

    private void goToWallpaperUrl(String link) {
        // The activity is finished first, then the link is opened in whatever app handles
        // ACTION_VIEW for it.
        finish();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    protected void onResume() {
        super.onResume();
        // The back-click flag and the inherited online flag are refreshed on every resume, not
        // only on creation.
        mIsFirstBackClick = true;
        isOnline = ApplicationBase.isOnline();

        if (!isOnline) showNoInternetMessage();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a new counter object over the "EXIT_COUNTER" key in a Store wrapping this
     * activity.
     */
    public SharedPreferencesCounter getRunCount() {
        return new SharedPreferencesCounter("EXIT_COUNTER", new Store(this));
    }
}
