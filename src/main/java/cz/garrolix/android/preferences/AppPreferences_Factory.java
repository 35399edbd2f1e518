/*
 * Dagger factory for AppPreferences that holds a context provider and three string providers
 * carrying the named preference keys. Each get() pulls one value from every provider and passes
 * them to the constructor, and the factory caches nothing itself.
 */
package cz.garrolix.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * All three key providers share the type Provider<String>, so only argument position tells them
   * apart; swapping two would still compile and make the preferences read under the wrong keys.
   */
  private final Provider<String> mobileDataWarningsKeyStrProvider;

  private final Provider<String> h265EnabledKeyStrProvider;

  private final Provider<String> screenOrientationKeyStrProvider;

  public AppPreferences_Factory(
      Provider<Context> contextProvider,
      Provider<String> mobileDataWarningsKeyStrProvider,
      Provider<String> h265EnabledKeyStrProvider,
      Provider<String> screenOrientationKeyStrProvider) {
    this.contextProvider = contextProvider;
    this.mobileDataWarningsKeyStrProvider = mobileDataWarningsKeyStrProvider;
    this.h265EnabledKeyStrProvider = h265EnabledKeyStrProvider;
    this.screenOrientationKeyStrProvider = screenOrientationKeyStrProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(
        contextProvider.get(),
        mobileDataWarningsKeyStrProvider.get(),
        h265EnabledKeyStrProvider.get(),
        screenOrientationKeyStrProvider.get());
  }

  public static AppPreferences_Factory create(
      Provider<Context> contextProvider,
      Provider<String> mobileDataWarningsKeyStrProvider,
      Provider<String> h265EnabledKeyStrProvider,
      Provider<String> screenOrientationKeyStrProvider) {
    return new AppPreferences_Factory(
        contextProvider,
        mobileDataWarningsKeyStrProvider,
        h265EnabledKeyStrProvider,
        screenOrientationKeyStrProvider);
  }

  /**
   * Argument order must match the constructor: the mobile-data warnings key, then the H.265 key,
   * then the screen orientation key.
   */
  public static AppPreferences newInstance(
      Context context,
      String mobileDataWarningsKeyStr,
      String h265EnabledKeyStr,
      String screenOrientationKeyStr) {
    return new AppPreferences(
        context, mobileDataWarningsKeyStr, h265EnabledKeyStr, screenOrientationKeyStr);
  }
}
