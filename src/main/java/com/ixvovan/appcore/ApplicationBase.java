/*
 * Process-wide application base that sets up shared services and static device info.
 * attachBaseContext installs multidex, starts crash reporting and registers push notifications
 * with a callback that builds a registration URL. onCreate then stores the instance in a static
 * field, builds and publishes the Dagger component, clears files, initialises the database and
 * measures the screen. The static helpers read mContext and mScreenSize, so they only work after
 * onCreate has run. Subclasses supply the application id and the intent action strings through the
 * protected static fields.
 */
package com.ixvovan.appcore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.ixvovan.appcore.dagger.AppComponent;
import com.ixvovan.appcore.dagger.DaggerAppComponent;
import com.ixvovan.core.StaticValues;
import com.ixvovan.core.models.Favorites;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;
import com.obsavo.android.dagger.DaggerProvider;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import pl.obsavo.network.dagger.NetworkModule;
import pl.obsavo.notifications.WPNotification;

public abstract class ApplicationBase extends Application {

    /**
     * Set in onCreate and read by every static helper; until then calls that reach getContext, or
     * use mContext directly, have no context to work with.
     */
    private static ApplicationBase mContext;
    private static double mScreenInches = 1;
    private static int[] mScreenSize;
    private static GoogleAnalytics analytics;
    /**
     * Assigned by subclasses; getMainIntent, getPreviewIntent and getRestartIntent build their
     * intents from these values.
     */
    protected static String mApplicationId, mMainIntentAction;
    protected static String mPreviewIntentAction;

    private AppComponent daggerComponent;

    public AppComponent getDaggerComponent() {
        return daggerComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex is installed before the other SDKs start, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);

        AppCenter.start(this,
                "<APP_CENTER_APP_SECRET>", Crashes.class);

        WPNotification.INSTANCE.init(this, R.drawable.ic_launcher, WPNotification.INSTANCE.getDefaultStartIntent(this),
                new Function1<String, String>() {
                    @Override
                    public String invoke(String s) {

                        // The token callback builds a registration URL from the app category,
                        // token, Android ID, local HH:mm time and default locale. getAndroidId
                        // reads mContext, which onCreate sets only after attachBaseContext, so the
                        // callback must not fire before that.
                        return "http://push-host.example" + "/andro/powiadomienia_push.php?opcja=dodaj" +
                                "&applicationId=" + base.getResources().getInteger(R.integer.application_category) +
                                "&tokenFCM=" + s +
                                "&id_tel=" + getAndroidId() +
                                "&godzina=" + getTime() +
                                "&jezyk=" + Locale.getDefault();
                    }
                });

    }

    /**
     * Formats the current local time as 24-hour HH:mm, for example 14:05; the formatter uses the
     * default locale.
     */
    public static String getTime() {
        Calendar calendar = Calendar.getInstance();
        Date timeNow = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(timeNow);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // The static instance is set before anything else in onCreate, because screenInch and the
        // other static helpers reach the system through it.
        mContext = this;

        // The network module gets the base server address, false and a 10000 ms value. The
        // finished component is registered globally before files are cleared and before the rest
        // of startup.
        daggerComponent = DaggerAppComponent.builder()
                .application(this)
                .fileModule(new FileManagerModule("WallEpic"))
                .networkModule(new NetworkModule(StaticValues.ServerAddress, false, 10000L))
                .build();

        DaggerProvider.INSTANCE.initComponent(daggerComponent);

        daggerComponent.getFileManager().clearFilesOnStart();

        StaticValues.Language = Locale.getDefault().getLanguage();

        // The database is configured with Favorites as its only registered model class.
        Configuration.Builder builder = new Configuration.Builder(this);
        builder.addModelClass(Favorites.class);
        ActiveAndroid.initialize(builder.create());

        screenInch();

        long maxMemory = Runtime.getRuntime().maxMemory();

        // The low-memory flag is set for a heap limit under 50,000,000 bytes. A 32 MB heap
        // (33,554,432 bytes) sets it, while a 48 MB heap (50,331,648 bytes) does not.
        if (maxMemory < 50000000L) StaticValues.setIsLowMemory(true);

        Log.v("onCreate", "maxMemory:" + maxMemory);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Queries the active network four times and returns true if any of those queries reported it
     * as connected or connecting.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        SparseBooleanArray info = new SparseBooleanArray();
        for (int i = 0; i < 4; i++) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            info.put(i, (netInfo != null && netInfo.isConnectedOrConnecting()));
        }
        return info.indexOfValue(true) >= 0;
    }

    /**
     * The context argument is not used; the intent carries only the action string a subclass
     * stored in mMainIntentAction.
     */
    public static Intent getMainIntent(Context context) {
        return new Intent(mMainIntentAction);
    }

    public static Intent getPreviewIntent(Context context) {
        return new Intent(mPreviewIntentAction);
    }

    /**
     * Computes the diagonal as sqrt((w/xdpi)^2 + (h/ydpi)^2), using float division. For example,
     * 1080x1920 px at 440 dpi on both axes gives sqrt(2.45^2 + 4.36^2), about 5.0 inches.
     */
    public static void screenInch() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenSize = getRealDeviceSizeInPixels();
        double x = Math.pow(mScreenSize[0] / dm.xdpi, 2);
        double y = Math.pow(mScreenSize[1] / dm.ydpi, 2);
        mScreenInches = Math.sqrt(x + y);
    }

    /**
     * Starts from the DisplayMetrics size. On API 14 to 16 it overwrites that with
     * getRawWidth/getRawHeight, and on API 17 and later with getRealSize, both called through
     * reflection. If a reflective call throws, the earlier values are kept.
     */
    public static int[] getRealDeviceSizeInPixels() {

        int[] resolution = new int[2];
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        resolution[0] = displayMetrics.widthPixels;
        resolution[1] = displayMetrics.heightPixels;

        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                resolution[0] = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                resolution[1] = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
            }
        }

        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                resolution[0] = realSize.x;
                resolution[1] = realSize.y;
            } catch (Exception e) {
            }
        }
        return resolution;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getAppId() {
        return getContext().getResources().getInteger(R.integer.application_category);
    }

    /**
     * Rounds the stored width up to the next multiple of 100: 1080 gives 1179/100*100 = 1100, and
     * 1000 stays 1000. It needs screenInch to have run first.
     */
    public static int getScreenWidth() {
        return (mScreenSize[0] + 99) / 100 * 100;
    }

    public static int[] getScreenSizeInPx() {
        return mScreenSize;
    }

    /**
     * Truncates the diagonal and adds one, so 5.0 inches gives 6 and 5.9 inches also gives 6.
     */
    public static int getScreenInch() {
        return (int) mScreenInches + 1;
    }

    public static ApplicationBase getApplicationBase() {
        return mContext;
    }

    /**
     * setFlags replaces any flags already on the launch intent with CLEAR_TOP and CLEAR_TASK, so
     * starting the intent clears the existing task.
     */
    public static Intent getRestartIntent() {
        Intent i = mContext.getPackageManager().getLaunchIntentForPackage(mApplicationId);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }
}
