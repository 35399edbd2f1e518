/*
 * Writes the three injected fields of a VodShoppingItemChannelsTabFragment. injectMembers takes
 * one value each from the styled-resource and adapter providers, so the fragment holds whatever
 * those providers give at injection time, but it hands over the presenter provider itself so that
 * the fragment can create a presenter later, on demand. The static inject methods set a single
 * field each.
 */
package cz.garrolix.android.screens.vod.shopping;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemChannelsTabPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the styled resources, the presenter provider and a new channel adapter.
 */
public final class VodShoppingItemChannelsTabFragment_MembersInjector implements MembersInjector<VodShoppingItemChannelsTabFragment> {
  private final Provider<StyledResourceProvider> mStyledResourceProviderProvider;

  private final Provider<VodShoppingItemChannelsTabPresenter> mPresenterProviderProvider;

  private final Provider<VodShoppingItemChannelAdapter> mAdapterProvider;

  public VodShoppingItemChannelsTabFragment_MembersInjector(Provider<StyledResourceProvider> mStyledResourceProviderProvider, Provider<VodShoppingItemChannelsTabPresenter> mPresenterProviderProvider, Provider<VodShoppingItemChannelAdapter> mAdapterProvider) {
    this.mStyledResourceProviderProvider = mStyledResourceProviderProvider;
    this.mPresenterProviderProvider = mPresenterProviderProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VodShoppingItemChannelsTabFragment> create(Provider<StyledResourceProvider> mStyledResourceProviderProvider, Provider<VodShoppingItemChannelsTabPresenter> mPresenterProviderProvider, Provider<VodShoppingItemChannelAdapter> mAdapterProvider) {
    return new VodShoppingItemChannelsTabFragment_MembersInjector(mStyledResourceProviderProvider, mPresenterProviderProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(VodShoppingItemChannelsTabFragment instance) {
    injectMStyledResourceProvider(instance, mStyledResourceProviderProvider.get());
    // The Provider, not a presenter, is stored: the fragment calls get() in createPresenter, so
    // whether repeated calls share one presenter depends on the provider's scoping.
    injectMPresenterProvider(instance, mPresenterProviderProvider);
    // The provider is asked again on each injection, so each fragment gets its own adapter
    // whenever that provider builds a new one per call.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMStyledResourceProvider(VodShoppingItemChannelsTabFragment instance, StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }

  public static void injectMPresenterProvider(VodShoppingItemChannelsTabFragment instance, Provider<VodShoppingItemChannelsTabPresenter> mPresenterProvider) {
    instance.mPresenterProvider = mPresenterProvider;
  }

  public static void injectMAdapter(VodShoppingItemChannelsTabFragment instance, VodShoppingItemChannelAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
