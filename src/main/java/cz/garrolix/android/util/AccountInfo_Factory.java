/*
 * Dagger factory for AccountInfo that asks its provider for an AccountManager on each get call and
 * builds a new AccountInfo around it, so instances from different calls never share the account
 * set with setAccount.
 */
package cz.garrolix.android.util;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfo_Factory implements Factory<AccountInfo> {
  private final Provider<AccountManager> accountManagerProvider;

  public AccountInfo_Factory(Provider<AccountManager> accountManagerProvider) {
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountInfo get() {
    return new AccountInfo(accountManagerProvider.get());
  }

  public static Factory<AccountInfo> create(Provider<AccountManager> accountManagerProvider) {
    return new AccountInfo_Factory(accountManagerProvider);
  }
}
