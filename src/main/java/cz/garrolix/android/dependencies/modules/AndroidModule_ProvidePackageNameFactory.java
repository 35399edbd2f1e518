/*
 * Dagger factory for a package-name String. Each get resolves a Context and passes it to
 * AndroidModule.providePackageName, rejecting null.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AndroidModule_ProvidePackageNameFactory implements Factory<String> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageNameFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so the context lookup and the module call are repeated on every get.
    return providePackageName(module, contextProvider.get());
  }

  public static AndroidModule_ProvidePackageNameFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePackageNameFactory(module, contextProvider);
  }

  /**
   * A null String from the module makes checkNotNull throw NullPointerException.
   */
  public static String providePackageName(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePackageName(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
