/*
 * Dagger factory for WebViewPresenter built around a provider of the main-thread bus; get pulls a
 * bus on each call, and newInstance can reach the package-private injected constructor because it
 * shares the package.
 */
package cz.garrolix.android.mobile.core.screens;

import cz.garrolix.android.mobile.core.util.MainThreadBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
  private final Provider<MainThreadBus> busProvider;

  public WebViewPresenter_Factory(Provider<MainThreadBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public WebViewPresenter get() {
    return newInstance(busProvider.get());
  }

  public static WebViewPresenter_Factory create(Provider<MainThreadBus> busProvider) {
    return new WebViewPresenter_Factory(busProvider);
  }

  public static WebViewPresenter newInstance(MainThreadBus bus) {
    return new WebViewPresenter(bus);
  }
}
