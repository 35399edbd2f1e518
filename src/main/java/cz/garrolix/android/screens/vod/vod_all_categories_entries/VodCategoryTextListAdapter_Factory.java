/*
 * Dagger Factory for VodCategoryTextListAdapter. It calls the constructor with an inflater, a
 * styled resource provider and the label string, then field-injects mInflater again through the
 * members injector. The four providers are stored and queried on every get().
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodCategoryTextListAdapter_Factory implements Factory<VodCategoryTextListAdapter> {
  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<StyledResourceProvider> styledResourceProvider;

  private final Provider<String> allCategoriesStrProvider;

  private final Provider<LayoutInflater> mInflaterProvider;

  public VodCategoryTextListAdapter_Factory(Provider<LayoutInflater> inflaterProvider,
      Provider<StyledResourceProvider> styledResourceProvider,
      Provider<String> allCategoriesStrProvider, Provider<LayoutInflater> mInflaterProvider) {
    this.inflaterProvider = inflaterProvider;
    this.styledResourceProvider = styledResourceProvider;
    this.allCategoriesStrProvider = allCategoriesStrProvider;
    this.mInflaterProvider = mInflaterProvider;
  }

  @Override
  public VodCategoryTextListAdapter get() {
    // The constructor already assigns mInflater from its argument. The next line then overwrites
    // that field with the instance from mInflaterProvider.
    VodCategoryTextListAdapter instance = newInstance(inflaterProvider.get(), styledResourceProvider.get(), allCategoriesStrProvider.get());
    VodCategoryTextListAdapter_MembersInjector.injectMInflater(instance, mInflaterProvider.get());
    return instance;
  }

  public static VodCategoryTextListAdapter_Factory create(Provider<LayoutInflater> inflaterProvider,
      Provider<StyledResourceProvider> styledResourceProvider,
      Provider<String> allCategoriesStrProvider, Provider<LayoutInflater> mInflaterProvider) {
    return new VodCategoryTextListAdapter_Factory(inflaterProvider, styledResourceProvider, allCategoriesStrProvider, mInflaterProvider);
  }

  /**
   * Builds through the constructor only, so mInflater keeps the value passed here.
   */
  public static VodCategoryTextListAdapter newInstance(LayoutInflater inflater,
      StyledResourceProvider styledResourceProvider, String allCategoriesStr) {
    return new VodCategoryTextListAdapter(inflater, styledResourceProvider, allCategoriesStr);
  }
}
