/*
 * Dagger factory for AccountRetriever; it holds no state, so create hands out one shared factory,
 * while each get call builds a new AccountRetriever.
 */
package cz.garrolix.android.mobile.core.account;

import dagger.internal.Factory;

public final class AccountRetriever_Factory implements Factory<AccountRetriever> {
  private static final AccountRetriever_Factory INSTANCE = new AccountRetriever_Factory();

  @Override
  public AccountRetriever get() {
    return new AccountRetriever();
  }

  public static Factory<AccountRetriever> create() {
    return INSTANCE;
  }
}
