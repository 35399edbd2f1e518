/*
 * Sets three fields of a VodShoppingItemsFragment for Dagger. injectMembers asks the styled
 * resource and adapter providers for an instance once per injection. It stores the presenter
 * Provider itself, so no presenter is obtained here and the fragment gets one each time it calls
 * get(). The static inject methods each write one of the fragment's fields directly and need no
 * injector instance, so those fields cannot be private.
 */
package cz.garrolix.android.screens.vod.shopping;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the styled resources, the presenter provider (unscoped) and a new adapter.
 */
public final class VodShoppingItemsFragment_MembersInjector implements MembersInjector<VodShoppingItemsFragment> {
  private final Provider<StyledResourceProvider> mStyledResourceProviderProvider;

  private final Provider<VodShoppingItemsPresenter> mVodShoppingItemsPresenterProviderProvider;

  private final Provider<VodShoppingItemsAdapter> mAdapterProvider;

  /**
   * Each provider is kept and queried again on every injectMembers call, so one injector can serve
   * many fragments.
   */
  public VodShoppingItemsFragment_MembersInjector(Provider<StyledResourceProvider> mStyledResourceProviderProvider, Provider<VodShoppingItemsPresenter> mVodShoppingItemsPresenterProviderProvider, Provider<VodShoppingItemsAdapter> mAdapterProvider) {
    this.mStyledResourceProviderProvider = mStyledResourceProviderProvider;
    this.mVodShoppingItemsPresenterProviderProvider = mVodShoppingItemsPresenterProviderProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VodShoppingItemsFragment> create(Provider<StyledResourceProvider> mStyledResourceProviderProvider, Provider<VodShoppingItemsPresenter> mVodShoppingItemsPresenterProviderProvider, Provider<VodShoppingItemsAdapter> mAdapterProvider) {
    return new VodShoppingItemsFragment_MembersInjector(mStyledResourceProviderProvider, mVodShoppingItemsPresenterProviderProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(VodShoppingItemsFragment instance) {
    injectMStyledResourceProvider(instance, mStyledResourceProviderProvider.get());
    // The Provider is handed over without calling get(), unlike the lines around it.
    injectMVodShoppingItemsPresenterProvider(instance, mVodShoppingItemsPresenterProviderProvider);
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMStyledResourceProvider(VodShoppingItemsFragment instance, StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }

  public static void injectMVodShoppingItemsPresenterProvider(VodShoppingItemsFragment instance, Provider<VodShoppingItemsPresenter> mVodShoppingItemsPresenterProvider) {
    instance.mVodShoppingItemsPresenterProvider = mVodShoppingItemsPresenterProvider;
  }

  public static void injectMAdapter(VodShoppingItemsFragment instance, VodShoppingItemsAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
