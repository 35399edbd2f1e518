/*
 * Dagger factory for PackageManager. Each get resolves a Context and lets
 * AndroidModule.providePackageManager produce the manager, which must not be null.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.content.pm.PackageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AndroidModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // The context is fetched again on each call, and the result is returned without caching.
    return providePackageManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvidePackageManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException carrying the message
   * below.
   */
  public static PackageManager providePackageManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePackageManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
