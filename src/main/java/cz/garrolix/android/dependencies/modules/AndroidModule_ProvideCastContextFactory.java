/*
 * Factory for CastContext that resolves the Context on each get() and forwards it to
 * AndroidModule.provideCastContext. Unlike the other factories here, it wraps no
 * Preconditions.checkNotNull around the result, so the null returned when the cast framework
 * cannot be initialised reaches the caller unchanged.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideCastContextFactory implements Factory<CastContext> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideCastContextFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastContext get() {
    return provideCastContext(module, contextProvider.get());
  }

  public static AndroidModule_ProvideCastContextFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideCastContextFactory(module, contextProvider);
  }

  public static CastContext provideCastContext(AndroidModule instance, Context context) {
    return instance.provideCastContext(context);
  }
}
