/*
 * Dagger factory that builds WebPageOpenHelper from an IntentChecker and a BrowserUtil, each read
 * from its own Provider.
 */
package cz.garrolix.android.utils.web;

import cz.garrolix.android.utils.IntentChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPageOpenHelper_Factory implements Factory<WebPageOpenHelper> {
  private final Provider<IntentChecker> intentCheckerProvider;

  private final Provider<BrowserUtil> browserUtilProvider;

  public WebPageOpenHelper_Factory(Provider<IntentChecker> intentCheckerProvider, Provider<BrowserUtil> browserUtilProvider) {
    this.intentCheckerProvider = intentCheckerProvider;
    this.browserUtilProvider = browserUtilProvider;
  }

  @Override
  public WebPageOpenHelper get() {
    // Whether these are new or shared instances depends on how the two providers are bound.
    return newInstance(intentCheckerProvider.get(), browserUtilProvider.get());
  }

  public static WebPageOpenHelper_Factory create(Provider<IntentChecker> intentCheckerProvider, Provider<BrowserUtil> browserUtilProvider) {
    return new WebPageOpenHelper_Factory(intentCheckerProvider, browserUtilProvider);
  }

  /**
   * Builds the helper directly from the given dependencies.
   */
  public static WebPageOpenHelper newInstance(IntentChecker intentChecker, BrowserUtil browserUtil) {
    return new WebPageOpenHelper(intentChecker, browserUtil);
  }
}
