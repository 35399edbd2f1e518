/*
 * Dagger factory for the Integer from ResourcesModule.providePreviewSeekerHeight. get() fetches
 * Resources on each call and passes them, with the stored module, to the static helper, which
 * forwards to the module.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesModule_ProvidePreviewSeekerHeightFactory implements Factory<Integer> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvidePreviewSeekerHeightFactory(ResourcesModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Integer get() {
    return providePreviewSeekerHeight(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvidePreviewSeekerHeightFactory create(ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvidePreviewSeekerHeightFactory(module, resourcesProvider);
  }

  /**
   * The int result is returned without a null check, since a primitive cannot be null. get() boxes
   * it to Integer.
   */
  public static int providePreviewSeekerHeight(ResourcesModule instance, Resources resources) {
    return instance.providePreviewSeekerHeight(resources);
  }
}
