/*
 * Dagger factory for AccountManagerUtil. It holds one Provider per constructor argument, and each
 * get() calls every provider's get() and hands the results to newInstance in the constructor's
 * order: account manager, retriever, version util, account type.
 */
package cz.garrolix.android.mobile.core.account;

import android.accounts.AccountManager;

import cz.garrolix.android.utils.AndroidVersionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerUtil_Factory
    implements Factory<AccountManagerUtil> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AccountRetriever> accountRetrieverProvider;
  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;
  /**
   * Supplies the string the constructor receives under the accountType name.
   */
  private final Provider<String> accountTypeProvider;

  public AccountManagerUtil_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRetriever> accountRetrieverProvider,
      Provider<AndroidVersionUtil> androidVersionUtilProvider,
      Provider<String> accountTypeProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRetrieverProvider = accountRetrieverProvider;
    this.androidVersionUtilProvider = androidVersionUtilProvider;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public AccountManagerUtil get() {
    return newInstance(
        accountManagerProvider.get(),
        accountRetrieverProvider.get(),
        androidVersionUtilProvider.get(),
        accountTypeProvider.get());
  }

  /**
   * Static way to build the factory, with the same argument order as the constructor.
   */
  public static AccountManagerUtil_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRetriever> accountRetrieverProvider,
      Provider<AndroidVersionUtil> androidVersionUtilProvider,
      Provider<String> accountTypeProvider) {
    return new AccountManagerUtil_Factory(
        accountManagerProvider,
        accountRetrieverProvider,
        androidVersionUtilProvider,
        accountTypeProvider);
  }

  /**
   * Builds an instance from ready values without providers; it sits in the same package, so it can
   * reach the package-private constructor.
   */
  public static AccountManagerUtil newInstance(
      AccountManager accountManager,
      AccountRetriever accountRetriever,
      AndroidVersionUtil androidVersionUtil,
      String accountType) {
    return new AccountManagerUtil(
        accountManager, accountRetriever, androidVersionUtil, accountType);
  }
}
