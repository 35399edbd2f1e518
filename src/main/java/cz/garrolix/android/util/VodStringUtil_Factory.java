/*
 * Supplies VodStringUtil instances for Dagger: each get call takes Resources from the provider and
 * constructs a new VodStringUtil, and create builds a new factory on every call instead of sharing
 * one.
 */
package cz.garrolix.android.util;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodStringUtil_Factory implements Factory<VodStringUtil> {
  private final Provider<Resources> resourcesProvider;

  public VodStringUtil_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public VodStringUtil get() {
    return newInstance(resourcesProvider.get());
  }

  public static VodStringUtil_Factory create(Provider<Resources> resourcesProvider) {
    return new VodStringUtil_Factory(resourcesProvider);
  }

  public static VodStringUtil newInstance(Resources resources) {
    return new VodStringUtil(resources);
  }
}
