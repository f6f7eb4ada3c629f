/*
 * Splash screen that gathers startup data and then opens the main activity. After injection it
 * either queries the server config or, for a card app without a category, loads the categories and
 * opens the main screen five seconds later. The config query tries the first server address and,
 * while online, retries once with the second. A successful response is passed into the wallpaper
 * holder, the static config, the servers provider and the ad providers, and then the main activity
 * starts without animation. Refresh and network-reconnect callbacks rerun the query.
 */
package com.ixvovan.appcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixvovan.appcore.dagger.AppComponent;
import com.ixvovan.appcore.dagger.AppComponentKt;
import com.ixvovan.appcore.dagger.ServersProvider;
import com.ixvovan.appcore.util.BaseActivity;
import com.ixvovan.core.StaticValues;
import com.ixvovan.core.communication.server.ServerConfigParam;
import com.ixvovan.core.communication.server.ServerConfigServerQuery;
import com.ixvovan.core.communication.wallpapers.WallpaperHolder;
import com.ixvovan.core.interfaces.IContentLoaderCallback;
import com.ixvovan.core.managers.CategoriesManager;
import com.ixvovan.core.models.Category;
import com.ixvovan.core.models.response.ServerResponse;
import com.obsavo.operators.actions.ParametrizedAction;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.obsavo.network.experimental.builder.OperationBuilderImpl;

public class SplashscreenActivity extends BaseActivity {

    @Inject
    ServersProvider serversProvider;

    /**
     * Used only on the categories path: it opens the main screen and finishes the splash.
     */
    Runnable runnable = () -> {
        startActivity(ApplicationBase.getMainIntent(this));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ApplicationBase) getApplication()).getDaggerComponent().inject(this);

        setContentView(R.layout.activity_splashscreen);

        loadSplash();

        // Ping when the info needed is ready: always in an app without cards, and in a card app
        // once it has a category. A card app without one loads the categories instead.
        boolean infoNeededReady = StaticValues.AppCategoryId != 0 || !isCardApp();

        if (infoNeededReady) {
            runPingTask();
        } else {
            CategoriesManager.getInstance().getCategories(new IContentLoaderCallback<List<Category>>() {
                @Override
                public void onStartLoading() {

                }

                @Override
                public void onLoadEnded(boolean result, List<Category> contentList) {
                    // The five-second delay is posted whether or not the categories loaded; the
                    // Handler is tied to the looper of the thread running this callback.
                    new Handler().postDelayed(runnable, TimeUnit.SECONDS.toMillis(5));
                }
            });
        }

    }

    private void runPingTask() {
        downloadData(getString(R.string.connect1), getString(R.string.connect2), this);
    }

    /**
     * Hook for subclasses; with the default of false, onCreate always takes the ping path.
     */
    protected boolean isCardApp() {
        return false;
    }

    protected void loadSplash() {

    }

    /**
     * Each call sends serverAddress as the query parameter. The retry passes the fallback address
     * as both arguments, so the reference check fails on the second failure and no further retry
     * follows.
     */
    private void downloadData(final String serverAddress, final String serverAddress2, final Context context) {

        new OperationBuilderImpl()
                .forQuery(ServerConfigServerQuery.Companion.getDefinition())
                .onResult(this::receivedConfig)
                .onFailure(failure -> {
                    if (!ApplicationBase.isOnline()) {
                        // When offline there is no retry; the inherited no-internet message is
                        // shown, and a later reconnect reruns the ping through onNetwordConnect.
                        showNoInternetMessage();
                    } else {
                        // Retry once with the fallback server
                        if (serverAddress != serverAddress2) {
                            downloadData(serverAddress2, serverAddress2, context);
                        }
                    }
                })
                .skipProgress()
                .build()
                .execute(new ServerConfigParam(serverAddress));
    }

    @Override
    protected void refreshAction() {
        runPingTask();
    }

    private ParametrizedAction<ServerResponse> runMainActivity() {
        return parameters -> {
            Intent intent = ApplicationBase.getMainIntent(this);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);

            finish();
        };
    }

    @Override
    public void onNetwordConnect() {
        super.onNetwordConnect();
        runPingTask();
    }

    private void receivedConfig(ServerResponse config) {
        // The four wallpaper lists are stored under the keys "new", "top", "like" and "download"
        // before the config itself is saved.
        WallpaperHolder.INSTANCE.addWallpapers("new", config.getNewWallpapers());
        WallpaperHolder.INSTANCE.addWallpapers("top", config.getTopWallpapers());
        WallpaperHolder.INSTANCE.addWallpapers("like", config.getLikeWallpapers());
        WallpaperHolder.INSTANCE.addWallpapers("download", config.getDownloadWallpapers());

        StaticValues.setServerConfig(config);

        serversProvider.setCurrentServer(config.defaultServer);
        serversProvider.setServers(config.serverAddressList);

        AppComponent component = AppComponentKt.getDaggerAppComponent();
        // The ad break length in seconds and the display pattern from the config replace the ad
        // providers' defaults.
        component.getAdsTimeProvider().changeDefaultBreak(config.getReklama_full_opcja_przerwa_sekund());
        component.getAdsPatternProvider().changePattern(config.getReklama_full_opcja_pokaz());

        // The main activity is started only after every config value above has been applied.
        runMainActivity().execute(null);
    }
}
