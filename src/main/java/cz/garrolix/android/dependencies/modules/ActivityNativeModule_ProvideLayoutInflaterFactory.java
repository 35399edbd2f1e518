/*
 * Dagger factory for a LayoutInflater built from a plain Activity. Each get resolves the activity
 * from its provider, then calls ActivityNativeModule.provideLayoutInflater with it and rejects a
 * null result.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Activity;
import android.view.LayoutInflater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityNativeModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityNativeModule module;

  /**
   * Resolved anew on each get and not stored, so every inflater is tied to the activity current at
   * that call.
   */
  private final Provider<Activity> activityProvider;

  public ActivityNativeModule_ProvideLayoutInflaterFactory(ActivityNativeModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    return provideLayoutInflater(module, activityProvider.get());
  }

  public static ActivityNativeModule_ProvideLayoutInflaterFactory create(ActivityNativeModule module, Provider<Activity> activityProvider) {
    return new ActivityNativeModule_ProvideLayoutInflaterFactory(module, activityProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message below when the module gives null.
   */
  public static LayoutInflater provideLayoutInflater(ActivityNativeModule instance, Activity activity) {
    return Preconditions.checkNotNull(
        instance.provideLayoutInflater(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
