/*
 * Dagger factory that constructs a new CollectorPreferences from the context provider on each
 * get(), and keeps no instance itself.
 */
package cz.garrolix.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectorPreferences_Factory implements Factory<CollectorPreferences> {
  private final Provider<Context> contextProvider;

  public CollectorPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CollectorPreferences get() {
    // The context is fetched at call time rather than when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static CollectorPreferences_Factory create(Provider<Context> contextProvider) {
    return new CollectorPreferences_Factory(contextProvider);
  }

  public static CollectorPreferences newInstance(Context context) {
    return new CollectorPreferences(context);
  }
}
