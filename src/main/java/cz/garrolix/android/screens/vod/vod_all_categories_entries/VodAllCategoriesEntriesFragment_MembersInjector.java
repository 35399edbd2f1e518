/*
 * Dagger MembersInjector for VodAllCategoriesEntriesFragment. It sets the presenter provider and
 * the list adapter on a fragment instance. The fragment calls this through its activity
 * subcomponent in onCreate.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import cz.garrolix.android.mobile.vod.screens.all_categories_entries.VodAllCategoriesEntriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodAllCategoriesEntriesFragment_MembersInjector implements MembersInjector<VodAllCategoriesEntriesFragment> {
  private final Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider;

  private final Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider;

  public VodAllCategoriesEntriesFragment_MembersInjector(
      Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider,
      Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider) {
    this.mVodAllCategoriesEntriesPresenterProvider = mVodAllCategoriesEntriesPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VodAllCategoriesEntriesFragment> create(
      Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider,
      Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider) {
    return new VodAllCategoriesEntriesFragment_MembersInjector(mVodAllCategoriesEntriesPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(VodAllCategoriesEntriesFragment instance) {
    // The presenter is injected as a provider and created later in createPresenter. The adapter is
    // resolved once here and shared by every view the fragment creates.
    injectMVodAllCategoriesEntriesPresenterProvider(instance, mVodAllCategoriesEntriesPresenterProvider);
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMVodAllCategoriesEntriesPresenterProvider(
      VodAllCategoriesEntriesFragment instance,
      Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider) {
    instance.mVodAllCategoriesEntriesPresenterProvider = mVodAllCategoriesEntriesPresenterProvider;
  }

  /**
   * Assigns the package-visible field directly. This overwrites any adapter the fragment already
   * held.
   */
  public static void injectMAdapter(VodAllCategoriesEntriesFragment instance,
      VodAllCategoriesEntriesAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
