/*
 * Dagger factory for RestartWrapperImpl; get asks the Context provider for a value and builds a
 * new instance on every call, so the @Singleton scope is not enforced by this class.
 */
package cz.garrolix.android.mobile.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestartWrapperImpl_Factory implements Factory<RestartWrapperImpl> {
  private final Provider<Context> contextProvider;

  public RestartWrapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RestartWrapperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static RestartWrapperImpl_Factory create(Provider<Context> contextProvider) {
    return new RestartWrapperImpl_Factory(contextProvider);
  }

  public static RestartWrapperImpl newInstance(Context context) {
    return new RestartWrapperImpl(context);
  }
}
