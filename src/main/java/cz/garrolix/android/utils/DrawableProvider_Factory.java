/*
 * Supplies DrawableProvider instances for dependency injection by holding one provider each for
 * Context and Resources and asking both for a value on every get(), so what each instance receives
 * depends on how those providers are scoped.
 */
package cz.garrolix.android.utils;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new DrawableProvider around the current Context and Resources.
 * newDrawableProvider builds one directly, because the constructor is package-private.
 */
public final class DrawableProvider_Factory implements Factory<DrawableProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<Resources> resourcesProvider;

  public DrawableProvider_Factory(Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // get() throws NullPointerException later.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DrawableProvider get() {
    return new DrawableProvider(contextProvider.get(), resourcesProvider.get());
  }

  public static Factory<DrawableProvider> create(Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    return new DrawableProvider_Factory(contextProvider, resourcesProvider);
  }

  /**
   * Takes ready values instead of providers.
   */
  public static DrawableProvider newDrawableProvider(Context context, Resources resources) {
    return new DrawableProvider(context, resources);
  }
}
