/*
 * Declares the single-instance Dagger component: it draws on the file and network modules, takes
 * the network getters from NetworkComponent, injects the splash screen and hands out the servers,
 * files, ad providers, device language and exit counter.
 */
package com.ixvovan.appcore.dagger;

import com.ixvovan.appcore.SplashscreenActivity;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider;
import com.obsavo.wallpaper_support.ads.AdsTimeProvider;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;
import com.obsavo.wallpaper_support.files.FileManager;

import javax.inject.Singleton;

import dagger.Component;
import pl.obsavo.network.dagger.NetworkComponent;
import pl.obsavo.network.dagger.NetworkModule;

/**
 * The application's single component: one instance of each of these for the whole process.
 */
@Singleton
@Component(modules = {FileManagerModule.class, NetworkModule.class})
public interface AppComponent extends NetworkComponent {

    // Fills the splash screen's injected fields, which receive the shared ServersProvider.
    void inject(SplashscreenActivity activity);

    ServersProvider getServersProvider();

    FileManager getFileManager();

    AdsTimeProvider getAdsTimeProvider();

    AdsPatternShowProvider getAdsPatternProvider();

    String getDeviceLanguage();

    SharedPreferencesCounter getExitCounter();
}
