/*
 * Dagger factory for ToastFactory, building it from the Context given by its Provider. The
 * provider is read on every get().
 */
package cz.garrolix.android.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastFactory_Factory implements Factory<ToastFactory> {
  private final Provider<Context> contextProvider;

  public ToastFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastFactory get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call makes a new factory around the given provider.
   */
  public static ToastFactory_Factory create(Provider<Context> contextProvider) {
    return new ToastFactory_Factory(contextProvider);
  }

  public static ToastFactory newInstance(Context context) {
    return new ToastFactory(context);
  }
}
