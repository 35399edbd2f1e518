/*
 * Dagger factory for a LayoutInflater. Each get resolves the AppCompatActivity from its provider,
 * passes it to ActivityModule.provideLayoutInflater and rejects a null result.
 */
package cz.garrolix.android.dependencies.modules;

import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  /**
   * This provider is resolved again on every get, so the inflater is built from whatever activity
   * the provider yields at that moment.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideLayoutInflaterFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    return provideLayoutInflater(module, activityProvider.get());
  }

  public static ActivityModule_ProvideLayoutInflaterFactory create(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideLayoutInflaterFactory(module, activityProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below.
   */
  public static LayoutInflater provideLayoutInflater(ActivityModule instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideLayoutInflater(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
