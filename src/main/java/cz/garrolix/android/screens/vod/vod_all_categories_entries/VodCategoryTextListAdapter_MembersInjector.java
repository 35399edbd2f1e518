/*
 * Dagger MembersInjector that sets the @Inject mInflater field of an existing
 * VodCategoryTextListAdapter. Its static setter is also used by the adapter factory after
 * construction.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodCategoryTextListAdapter_MembersInjector implements MembersInjector<VodCategoryTextListAdapter> {
  private final Provider<LayoutInflater> mInflaterProvider;

  public VodCategoryTextListAdapter_MembersInjector(Provider<LayoutInflater> mInflaterProvider) {
    this.mInflaterProvider = mInflaterProvider;
  }

  public static MembersInjector<VodCategoryTextListAdapter> create(
      Provider<LayoutInflater> mInflaterProvider) {
    return new VodCategoryTextListAdapter_MembersInjector(mInflaterProvider);
  }

  @Override
  public void injectMembers(VodCategoryTextListAdapter instance) {
    injectMInflater(instance, mInflaterProvider.get());
  }

  public static void injectMInflater(VodCategoryTextListAdapter instance,
      LayoutInflater mInflater) {
    // Replaces whatever inflater the constructor stored. Writing the field directly requires this
    // class to share the adapter's package.
    instance.mInflater = mInflater;
  }
}
