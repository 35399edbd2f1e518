/*
 * Dagger factory for Security from UtilitiesModule.provideSecurity. get() resolves a Context from
 * contextProvider, and the static helper passes it to the module, which calls
 * Security.getInstance. This class stores no result.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import cz.garrolix.android.util.Security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideSecurityFactory implements Factory<Security> {
  private final UtilitiesModule module;

  private final Provider<Context> contextProvider;

  public UtilitiesModule_ProvideSecurityFactory(UtilitiesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Security get() {
    return provideSecurity(module, contextProvider.get());
  }

  public static UtilitiesModule_ProvideSecurityFactory create(UtilitiesModule module, Provider<Context> contextProvider) {
    return new UtilitiesModule_ProvideSecurityFactory(module, contextProvider);
  }

  /**
   * A null Security from the module is rejected with a NullPointerException carrying the quoted
   * message.
   */
  public static Security provideSecurity(UtilitiesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSecurity(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
