/*
 * Writes the three injected fields of a VodShoppingItemFragment. injectMembers takes one value
 * each from the styled-resource and string-helper providers at injection time, but stores the
 * presenter provider itself so that the fragment can build its presenter later, in
 * createPresenter. The static inject methods each set one field directly, which lets the fields be
 * filled one at a time without the providers.
 */
package cz.garrolix.android.screens.vod.shopping;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.screens.shopping.VodShoppingItemPresenter;
import cz.garrolix.android.util.VodStringUtil;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the styled resources, the presenter provider and the string helper.
 */
public final class VodShoppingItemFragment_MembersInjector implements MembersInjector<VodShoppingItemFragment> {
  private final Provider<StyledResourceProvider> mStyledResourceProviderProvider;

  private final Provider<VodShoppingItemPresenter> mVodShoppingItemPresenterProviderProvider;

  private final Provider<VodStringUtil> mVodStringUtilProvider;

  public VodShoppingItemFragment_MembersInjector(Provider<StyledResourceProvider> mStyledResourceProviderProvider, Provider<VodShoppingItemPresenter> mVodShoppingItemPresenterProviderProvider, Provider<VodStringUtil> mVodStringUtilProvider) {
    this.mStyledResourceProviderProvider = mStyledResourceProviderProvider;
    this.mVodShoppingItemPresenterProviderProvider = mVodShoppingItemPresenterProviderProvider;
    this.mVodStringUtilProvider = mVodStringUtilProvider;
  }

  public static MembersInjector<VodShoppingItemFragment> create(Provider<StyledResourceProvider> mStyledResourceProviderProvider, Provider<VodShoppingItemPresenter> mVodShoppingItemPresenterProviderProvider, Provider<VodStringUtil> mVodStringUtilProvider) {
    return new VodShoppingItemFragment_MembersInjector(mStyledResourceProviderProvider, mVodShoppingItemPresenterProviderProvider, mVodStringUtilProvider);
  }

  @Override
  public void injectMembers(VodShoppingItemFragment instance) {
    injectMStyledResourceProvider(instance, mStyledResourceProviderProvider.get());
    // The Provider is stored instead of a presenter; each get() the fragment makes later may or
    // may not return a shared presenter, depending on the provider's scoping.
    injectMVodShoppingItemPresenterProvider(instance, mVodShoppingItemPresenterProviderProvider);
    // The string helper is fetched once per injection and then used by onCreateView for the
    // content and price texts.
    injectMVodStringUtil(instance, mVodStringUtilProvider.get());
  }

  public static void injectMStyledResourceProvider(VodShoppingItemFragment instance, StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }

  /**
   * Assigns the field directly, so the field must stay visible within this package.
   */
  public static void injectMVodShoppingItemPresenterProvider(VodShoppingItemFragment instance, Provider<VodShoppingItemPresenter> mVodShoppingItemPresenterProvider) {
    instance.mVodShoppingItemPresenterProvider = mVodShoppingItemPresenterProvider;
  }

  public static void injectMVodStringUtil(VodShoppingItemFragment instance, VodStringUtil mVodStringUtil) {
    instance.mVodStringUtil = mVodStringUtil;
  }
}
