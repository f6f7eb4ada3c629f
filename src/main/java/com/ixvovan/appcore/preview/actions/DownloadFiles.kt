package com.ixvovan.appcore.preview.actions

import com.ixvovan.appcore.dagger.daggerAppComponent
import com.obsavo.wallpaper_support.actions.ActionValues
import java.io.File

/**
 * Where the file for a request goes: the app's file manager decides by option and wallpaper.
 */
fun fileProviderLambda(): (ActionValues) -> File = { daggerAppComponent.fileManager.getFile(it) }
