/*
 * Dagger factory for the "entryEpisodeFormat" ParameterString. get() fetches Resources and calls
 * ResourcesModule.provideEntryEpisodeParString, which pairs them with
 * R.string.entry_episode_format. Because the module uses new, every uncached get() yields a
 * distinct ParameterString; a single shared object exists only under the component's @Singleton
 * scope.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import cz.garrolix.android.util.ParameterString;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideEntryEpisodeParStringFactory implements Factory<ParameterString> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideEntryEpisodeParStringFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ParameterString get() {
    return provideEntryEpisodeParString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideEntryEpisodeParStringFactory create(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideEntryEpisodeParStringFactory(module, resourcesProvider);
  }

  /**
   * The null check cannot trigger with the module as shown, since it always returns a new object.
   * It throws NullPointerException if that method is ever made to return null.
   */
  public static ParameterString provideEntryEpisodeParString(ResourcesModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(instance.provideEntryEpisodeParString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
