/*
 * Builds ProgramAdapter instances for Dagger by holding one Provider per constructor argument. get
 * draws a value from each provider and passes them, in constructor order, to newInstance. create
 * only wraps the providers. newInstance calls the package-private constructor directly, which
 * works because the factory shares its package.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramAdapter_Factory implements Factory<ProgramAdapter> {
  /**
   * The providers match ProgramAdapter's constructor parameters one to one, in the same order.
   */
  private final Provider<ApiCalls> apiProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<StyledResourceProvider> styledResourceProvider;

  public ProgramAdapter_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<StyledResourceProvider> styledResourceProvider) {
    this.apiProvider = apiProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.busProvider = busProvider;
    this.styledResourceProvider = styledResourceProvider;
  }

  @Override
  public ProgramAdapter get() {
    // Each get call builds a new adapter; whether its dependencies are shared depends on how each
    // provider is scoped.
    return newInstance(
        apiProvider.get(),
        layoutInflaterProvider.get(),
        busProvider.get(),
        styledResourceProvider.get());
  }

  public static ProgramAdapter_Factory create(
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<StyledResourceProvider> styledResourceProvider) {
    return new ProgramAdapter_Factory(
        apiProvider, layoutInflaterProvider, busProvider, styledResourceProvider);
  }

  public static ProgramAdapter newInstance(
      ApiCalls api,
      LayoutInflater layoutInflater,
      MainThreadBus bus,
      StyledResourceProvider styledResourceProvider) {
    // Usable without providers when the dependencies are already at hand.
    return new ProgramAdapter(api, layoutInflater, bus, styledResourceProvider);
  }
}
