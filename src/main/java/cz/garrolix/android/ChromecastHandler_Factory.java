/*
 * Builds ChromecastHandler instances for the dependency graph. The player is resolved from its
 * provider on each get. The CastContext provider itself is passed through, so the handler fetches
 * the context only when its init runs. newInstance is the static path that does the construction.
 */
package cz.garrolix.android;

import com.google.android.gms.cast.framework.CastContext;

import cz.garrolix.android.mobile.media.player.ChromecastPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromecastHandler_Factory implements Factory<ChromecastHandler> {
  private final Provider<ChromecastPlayer> chromecastPlayerProvider;

  private final Provider<CastContext> castContextProvider;

  public ChromecastHandler_Factory(Provider<ChromecastPlayer> chromecastPlayerProvider,
      Provider<CastContext> castContextProvider) {
    this.chromecastPlayerProvider = chromecastPlayerProvider;
    this.castContextProvider = castContextProvider;
  }

  @Override
  public ChromecastHandler get() {
    // Only the player is resolved here; castContextProvider is forwarded unresolved so no
    // CastContext is created at this point.
    return newInstance(chromecastPlayerProvider.get(), castContextProvider);
  }

  public static ChromecastHandler_Factory create(
      Provider<ChromecastPlayer> chromecastPlayerProvider,
      Provider<CastContext> castContextProvider) {
    return new ChromecastHandler_Factory(chromecastPlayerProvider, castContextProvider);
  }

  public static ChromecastHandler newInstance(ChromecastPlayer chromecastPlayer,
      Provider<CastContext> mCastContextProvider) {
    return new ChromecastHandler(chromecastPlayer, mCastContextProvider);
  }
}
