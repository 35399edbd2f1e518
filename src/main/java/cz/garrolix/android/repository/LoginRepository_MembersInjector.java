/*
 * Dagger members injector that fills the four @Inject fields of LoginRepository. injectMembers
 * asks each provider for a value and assigns it through the matching static helper. Those helpers
 * write the package-private fields directly, which is why this class must sit in the same package.
 * The helpers can also be called on their own to set a single field, for example with a test
 * double. The assignment order is preferences, API, security, then app version.
 */
package cz.garrolix.android.repository;

import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.Security;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {
  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<ApiCalls> mApiProvider;

  private final Provider<Security> mSecurityProvider;

  private final Provider<AppVersionUtil> mAppVersionUtilProvider;

  public LoginRepository_MembersInjector(
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<ApiCalls> mApiProvider, Provider<Security> mSecurityProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider) {
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    this.mApiProvider = mApiProvider;
    this.mSecurityProvider = mSecurityProvider;
    this.mAppVersionUtilProvider = mAppVersionUtilProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached here.
   */
  public static MembersInjector<LoginRepository> create(
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<ApiCalls> mApiProvider, Provider<Security> mSecurityProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider) {
    return new LoginRepository_MembersInjector(mAccountPreferencesProvider, mApiProvider, mSecurityProvider, mAppVersionUtilProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    // Every injectMembers call asks each provider again, so whether two repositories share these
    // objects depends on how the providers are bound.
    injectMAccountPreferences(instance, mAccountPreferencesProvider.get());
    injectMApi(instance, mApiProvider.get());
    injectMSecurity(instance, mSecurityProvider.get());
    injectMAppVersionUtil(instance, mAppVersionUtilProvider.get());
  }

  public static void injectMAccountPreferences(LoginRepository instance,
      AccountPreferences mAccountPreferences) {
    // Plain field writes with no checks, so a null passed here leaves the field null.
    instance.mAccountPreferences = mAccountPreferences;
  }

  public static void injectMApi(LoginRepository instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMSecurity(LoginRepository instance, Security mSecurity) {
    instance.mSecurity = mSecurity;
  }

  public static void injectMAppVersionUtil(LoginRepository instance,
      AppVersionUtil mAppVersionUtil) {
    instance.mAppVersionUtil = mAppVersionUtil;
  }
}
