/*
 * Dagger MembersInjector that assigns the two @Inject fields of an existing
 * VodAllCategoriesEntriesAdapter. injectMembers resolves the inflater once per call and passes the
 * entries-adapter provider through unchanged. The static setters are also what the adapter factory
 * calls after construction.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.view.LayoutInflater;

import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodAllCategoriesEntriesAdapter_MembersInjector implements MembersInjector<VodAllCategoriesEntriesAdapter> {
  private final Provider<LayoutInflater> mInflaterProvider;

  private final Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;

  public VodAllCategoriesEntriesAdapter_MembersInjector(
      Provider<LayoutInflater> mInflaterProvider,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    this.mInflaterProvider = mInflaterProvider;
    this.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
  }

  public static MembersInjector<VodAllCategoriesEntriesAdapter> create(
      Provider<LayoutInflater> mInflaterProvider,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    return new VodAllCategoriesEntriesAdapter_MembersInjector(mInflaterProvider, mVodCategoryEntriesAdapterProvider);
  }

  @Override
  public void injectMembers(VodAllCategoriesEntriesAdapter instance) {
    injectMInflater(instance, mInflaterProvider.get());
    // Stores the provider itself, so the adapter can request a new VodEntriesAdapter each time a
    // row needs one.
    injectMVodCategoryEntriesAdapterProvider(instance, mVodCategoryEntriesAdapterProvider);
  }

  /**
   * Writes the package-visible field directly, which is why this class lives in the adapter's
   * package.
   */
  public static void injectMInflater(VodAllCategoriesEntriesAdapter instance,
      LayoutInflater mInflater) {
    instance.mInflater = mInflater;
  }

  public static void injectMVodCategoryEntriesAdapterProvider(VodAllCategoriesEntriesAdapter instance,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    instance.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
  }
}
