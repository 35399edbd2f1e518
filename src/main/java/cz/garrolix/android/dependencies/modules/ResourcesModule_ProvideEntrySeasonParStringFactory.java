/*
 * Dagger factory for the "entrySeasonFormat" ParameterString, matching the episode factory but
 * using R.string.entry_season_format. get() pulls Resources from resourcesProvider and delegates
 * to ResourcesModule.provideEntrySeasonParString.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.res.Resources;

import cz.garrolix.android.util.ParameterString;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideEntrySeasonParStringFactory implements Factory<ParameterString> {
  private final ResourcesModule module;

  private final Provider<Resources> resourcesProvider;

  public ResourcesModule_ProvideEntrySeasonParStringFactory(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ParameterString get() {
    return provideEntrySeasonParString(module, resourcesProvider.get());
  }

  public static ResourcesModule_ProvideEntrySeasonParStringFactory create(ResourcesModule module,
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_ProvideEntrySeasonParStringFactory(module, resourcesProvider);
  }

  /**
   * Static so the component can build the value without a factory object. Each call yields a fresh
   * ParameterString, and checkNotNull throws NullPointerException with the given message on null.
   */
  public static ParameterString provideEntrySeasonParString(ResourcesModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(instance.provideEntrySeasonParString(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
