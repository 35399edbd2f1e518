/*
 * Dagger factory for the RestartWrapper binding from UtilitiesModule.provideRestartWrapper. get()
 * obtains a RestartWrapperImpl from its provider, and the static helper hands it to the module,
 * which returns it typed as the RestartWrapper interface. Nothing is cached here, so each get()
 * returns the object the provider supplies.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.mobile.core.util.RestartWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideRestartWrapperFactory implements Factory<RestartWrapper> {
  private final UtilitiesModule module;

  private final Provider<RestartWrapperImpl> restartWrapperImplProvider;

  public UtilitiesModule_ProvideRestartWrapperFactory(UtilitiesModule module, Provider<RestartWrapperImpl> restartWrapperImplProvider) {
    this.module = module;
    this.restartWrapperImplProvider = restartWrapperImplProvider;
  }

  @Override
  public RestartWrapper get() {
    return provideRestartWrapper(module, restartWrapperImplProvider.get());
  }

  public static UtilitiesModule_ProvideRestartWrapperFactory create(UtilitiesModule module, Provider<RestartWrapperImpl> restartWrapperImplProvider) {
    return new UtilitiesModule_ProvideRestartWrapperFactory(module, restartWrapperImplProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the quoted message if the module returns null.
   */
  public static RestartWrapper provideRestartWrapper(UtilitiesModule instance, RestartWrapperImpl restartWrapperImpl) {
    return Preconditions.checkNotNull(instance.provideRestartWrapper(restartWrapperImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
