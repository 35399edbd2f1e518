/*
 * Fills the injectable fields of an EntryActivity from a fixed set of thirteen providers. The
 * constructor and the static create factory only store the providers. Nothing is fetched until
 * injectMembers runs. On each call it asks every provider for a value and writes it into the
 * matching activity field through the static setters. Whether a provider returns a fresh or a
 * shared object is up to that provider. The setters can also be called on their own to set a
 * single field.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;

import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.mobile.core.account.AccountInfo;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.account.AccountRetriever;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract: given an already constructed activity, assign its
 * fields rather than create it.
 */
public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<AccountInfo> mAccountInfoProvider;

  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<AppVersionUtil> mAppVersionUtilProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<AccountRetriever> mAccountRetrieverProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<String> mAccountTypeProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FormatSupport> mFormatSupportProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  /**
   * Only keeps references, and no provider is queried here, so building the injector has no effect
   * on the graph. A null provider is not rejected now; it fails with a NullPointerException later,
   * inside injectMembers.
   */
  public EntryActivity_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountInfo> mAccountInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AccountRetriever> mAccountRetrieverProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> mAccountTypeProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FormatSupport> mFormatSupportProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    this.mApiProvider = mApiProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mAccountInfoProvider = mAccountInfoProvider;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    this.mAppVersionUtilProvider = mAppVersionUtilProvider;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    this.mAccountRetrieverProvider = mAccountRetrieverProvider;
    this.mBusProvider = mBusProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mAccountTypeProvider = mAccountTypeProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFormatSupportProvider = mFormatSupportProvider;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  /**
   * Every parameter has a distinct provider type, so passing them in the wrong order fails to
   * compile instead of miswiring a field.
   */
  public static MembersInjector<EntryActivity> create(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountInfo> mAccountInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AccountRetriever> mAccountRetrieverProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> mAccountTypeProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FormatSupport> mFormatSupportProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    return new EntryActivity_MembersInjector(mApiProvider, mAccountManagerProvider, mAccountInfoProvider, mAccountPreferencesProvider, mAppVersionUtilProvider, mAccountManagerUtilProvider, mAccountRetrieverProvider, mBusProvider, mNetInfoProvider, mAccountTypeProvider, mAppPreferencesProvider, mFormatSupportProvider, mRestartWrapperProvider);
  }

  /**
   * Each provider is queried and its value assigned in declaration order. If one get() throws, the
   * fields before it are already set and the later ones keep their previous values. Calling this
   * twice replaces every field with new provider results.
   */
  @Override
  public void injectMembers(EntryActivity instance) {
    injectMApi(instance, mApiProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMAccountInfo(instance, mAccountInfoProvider.get());
    injectMAccountPreferences(instance, mAccountPreferencesProvider.get());
    injectMAppVersionUtil(instance, mAppVersionUtilProvider.get());
    injectMAccountManagerUtil(instance, mAccountManagerUtilProvider.get());
    injectMAccountRetriever(instance, mAccountRetrieverProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMAccountType(instance, mAccountTypeProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectMFormatSupport(instance, mFormatSupportProvider.get());
    injectMRestartWrapper(instance, mRestartWrapperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package and not private. Any
   * value, including null, is stored as given.
   */
  public static void injectMApi(EntryActivity instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMAccountManager(EntryActivity instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMAccountInfo(EntryActivity instance, AccountInfo mAccountInfo) {
    instance.mAccountInfo = mAccountInfo;
  }

  public static void injectMAccountPreferences(
      EntryActivity instance, AccountPreferences mAccountPreferences) {
    instance.mAccountPreferences = mAccountPreferences;
  }

  public static void injectMAppVersionUtil(EntryActivity instance, AppVersionUtil mAppVersionUtil) {
    instance.mAppVersionUtil = mAppVersionUtil;
  }

  public static void injectMAccountManagerUtil(
      EntryActivity instance, AccountManagerUtil mAccountManagerUtil) {
    instance.mAccountManagerUtil = mAccountManagerUtil;
  }

  public static void injectMAccountRetriever(
      EntryActivity instance, AccountRetriever mAccountRetriever) {
    instance.mAccountRetriever = mAccountRetriever;
  }

  public static void injectMBus(EntryActivity instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMNetInfo(EntryActivity instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  /**
   * The qualifier lets this setter be matched to the named String binding; the body itself is a
   * plain assignment like the other setters.
   */
  @Named(value = "accountType")
  public static void injectMAccountType(EntryActivity instance, String mAccountType) {
    instance.mAccountType = mAccountType;
  }

  public static void injectMAppPreferences(
      EntryActivity instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMFormatSupport(EntryActivity instance, FormatSupport mFormatSupport) {
    instance.mFormatSupport = mFormatSupport;
  }

  /**
   * Last setter in the chain. If a field is added to the activity, it also needs a provider field,
   * a constructor and create parameter, and a line in injectMembers.
   */
  public static void injectMRestartWrapper(
      EntryActivity instance, RestartWrapper mRestartWrapper) {
    instance.mRestartWrapper = mRestartWrapper;
  }
}
