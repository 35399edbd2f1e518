/*
 * Builds MainActivityViewModelProvider instances for Dagger. get() pulls a
 * ViewModelProvider.Factory from its provider and passes it to newInstance. Nothing is cached, so
 * each get() yields a new instance unless the caller scopes the binding.
 */
package cz.garrolix.android.dependencies;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModelProvider_Factory implements Factory<MainActivityViewModelProvider> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainActivityViewModelProvider_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MainActivityViewModelProvider get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static MainActivityViewModelProvider_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Wraps the provider without calling it, so no factory is resolved until get() runs.
    return new MainActivityViewModelProvider_Factory(viewModelFactoryProvider);
  }

  public static MainActivityViewModelProvider newInstance(
      ViewModelProvider.Factory viewModelFactory) {
    return new MainActivityViewModelProvider(viewModelFactory);
  }
}
