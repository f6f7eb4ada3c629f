package com.obsavo.wallpaper_support.files

import android.content.Context
import android.os.Environment
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

/**
 * Where wallpaper files go: downloads to the public pictures folder under folderName, where they
 * are kept; copies for sharing and setting to folderName in the cache, emptied at each start.
 */
class FileManager(private val context: Context, private val folderName: String) {

    /**
     * A getter, so the File is rebuilt from cacheDir on each use.
     */
    private val cacheFolder: File
        get() = File(context.cacheDir, folderName)

    fun clearFilesOnStart() {
        // listFiles gives null when the folder is missing or unreadable, which deletes nothing;
        // the folder itself stays.
        cacheFolder.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * The file for the values' wallpaper and option; its folder is created when missing.
     */
    fun getFile(values: ActionValues): File {
        // Cache names carry the option, so copies for different options don't collide: SHARE of
        // wallpaper 1 is share_1.jpg.
        val file = when (values.option) {
            WallpaperOption.DOWNLOAD, WallpaperOption.DOWNLOAD_CARD -> {
                @Suppress("DEPRECATION")
                val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The same name for DOWNLOAD and DOWNLOAD_CARD, so a second download of a
                // wallpaper reuses its file.
                File(File(pictures, folderName), "wallpaper_${values.wallpaperId}.jpg")
            }
            else -> File(cacheFolder, "${values.option.name.lowercase()}_${values.wallpaperId}.jpg")
        }
        // mkdirs returns false when the folder already exists; its result is ignored either way.
        file.parentFile?.mkdirs()
        return file
    }
}
