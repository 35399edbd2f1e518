package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new DrawableProvider around the current Context. newDrawableProvider builds
 * one directly, because the constructor is package-private.
 */
public final class DrawableProvider_Factory implements Factory<DrawableProvider> {
  private final Provider<Context> contextProvider;

  public DrawableProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawableProvider get() {
    return new DrawableProvider(contextProvider.get());
  }

  public static Factory<DrawableProvider> create(Provider<Context> contextProvider) {
    return new DrawableProvider_Factory(contextProvider);
  }

  public static DrawableProvider newDrawableProvider(Context context) {
    return new DrawableProvider(context);
  }
}
