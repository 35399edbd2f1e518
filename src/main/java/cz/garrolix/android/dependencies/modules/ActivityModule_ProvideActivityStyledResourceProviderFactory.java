/*
 * Factory that hands out StyledResourceProvider instances by delegating to
 * provideActivityStyledResourceProvider on the ActivityModule it was created with. Both get() and
 * the static helper take the same path, and the helper rejects a null result.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityStyledResourceProviderFactory implements Factory<StyledResourceProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityStyledResourceProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public StyledResourceProvider get() {
    return provideActivityStyledResourceProvider(module);
  }

  public static ActivityModule_ProvideActivityStyledResourceProviderFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityStyledResourceProviderFactory(module);
  }

  public static StyledResourceProvider provideActivityStyledResourceProvider(ActivityModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null provider.
    return Preconditions.checkNotNull(instance.provideActivityStyledResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
