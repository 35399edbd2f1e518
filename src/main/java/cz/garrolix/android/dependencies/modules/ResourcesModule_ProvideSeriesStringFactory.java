/*
 * Dagger factory for the String from ResourcesModule.provideSeriesString. Each get() takes
 * Resources from resourcesProvider and passes them through the static helper, which calls the
 * module and checks the result.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideSeriesStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideSeriesStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideSeriesString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideSeriesStringFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideSeriesStringFactory(module, resourcesProvider);
  }

  /**
   * Static, so it runs without a factory instance. A null result from the module becomes a
   * NullPointerException with the given message.
   */
  public static String provideSeriesString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideSeriesString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
