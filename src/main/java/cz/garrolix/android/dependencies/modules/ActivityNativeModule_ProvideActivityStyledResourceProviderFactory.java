/*
 * Factory that supplies the @Named("activity") StyledResourceProvider from an
 * ActivityNativeModule. get() forwards to the static helper, which calls the module method and
 * turns a null result into a NullPointerException.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityNativeModule_ProvideActivityStyledResourceProviderFactory implements Factory<StyledResourceProvider> {
  private final ActivityNativeModule module;

  public ActivityNativeModule_ProvideActivityStyledResourceProviderFactory(
      ActivityNativeModule module
  ) {
    this.module = module;
  }

  @Override
  public StyledResourceProvider get() {
    // A new StyledResourceProvider is built on every call, since the module method constructs one
    // each time and nothing here caches it.
    return provideActivityStyledResourceProvider(module);
  }

  public static ActivityNativeModule_ProvideActivityStyledResourceProviderFactory create(
      ActivityNativeModule module) {
    return new ActivityNativeModule_ProvideActivityStyledResourceProviderFactory(module);
  }

  public static StyledResourceProvider provideActivityStyledResourceProvider(
      ActivityNativeModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityStyledResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
