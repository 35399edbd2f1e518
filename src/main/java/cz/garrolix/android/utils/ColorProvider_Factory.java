/*
 * Dagger factory for ColorProvider: get builds a new ColorProvider from the Context its provider
 * returns, create wraps a provider in a new factory, and newColorProvider builds one from a
 * Context given directly.
 */
package cz.garrolix.android.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorProvider_Factory implements Factory<ColorProvider> {
  private final Provider<Context> contextProvider;

  public ColorProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorProvider get() {
    return new ColorProvider(contextProvider.get());
  }

  public static Factory<ColorProvider> create(Provider<Context> contextProvider) {
    return new ColorProvider_Factory(contextProvider);
  }

  public static ColorProvider newColorProvider(Context context) {
    return new ColorProvider(context);
  }
}
