/*
 * Dagger factory that creates a fresh ParameterString on every get(), reading both the Resources
 * and the string resource id from their providers at each call.
 */
package cz.garrolix.android.util;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParameterString_Factory implements Factory<ParameterString> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<Integer> stringIdProvider;

  public ParameterString_Factory(
      Provider<Resources> resourcesProvider, Provider<Integer> stringIdProvider) {
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert stringIdProvider != null;
    this.stringIdProvider = stringIdProvider;
  }

  @Override
  public ParameterString get() {
    // The provider yields a boxed Integer that intValue() unboxes; a null id would throw
    // NullPointerException here.
    return new ParameterString(
        resourcesProvider.get(), stringIdProvider.get().intValue());
  }

  public static Factory<ParameterString> create(
      Provider<Resources> resourcesProvider, Provider<Integer> stringIdProvider) {
    return new ParameterString_Factory(resourcesProvider, stringIdProvider);
  }
}
