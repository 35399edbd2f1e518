/*
 * Dagger factory that returns ActivityNativeModule.provideActivity, typed as a plain Activity, on
 * each get and rejects a null result.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityNativeModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityNativeModule module;

  public ActivityNativeModule_ProvideActivityFactory(ActivityNativeModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityNativeModule_ProvideActivityFactory create(ActivityNativeModule module) {
    return new ActivityNativeModule_ProvideActivityFactory(module);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException rather than pass null
   * into the graph.
   */
  public static Activity provideActivity(ActivityNativeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
