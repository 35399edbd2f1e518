/*
 * Fills the eleven @Inject fields of DebugActivity. The constructor or create() stores one
 * Provider for each field, and injectMembers calls get() on each provider in declaration order and
 * assigns the result straight to the package-visible field, so those fields cannot be private. The
 * static inject methods each set one field from a ready value. The three File providers share one
 * type, so only their argument position ties each one to its directory.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.PreferenceUtil2;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Implements MembersInjector so a component can inject an existing activity instance; Android
 * constructs activities itself, so constructor injection is not possible.
 */
public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<PreferenceUtil2> preferenceUtil2Provider;

  private final Provider<NetInfoProvider> mNetInfoProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  /**
   * Same Provider<File> type as its two neighbours; only the constructor's argument order decides
   * which directory lands in which field.
   */
  private final Provider<File> mCacheDirProvider;

  private final Provider<File> mHttpCacheDirProvider;

  private final Provider<File> mPicassoCacheDirProvider;

  private final Provider<UiConstantsProvider> mUiConstantsProvider;

  private final Provider<SimpleRepeatedTimer> mMobileDataTimerProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  /**
   * Arguments must come in the listed order, because the compiler cannot catch a swap among the
   * three Provider<File> parameters.
   */
  public DebugActivity_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider,
      Provider<NetInfoProvider> mNetInfoProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<File> mCacheDirProvider,
      Provider<File> mHttpCacheDirProvider,
      Provider<File> mPicassoCacheDirProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    this.mApiProvider = mApiProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.preferenceUtil2Provider = preferenceUtil2Provider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mCacheDirProvider = mCacheDirProvider;
    this.mHttpCacheDirProvider = mHttpCacheDirProvider;
    this.mPicassoCacheDirProvider = mPicassoCacheDirProvider;
    this.mUiConstantsProvider = mUiConstantsProvider;
    this.mMobileDataTimerProvider = mMobileDataTimerProvider;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same argument order.
   */
  public static MembersInjector<DebugActivity> create(
      Provider<ApiCalls> mApiProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PreferenceUtil2> preferenceUtil2Provider,
      Provider<NetInfoProvider> mNetInfoProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<File> mCacheDirProvider,
      Provider<File> mHttpCacheDirProvider,
      Provider<File> mPicassoCacheDirProvider,
      Provider<UiConstantsProvider> mUiConstantsProvider,
      Provider<SimpleRepeatedTimer> mMobileDataTimerProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    return new DebugActivity_MembersInjector(
        mApiProvider,
        mAppPreferencesProvider,
        preferenceUtil2Provider,
        mNetInfoProvider,
        mToastFactoryProvider,
        mCacheDirProvider,
        mHttpCacheDirProvider,
        mPicassoCacheDirProvider,
        mUiConstantsProvider,
        mMobileDataTimerProvider,
        mRestartWrapperProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {
    // get() is called again on every injection, so whether two activities share an instance
    // depends on each binding's scope and not on this class.
    instance.mApi = mApiProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.preferenceUtil2 = preferenceUtil2Provider.get();
    instance.mNetInfoProvider = mNetInfoProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
    // Directories are assigned in the order cacheDir, httpCacheDir, picassoCacheDir, which matches
    // the constructor's parameter order.
    instance.mCacheDir = mCacheDirProvider.get();
    instance.mHttpCacheDir = mHttpCacheDirProvider.get();
    instance.mPicassoCacheDir = mPicassoCacheDirProvider.get();
    instance.mUiConstantsProvider = mUiConstantsProvider.get();
    instance.mMobileDataTimer = mMobileDataTimerProvider.get();
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }

  /**
   * Sets only mApi and leaves every other field untouched.
   */
  public static void injectMApi(DebugActivity instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMAppPreferences(
      DebugActivity instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectPreferenceUtil2(
      DebugActivity instance, PreferenceUtil2 preferenceUtil2) {
    instance.preferenceUtil2 = preferenceUtil2;
  }

  public static void injectMNetInfoProvider(
      DebugActivity instance, NetInfoProvider mNetInfoProvider) {
    instance.mNetInfoProvider = mNetInfoProvider;
  }

  public static void injectMToastFactory(
      DebugActivity instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  @Named("cacheDir")
  public static void injectMCacheDir(
      DebugActivity instance, File mCacheDir) {
    instance.mCacheDir = mCacheDir;
  }

  @Named("httpCacheDir")
  public static void injectMHttpCacheDir(
      DebugActivity instance, File mHttpCacheDir) {
    instance.mHttpCacheDir = mHttpCacheDir;
  }

  @Named("picassoCacheDir")
  public static void injectMPicassoCacheDir(
      DebugActivity instance, File mPicassoCacheDir) {
    instance.mPicassoCacheDir = mPicassoCacheDir;
  }

  public static void injectMUiConstantsProvider(
      DebugActivity instance, UiConstantsProvider mUiConstantsProvider) {
    instance.mUiConstantsProvider = mUiConstantsProvider;
  }

  /**
   * Marks the timer setter with the same qualifier as the mobileDataTimer field it fills.
   */
  @Named("mobileDataTimer")
  public static void injectMMobileDataTimer(
      DebugActivity instance, SimpleRepeatedTimer mMobileDataTimer) {
    instance.mMobileDataTimer = mMobileDataTimer;
  }

  public static void injectMRestartWrapper(
      DebugActivity instance, RestartWrapper mRestartWrapper) {
    instance.mRestartWrapper = mRestartWrapper;
  }
}
