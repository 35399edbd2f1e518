/*
 * Dagger factory for the Integer from ResourcesModule.providePreviewSeekerWidth. Each get()
 * resolves Resources, and the static helper hands them with the stored module to the module
 * method. Nothing is kept between calls.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvidePreviewSeekerWidthFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvidePreviewSeekerWidthFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Integer get() {
    return providePreviewSeekerWidth(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvidePreviewSeekerWidthFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvidePreviewSeekerWidthFactory(module, resourcesProvider);
  }

  /**
   * Returns the module's int unchanged. No Preconditions check is applied because an int cannot be
   * null, and get() autoboxes it.
   */
  public static int providePreviewSeekerWidth(ResourcesModule instance, Resources resources) {
    return instance.providePreviewSeekerWidth(resources);
  }
}
