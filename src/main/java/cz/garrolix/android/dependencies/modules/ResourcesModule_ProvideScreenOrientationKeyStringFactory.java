/*
 * Dagger factory for the String from ResourcesModule.provideScreenOrientationKeyString. get()
 * reads Resources from the injected provider, the static helper calls the module with them, and a
 * null result is rejected before it reaches the caller. No value is kept, so every get() repeats
 * the lookup.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideScreenOrientationKeyStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideScreenOrientationKeyStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideScreenOrientationKeyString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideScreenOrientationKeyStringFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideScreenOrientationKeyStringFactory(module, resourcesProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the quoted message when the module returns
   * null. Otherwise the String is returned as is.
   */
  public static String provideScreenOrientationKeyString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideScreenOrientationKeyString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
