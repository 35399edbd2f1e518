/*
 * Builds VodEntryFABAdapter instances for dependency injection from a layout inflater provider and
 * a styled resource provider. get takes a fresh value from each provider on every call and hands
 * them to newInstance, so every call creates a new adapter. create only wraps the providers, and
 * newInstance builds the adapter directly from explicit arguments.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodEntryFABAdapter_Factory implements Factory<VodEntryFABAdapter> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<StyledResourceProvider> styledResourceProvider;

  public VodEntryFABAdapter_Factory(Provider<LayoutInflater> layoutInflaterProvider,
      Provider<StyledResourceProvider> styledResourceProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.styledResourceProvider = styledResourceProvider;
  }

  @Override
  public VodEntryFABAdapter get() {
    return newInstance(layoutInflaterProvider.get(), styledResourceProvider.get());
  }

  public static VodEntryFABAdapter_Factory create(Provider<LayoutInflater> layoutInflaterProvider,
      Provider<StyledResourceProvider> styledResourceProvider) {
    return new VodEntryFABAdapter_Factory(layoutInflaterProvider, styledResourceProvider);
  }

  public static VodEntryFABAdapter newInstance(LayoutInflater layoutInflater,
      StyledResourceProvider styledResourceProvider) {
    return new VodEntryFABAdapter(layoutInflater, styledResourceProvider);
  }
}
