package com.obsavo.wallpaper_support.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The app's file provider, declared in the manifest under "<packageName>.provider".
 */
class GenericFileProvider : FileProvider() {

    companion object {
        /**
         * The content Uri other apps can read the file through, or null when the provider's paths
         * don't cover it.
         */
        fun getUriForFile(context: Context, file: File): Uri? = try {
            // The authority must equal the manifest's; a file outside the provider's paths throws
            // IllegalArgumentException, which becomes null.
            FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
