/*
 * Dagger factory for AccountManager. Each get resolves a Context from its provider and passes it
 * to AndroidModule.provideAccountManager, and the result is checked for null.
 */
package cz.garrolix.android.dependencies.modules;

import android.accounts.AccountManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    // The context is fetched on every call before the module method runs, and the result is not
    // cached here.
    return provideAccountManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAccountManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below.
   */
  public static AccountManager provideAccountManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAccountManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
