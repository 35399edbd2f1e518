/*
 * Fills the injected fields of an existing StvAccountAuthenticator. injectMembers pulls one value
 * from each of five providers and writes it straight into the matching field, in the order api,
 * account manager, network info, app version helper, account info. The static inject methods each
 * set a single field and can be called alone, and each assignment overwrites any earlier value.
 * The fields are assigned directly, so they must be visible within this package.
 */
package cz.garrolix.android.auth;

import android.accounts.AccountManager;

import cz.garrolix.android.mobile.core.account.AccountInfo;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StvAccountAuthenticator_MembersInjector implements MembersInjector<StvAccountAuthenticator> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AppVersionUtil> mAppVersionUtilProvider;

  private final Provider<AccountInfo> mAccountInfoProvider;

  public StvAccountAuthenticator_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountInfo> mAccountInfoProvider) {
    this.mApiProvider = mApiProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mAppVersionUtilProvider = mAppVersionUtilProvider;
    this.mAccountInfoProvider = mAccountInfoProvider;
  }

  /**
   * Returns a new injector for the given providers; nothing is injected until injectMembers runs.
   */
  public static MembersInjector<StvAccountAuthenticator> create(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountInfo> mAccountInfoProvider) {
    return new StvAccountAuthenticator_MembersInjector(
        mApiProvider,
        mAccountManagerProvider,
        mNetInfoProvider,
        mAppVersionUtilProvider,
        mAccountInfoProvider);
  }

  /**
   * Calls get on every provider each time, so the scoping of the bindings decides whether
   * instances are shared between authenticators.
   */
  @Override
  public void injectMembers(StvAccountAuthenticator instance) {
    injectMApi(instance, mApiProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMAppVersionUtil(instance, mAppVersionUtilProvider.get());
    injectMAccountInfo(instance, mAccountInfoProvider.get());
  }

  public static void injectMApi(StvAccountAuthenticator instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMAccountManager(
      StvAccountAuthenticator instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMNetInfo(
      StvAccountAuthenticator instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  public static void injectMAppVersionUtil(
      StvAccountAuthenticator instance, AppVersionUtil mAppVersionUtil) {
    instance.mAppVersionUtil = mAppVersionUtil;
  }

  public static void injectMAccountInfo(
      StvAccountAuthenticator instance, AccountInfo mAccountInfo) {
    instance.mAccountInfo = mAccountInfo;
  }
}
