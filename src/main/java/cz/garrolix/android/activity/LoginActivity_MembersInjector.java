/*
 * Fills LoginActivity's six injectable fields. It stores one provider per field and, on each
 * injectMembers call, takes a value from every provider and assigns it through a static setter.
 * Construction queries nothing, so all provider work happens at injection time.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;

import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<String> mAccountTypeProvider;

  private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

  /**
   * Stores the providers without checks; a null provider only fails once injectMembers calls get()
   * on it.
   */
  public LoginActivity_MembersInjector(
      Provider<MainThreadBus> mBusProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<String> mAccountTypeProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider) {
    this.mBusProvider = mBusProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mAccountTypeProvider = mAccountTypeProvider;
    this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
  }

  /**
   * Parameter types are all different, so a reordered argument list does not compile.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<String> mAccountTypeProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider) {
    return new LoginActivity_MembersInjector(mBusProvider, mAccountManagerProvider, mAccountManagerUtilProvider, mAppPreferencesProvider, mAccountTypeProvider, mWebPageOpenUiHelperProvider);
  }

  /**
   * Fields are filled in declaration order. A throwing provider leaves the earlier fields set and
   * the later ones unchanged. LoginActivity.onCreate triggers injection through its subcomponent
   * before using any field.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectMBus(instance, mBusProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMAccountManagerUtil(instance, mAccountManagerUtilProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectMAccountType(instance, mAccountTypeProvider.get());
    injectMWebPageOpenUiHelper(instance, mWebPageOpenUiHelperProvider.get());
  }

  /**
   * Direct field write, so mBus must stay visible to this package.
   */
  public static void injectMBus(LoginActivity instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMAccountManager(
      LoginActivity instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMAccountManagerUtil(
      LoginActivity instance, AccountManagerUtil mAccountManagerUtil) {
    instance.mAccountManagerUtil = mAccountManagerUtil;
  }

  public static void injectMAppPreferences(
      LoginActivity instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  /**
   * The qualifier ties this setter to the named String binding; the assignment itself is the same
   * as the others.
   */
  @Named(value = "accountType")
  public static void injectMAccountType(LoginActivity instance, String mAccountType) {
    instance.mAccountType = mAccountType;
  }

  /**
   * Last field set. A new injected field in LoginActivity needs its own provider, constructor and
   * create parameter, setter, and a line in injectMembers.
   */
  public static void injectMWebPageOpenUiHelper(
      LoginActivity instance, WebPageOpenUiHelper mWebPageOpenUiHelper) {
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelper;
  }
}
