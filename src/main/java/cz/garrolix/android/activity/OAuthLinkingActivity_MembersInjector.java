/*
 * Dagger members injector that fills the @Inject fields of OAuthLinkingActivity. It holds one
 * Provider for each injected field, and injectMembers asks each provider for a value through get()
 * and assigns it directly to the activity field through a static helper. The helpers write the
 * fields directly, so those activity fields must stay non-private and in the same package.
 * Injection follows the order of the field declarations in the activity.
 */
package cz.garrolix.android.activity;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class OAuthLinkingActivity_MembersInjector implements MembersInjector<OAuthLinkingActivity> {
  /**
   * Despite its name, this holds a Provider and not the resource provider itself; it supplies the
   * activity's "activity"-qualified StyledResourceProvider.
   */
  private final Provider<StyledResourceProvider> mStyledResourceProvider;

  private final Provider<VectorDrawableCompat> mBackArrowProvider;

  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<LoginRepository> mLoginRepositoryProvider;

  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;

  private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<MainThreadBus> mBusProvider;

  /**
   * Stores the eleven providers unchanged; the parameter order matches the field order in the
   * activity and must match every caller of this constructor or of create.
   */
  public OAuthLinkingActivity_MembersInjector(
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<VectorDrawableCompat> mBackArrowProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<LoginRepository> mLoginRepositoryProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<MainThreadBus> mBusProvider) {
    this.mStyledResourceProvider = mStyledResourceProvider;
    this.mBackArrowProvider = mBackArrowProvider;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mLoginRepositoryProvider = mLoginRepositoryProvider;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mBusProvider = mBusProvider;
  }

  /**
   * Static factory returning a new injector built from the same providers in the same order.
   */
  public static MembersInjector<OAuthLinkingActivity> create(
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<VectorDrawableCompat> mBackArrowProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<LoginRepository> mLoginRepositoryProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<MainThreadBus> mBusProvider) {
    return new OAuthLinkingActivity_MembersInjector(
        mStyledResourceProvider, 
        mBackArrowProvider, 
        mAccountPreferencesProvider, 
        mAccountManagerUtilProvider, 
        mNetInfoProvider, 
        mToastFactoryProvider, 
        mLoginRepositoryProvider, 
        mFlavorCustomizationsProvider, 
        mWebPageOpenUiHelperProvider, 
        mPicassoProvider, 
        mBusProvider);
  }

  /**
   * Calls get() once on each provider per injected instance, so whether an activity gets a shared
   * object or a new one depends only on how each provider is bound.
   */
  @Override
  public void injectMembers(OAuthLinkingActivity instance) {
    injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
    injectMBackArrow(instance, mBackArrowProvider.get());
    injectMAccountPreferences(instance, mAccountPreferencesProvider.get());
    injectMAccountManagerUtil(instance, mAccountManagerUtilProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMLoginRepository(instance, mLoginRepositoryProvider.get());
    injectMFlavorCustomizations(instance, mFlavorCustomizationsProvider.get());
    injectMWebPageOpenUiHelper(instance, mWebPageOpenUiHelperProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  @Named("activity")
  public static void injectMStyledResourceProvider(OAuthLinkingActivity instance,
      StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }

  /**
   * Sets the back arrow drawable qualified as "backArrow", the one onCreate tints and uses as the
   * up indicator.
   */
  @Named("backArrow")
  public static void injectMBackArrow(OAuthLinkingActivity instance,
      VectorDrawableCompat mBackArrow) {
    instance.mBackArrow = mBackArrow;
  }

  /**
   * This helper and the ones after it each assign one unqualified dependency straight to the
   * matching activity field.
   */
  @SuppressWarnings("WeakerAccess")
  public static void injectMAccountPreferences(OAuthLinkingActivity instance,
      AccountPreferences mAccountPreferences) {
    instance.mAccountPreferences = mAccountPreferences;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMAccountManagerUtil(OAuthLinkingActivity instance,
      AccountManagerUtil mAccountManagerUtil) {
    instance.mAccountManagerUtil = mAccountManagerUtil;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMNetInfo(OAuthLinkingActivity instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMToastFactory(OAuthLinkingActivity instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMLoginRepository(OAuthLinkingActivity instance,
      LoginRepository mLoginRepository) {
    instance.mLoginRepository = mLoginRepository;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMFlavorCustomizations(OAuthLinkingActivity instance,
      FlavorCustomizations mFlavorCustomizations) {
    instance.mFlavorCustomizations = mFlavorCustomizations;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMWebPageOpenUiHelper(OAuthLinkingActivity instance,
      WebPageOpenUiHelper mWebPageOpenUiHelper) {
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelper;
  }

  @SuppressWarnings("WeakerAccess")
  public static void injectMPicasso(OAuthLinkingActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  /**
   * Sets the bus used by onResume and onPause to register and unregister the activity for the
   * unpair confirmation event.
   */
  @SuppressWarnings("WeakerAccess")
  public static void injectMBus(OAuthLinkingActivity instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }
}
