/*
 * Builds the app component by hand. The Builder collects the application and two modules, and the
 * constructor wraps each single-instance dependency in a DoubleCheck provider, so nothing is
 * created until a getter first asks, and later calls return the same object. The Retrofit provider
 * draws on the OkHttp provider, so both getters share one client. The device language and the exit
 * counter are computed again on each call.
 */
package com.ixvovan.appcore.dagger;

import android.app.Application;

import com.ixvovan.appcore.SplashscreenActivity;
import com.ixvovan.appcore.SplashscreenActivity_MembersInjector;
import com.obsavo.android.dagger.Store;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider;
import com.obsavo.wallpaper_support.ads.AdsTimeProvider;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;
import com.obsavo.wallpaper_support.files.FileManager;

import java.util.Locale;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import pl.obsavo.network.dagger.NetworkModule;
import retrofit2.Retrofit;

/**
 * Written as Dagger would generate it for AppComponent: each @Singleton is made once, on first
 * use, through a DoubleCheck provider.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept for the file module and for the exit counter's Store.
   */
  private final Application application;

  private final Provider<ServersProvider> serversProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AdsTimeProvider> adsTimeProvider;

  private final Provider<AdsPatternShowProvider> adsPatternProvider;

  private DaggerAppComponent(Builder builder) {
    this.application = builder.application;
    this.serversProvider = DoubleCheck.provider((Provider<ServersProvider>) ServersProvider::new);
    // provideFileManager runs at most once, on the first getFileManager call, with the application
    // stored above.
    this.fileManagerProvider = DoubleCheck.provider((Provider<FileManager>) () -> builder.fileModule.provideFileManager(application));
    this.okHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) builder.networkModule::provideOkHttpClient);
    // Reads okHttpClientProvider only when Retrofit is first requested, so Retrofit is built on
    // the same single client that getOkHttpClient returns.
    this.retrofitProvider = DoubleCheck.provider((Provider<Retrofit>) () -> builder.networkModule.provideRetrofit(okHttpClientProvider.get()));
    this.adsTimeProvider = DoubleCheck.provider((Provider<AdsTimeProvider>) AdsTimeProvider::new);
    this.adsPatternProvider = DoubleCheck.provider((Provider<AdsPatternShowProvider>) AdsPatternShowProvider::new);
  }

  /**
   * The only way to get a Builder, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashscreenActivity activity) {
    // Each call builds a new injector, but every injector hands over the same single
    // ServersProvider.
    SplashscreenActivity_MembersInjector.create(serversProvider).injectMembers(activity);
  }

  @Override
  public ServersProvider getServersProvider() {
    return serversProvider.get();
  }

  @Override
  public FileManager getFileManager() {
    return fileManagerProvider.get();
  }

  @Override
  public AdsTimeProvider getAdsTimeProvider() {
    return adsTimeProvider.get();
  }

  @Override
  public AdsPatternShowProvider getAdsPatternProvider() {
    return adsPatternProvider.get();
  }

  @Override
  public String getDeviceLanguage() {
    // Read on every call, so it follows a change of the default locale; under an English locale,
    // for example, it gives "en".
    return Locale.getDefault().getLanguage();
  }

  /**
   * Unscoped: a new counter each time, over the same stored count.
   */
  @Override
  public SharedPreferencesCounter getExitCounter() {
    return new SharedPreferencesCounter("EXIT_COUNTER", new Store(application));
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return okHttpClientProvider.get();
  }

  public static final class Builder {
    private Application application;

    private FileManagerModule fileModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder application(Application application) {
      this.application = application;
      return this;
    }

    public Builder fileModule(FileManagerModule fileModule) {
      this.fileModule = fileModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = networkModule;
      return this;
    }

    /**
     * All three are required, as Dagger checks for a component builder.
     */
    public AppComponent build() {
      // Checking here makes a missing part fail when the component is built, not later when a
      // provider first uses it.
      if (application == null || fileModule == null || networkModule == null) {
        throw new IllegalStateException("application, fileModule and networkModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
