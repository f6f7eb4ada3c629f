package com.ixvovan.core.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixvovan.core.models.Wallpaper;
import com.obsavo.wallpaper_support.helpers.AdAvailableOption;

import java.util.List;

/**
 * The server's config: the wallpaper lists, the image servers and the ad settings.
 */
public class ServerResponse {

    /**
     * A list missing from the JSON stays null, and its getter returns null.
     */
    @SerializedName("new")
    private List<Wallpaper> newWallpapers;
    @SerializedName("top")
    private List<Wallpaper> topWallpapers;
    @SerializedName("like")
    private List<Wallpaper> likeWallpapers;
    @SerializedName("download")
    private List<Wallpaper> downloadWallpapers;

    public ServerAddress defaultServer;
    public List<ServerAddress> serverAddressList;

    /** Seconds between two full-screen ads. */
    private int reklama_full_opcja_przerwa_sekund;
    /** Which full-screen ad chances show (1) or are skipped (0), in turn. */
    private List<Integer> reklama_full_opcja_pokaz;
    /**
     * Null when the config leaves a state out; StaticValues turns that into OFF.
     */
    private AdAvailableOption reklama_share;
    private AdAvailableOption reklama_download;
    private AdAvailableOption reklama_set;
    /** A full-screen ad every this many page changes. */
    private int reklama_co_ile;
    /** How long, in ms, the message before an ad shows. */
    private int reklama_czas_komunikatu;
    /** The more-apps page. */
    private String wiecej_aplikacji;

    public List<Wallpaper> getNewWallpapers() {
        return newWallpapers;
    }

    public List<Wallpaper> getTopWallpapers() {
        return topWallpapers;
    }

    public List<Wallpaper> getLikeWallpapers() {
        return likeWallpapers;
    }

    public List<Wallpaper> getDownloadWallpapers() {
        return downloadWallpapers;
    }

    public int getReklama_full_opcja_przerwa_sekund() {
        return reklama_full_opcja_przerwa_sekund;
    }

    public List<Integer> getReklama_full_opcja_pokaz() {
        return reklama_full_opcja_pokaz;
    }

    public AdAvailableOption getReklama_share() {
        return reklama_share;
    }

    public AdAvailableOption getReklama_download() {
        return reklama_download;
    }

    public AdAvailableOption getReklama_set() {
        return reklama_set;
    }

    /**
     * 0 when the config omits it.
     */
    public int getReklama_co_ile() {
        return reklama_co_ile;
    }

    public int getReklama_czas_komunikatu() {
        return reklama_czas_komunikatu;
    }

    public String getWiecej_aplikacji() {
        return wiecej_aplikacji;
    }

    /**
     * An image server; each wallpaper has its addresses there by kind.
     */
    public static class ServerAddress {
        /**
         * Joined with a "/" in front of each path. An address ending in "/" gives a double slash.
         */
        public String address;

        /**
         * Example: address "A" and id 7 give "A/max/7.jpg". The other three kinds differ only in
         * the folder.
         */
        public String getWallpaperMax(int id) {
            return address + "/max/" + id + ".jpg";
        }

        public String getWallpaperDownload(int id) {
            return address + "/download/" + id + ".jpg";
        }

        public String getWallpaperSet(int id) {
            return address + "/set/" + id + ".jpg";
        }

        public String getWallpaperShare(int id) {
            return address + "/share/" + id + ".jpg";
        }
    }
}
