/*
 * Dagger factory for ConnectivityManager. Each get resolves a Context from its provider, hands it
 * to AndroidModule.provideConnectivityManager and checks the result for null.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AndroidModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideConnectivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The context is resolved before the module call each time, and the returned manager is not
    // cached by this factory.
    return provideConnectivityManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideConnectivityManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below.
   */
  public static ConnectivityManager provideConnectivityManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
