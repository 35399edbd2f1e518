/*
 * Dagger factory for the "freeUpRecordingSpaceStr" string. get() retrieves Resources and calls
 * ResourcesModule.provideFreeUpRecordingSpaceString, which reads R.string.program_unavailable, so
 * the qualifier name and the resource name differ.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory implements Factory<String> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideFreeUpRecordingSpaceString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory create(
      ResourcesModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory(module, resourcesProvider);
  }

  public static String provideFreeUpRecordingSpaceString(ResourcesModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(instance.provideFreeUpRecordingSpaceString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
