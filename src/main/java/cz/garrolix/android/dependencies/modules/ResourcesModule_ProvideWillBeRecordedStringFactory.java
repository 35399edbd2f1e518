/*
 * Dagger factory for the String from ResourcesModule.provideWillBeRecordedString. get() pulls
 * Resources from the injected provider, and the static helper calls the module with them and
 * checks that the result is not null. Each call repeats these steps, since nothing is stored.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideWillBeRecordedStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideWillBeRecordedStringFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideWillBeRecordedString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideWillBeRecordedStringFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideWillBeRecordedStringFactory(module, resourcesProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with the quoted message
   * rather than passing null on.
   */
  public static String provideWillBeRecordedString(ResourcesModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideWillBeRecordedString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
