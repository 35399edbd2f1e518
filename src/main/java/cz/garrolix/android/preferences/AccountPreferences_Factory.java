/*
 * Dagger factory that builds a new AccountPreferences from the context provider each time get() is
 * called.
 */
package cz.garrolix.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPreferences_Factory implements Factory<AccountPreferences> {
  private final Provider<Context> contextProvider;

  public AccountPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountPreferences get() {
    // The factory caches nothing; each call asks the provider for a context and constructs a fresh
    // instance.
    return newInstance(contextProvider.get());
  }

  public static AccountPreferences_Factory create(Provider<Context> contextProvider) {
    return new AccountPreferences_Factory(contextProvider);
  }

  public static AccountPreferences newInstance(Context context) {
    return new AccountPreferences(context);
  }
}
