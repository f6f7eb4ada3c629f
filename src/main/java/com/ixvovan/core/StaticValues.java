package com.ixvovan.core;

import com.ixvovan.core.models.response.ServerResponse;
import com.obsavo.wallpaper_support.helpers.AdAvailableOption;

import java.util.Locale;

/**
 * Process-wide settings. The ad settings and the more-apps address come from the server's config
 * through setServerConfig; before it, ads are off and there is no more-apps address.
 */
public class StaticValues {

    public static String ServerAddress = "http://127.0.0.1:8642/";
    /**
     * Read once, when the class loads. A later locale change does not update it.
     */
    public static String Language = Locale.getDefault().getLanguage();
    public static int AppCategoryId;

    public static AdAvailableOption adsShareState = AdAvailableOption.OFF;
    public static AdAvailableOption downloadAdsState = AdAvailableOption.OFF;
    public static AdAvailableOption adsSetState = AdAvailableOption.OFF;
    /** How long, in ms, the message before an ad shows. */
    public static int adsBeforeMessageTime;

    /**
     * 0 until setServerConfig runs, which means no full-screen ads.
     */
    private static int fullAdsInterval;
    private static String moreAppAddress;
    private static boolean isLowMemory;

    /** A full-screen ad shows every this many page changes; 0 means never. */
    public static int getFullAdsInterval() {
        return fullAdsInterval;
    }

    public static String getMoreAppAddress() {
        return moreAppAddress;
    }

    /** Takes the ad settings and the more-apps address from the config; a missing state is OFF. */
    public static void setServerConfig(ServerResponse config) {
        // config must not be null. A state the config leaves out arrives as null and becomes OFF.
        adsShareState = orOff(config.getReklama_share());
        downloadAdsState = orOff(config.getReklama_download());
        adsSetState = orOff(config.getReklama_set());
        // Taken as sent, with no check; 0 turns full-screen ads off.
        fullAdsInterval = config.getReklama_co_ile();
        adsBeforeMessageTime = config.getReklama_czas_komunikatu();
        // May be null when the config has no address.
        moreAppAddress = config.getWiecej_aplikacji();
    }

    public static void setIsLowMemory(boolean lowMemory) {
        isLowMemory = lowMemory;
    }

    private static AdAvailableOption orOff(AdAvailableOption option) {
        return option == null ? AdAvailableOption.OFF : option;
    }
}
