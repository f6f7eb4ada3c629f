package com.obsavo.wallpaper_support.dagger

import android.app.Application
import com.obsavo.wallpaper_support.files.FileManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Gives the app one FileManager, keeping its files under folderName.
 */
@Module
class FileManagerModule(private val folderName: String) {

    /**
     * Singleton, so every injection shares one FileManager and its folderName.
     */
    @Provides
    @Singleton
    fun provideFileManager(application: Application): FileManager = FileManager(application, folderName)
}
