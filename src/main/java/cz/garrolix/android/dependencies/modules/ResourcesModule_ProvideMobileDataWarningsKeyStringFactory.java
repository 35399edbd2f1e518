/*
 * Dagger factory for the String from ResourcesModule.provideMobileDataWarningsKeyString. get()
 * obtains Resources from the injected provider, and the static helper passes them to the module
 * and rejects a null result. Nothing is cached, so each get() reads Resources and calls the module
 * again.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideMobileDataWarningsKeyStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideMobileDataWarningsKeyStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideMobileDataWarningsKeyString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideMobileDataWarningsKeyStringFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideMobileDataWarningsKeyStringFactory(module, resourcesProvider);
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws a NullPointerException with the
   * quoted message. Callers therefore get either a non-null String or an exception.
   */
  public static String provideMobileDataWarningsKeyString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideMobileDataWarningsKeyString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
