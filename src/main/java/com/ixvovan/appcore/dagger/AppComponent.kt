package com.ixvovan.appcore.dagger

import com.obsavo.android.dagger.DaggerProvider

/**
 * The component ApplicationBase built; reading it before the application's onCreate throws.
 */
val daggerAppComponent: AppComponent
    get() = DaggerProvider.component as AppComponent

/**
 * Java callers see this as appComponent().
 */
@JvmName("appComponent")
fun getDaggerAppComponent(): AppComponent = daggerAppComponent
