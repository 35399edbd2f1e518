/*
 * Dagger factory for AccountManagerUtil. It keeps four providers, and each get call takes one
 * value from each and builds a new AccountManagerUtil. newAccountManagerUtil builds one from
 * values passed in directly.
 */
package cz.garrolix.android.util;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerUtil_Factory implements Factory<AccountManagerUtil> {
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AccountRetriever> accountRetrieverProvider;
  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;
  /**
   * Supplies the string the constructor receives as its accountType, the one type that every
   * account operation in AccountManagerUtil is limited to.
   */
  private final Provider<String> accountTypeProvider;

  public AccountManagerUtil_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRetriever> accountRetrieverProvider,
      Provider<AndroidVersionUtil> androidVersionUtilProvider,
      Provider<String> accountTypeProvider) {
    // Null providers are caught here only when assertions are enabled; without them the failure
    // comes at the first get call.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountRetrieverProvider != null;
    this.accountRetrieverProvider = accountRetrieverProvider;
    assert androidVersionUtilProvider != null;
    this.androidVersionUtilProvider = androidVersionUtilProvider;
    assert accountTypeProvider != null;
    this.accountTypeProvider = accountTypeProvider;
  }

  @Override
  public AccountManagerUtil get() {
    // Argument order must follow the AccountManagerUtil constructor: manager, retriever, version
    // helper, then account type.
    return new AccountManagerUtil(
        accountManagerProvider.get(),
        accountRetrieverProvider.get(),
        androidVersionUtilProvider.get(),
        accountTypeProvider.get());
  }

  public static Factory<AccountManagerUtil> create(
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
   * Skips the providers, for callers that already hold the four values.
   */
  public static AccountManagerUtil newAccountManagerUtil(AccountManager accountManager,
      AccountRetriever accountRetriever, AndroidVersionUtil androidVersionUtil,
      String accountType) {
    return new AccountManagerUtil(
        accountManager, accountRetriever, androidVersionUtil, accountType);
  }
}
