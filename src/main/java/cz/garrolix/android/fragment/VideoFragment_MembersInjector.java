/*
 * Fills the seven dependency fields of a VideoFragment from providers held by this injector. The
 * constructor, or the static create factory, stores one Provider per field, and injectMembers
 * later calls get() on each and assigns the result to the matching fragment field. A fresh get()
 * runs on every injection, so whether two fragments share an object depends on how each provider
 * is scoped. The static injectM* methods set one field from a provider passed in, with no injector
 * instance needed. Because the fields are assigned directly, VideoFragment must keep them
 * non-private and visible from this package.
 */
package cz.garrolix.android.fragment;

import android.content.SharedPreferences;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<MainThreadBus> mBusProvider;
  private final Provider<SharedPreferences> mSharedPreferencesProvider;
  private final Provider<NetInfo> mNetInfoProvider;
  private final Provider<ColorProvider> mColorProvider;
  private final Provider<AppPreferences> mAppPreferencesProvider;
  private final Provider<PlayerType> mPlayerTypeProvider;
  private final Provider<ToastFactory> mToastFactoryProvider;

  /**
   * The asserts only run when assertions are enabled. Otherwise a null provider is stored as is,
   * and the NullPointerException appears only when injectMembers calls get() on it.
   */
  public VideoFragment_MembersInjector(
      Provider<MainThreadBus> mBusProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<ColorProvider> mColorProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PlayerType> mPlayerTypeProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mColorProvider != null;
    this.mColorProvider = mColorProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mPlayerTypeProvider != null;
    this.mPlayerTypeProvider = mPlayerTypeProvider;
    assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, but returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<VideoFragment> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<ColorProvider> mColorProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<PlayerType> mPlayerTypeProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    return new VideoFragment_MembersInjector(
        mBusProvider,
        mSharedPreferencesProvider,
        mNetInfoProvider,
        mColorProvider,
        mAppPreferencesProvider,
        mPlayerTypeProvider,
        mToastFactoryProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // The null check comes before any assignment, so a null fragment fails at once with a clear
    // message instead of after some fields were set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in field order. Calling injectMembers again on the
    // same fragment replaces every field with newly provided values.
    instance.mBus = mBusProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mColorProvider = mColorProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mPlayerType = mPlayerTypeProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  /**
   * Single-field variant of injectMembers. It has no null check, so a null instance or provider
   * fails with a plain NullPointerException.
   */
  public static void injectMBus(VideoFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMSharedPreferences(
      VideoFragment instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMNetInfo(VideoFragment instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMColorProvider(
      VideoFragment instance, Provider<ColorProvider> mColorProvider) {
    instance.mColorProvider = mColorProvider.get();
  }

  public static void injectMAppPreferences(
      VideoFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMPlayerType(
      VideoFragment instance, Provider<PlayerType> mPlayerTypeProvider) {
    instance.mPlayerType = mPlayerTypeProvider.get();
  }

  public static void injectMToastFactory(
      VideoFragment instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }
}
