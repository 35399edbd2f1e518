/*
 * Dagger factory for ActivityManager. Each get resolves a Context, then asks
 * AndroidModule.provideActivityManager for the manager and rejects null.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.ActivityManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AndroidModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideActivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    // Nothing is kept between calls, so both the context lookup and the module call repeat on
    // every get.
    return provideActivityManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideActivityManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException carrying the message
   * below.
   */
  public static ActivityManager provideActivityManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideActivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
