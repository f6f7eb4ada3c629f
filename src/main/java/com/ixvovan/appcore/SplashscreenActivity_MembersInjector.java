/*
 * Dagger members injector for SplashscreenActivity that writes its serversProvider field.
 * injectMembers asks the Provider for a value on each call, and the static helper can assign the
 * package-private field directly because it sits in the same package.
 */
package com.ixvovan.appcore;

import com.ixvovan.appcore.dagger.ServersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashscreenActivity_MembersInjector
    implements MembersInjector<SplashscreenActivity> {
  private final Provider<ServersProvider> serversProvider;

  public SplashscreenActivity_MembersInjector(Provider<ServersProvider> serversProvider) {
    this.serversProvider = serversProvider;
  }

  public static MembersInjector<SplashscreenActivity> create(
      Provider<ServersProvider> serversProvider) {
    return new SplashscreenActivity_MembersInjector(serversProvider);
  }

  @Override
  public void injectMembers(SplashscreenActivity instance) {
    // A new get() is made on every injection, so whether instances are shared depends on the
    // Provider's scope.
    injectServersProvider(instance, serversProvider.get());
  }

  public static void injectServersProvider(SplashscreenActivity instance,
      ServersProvider serversProvider) {
    instance.serversProvider = serversProvider;
  }
}
