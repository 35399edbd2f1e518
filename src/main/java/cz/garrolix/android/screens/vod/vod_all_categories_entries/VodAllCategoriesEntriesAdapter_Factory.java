/*
 * Dagger Factory that builds VodAllCategoriesEntriesAdapter in two steps. It calls the constructor
 * with a Context, then fills the adapter's @Inject fields through the members injector's static
 * setters. The three providers are kept and only queried when get() is called.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.content.Context;
import android.view.LayoutInflater;

import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodAllCategoriesEntriesAdapter_Factory implements Factory<VodAllCategoriesEntriesAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> mInflaterProvider;

  private final Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;

  public VodAllCategoriesEntriesAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> mInflaterProvider,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    this.contextProvider = contextProvider;
    this.mInflaterProvider = mInflaterProvider;
    this.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
  }

  @Override
  public VodAllCategoriesEntriesAdapter get() {
    // The fields are set after construction, so they are still null inside the constructor. The
    // adapter only reads them later, in getView.
    VodAllCategoriesEntriesAdapter instance = newInstance(contextProvider.get());
    VodAllCategoriesEntriesAdapter_MembersInjector.injectMInflater(instance, mInflaterProvider.get());
    // The provider itself is stored, not one adapter, so each newly inflated row can obtain a
    // separate VodEntriesAdapter.
    VodAllCategoriesEntriesAdapter_MembersInjector.injectMVodCategoryEntriesAdapterProvider(instance, mVodCategoryEntriesAdapterProvider);
    return instance;
  }

  public static VodAllCategoriesEntriesAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> mInflaterProvider,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    return new VodAllCategoriesEntriesAdapter_Factory(contextProvider, mInflaterProvider, mVodCategoryEntriesAdapterProvider);
  }

  /**
   * Plain constructor call with no field injection. Callers that need a usable adapter should go
   * through get().
   */
  public static VodAllCategoriesEntriesAdapter newInstance(Context context) {
    return new VodAllCategoriesEntriesAdapter(context);
  }
}
