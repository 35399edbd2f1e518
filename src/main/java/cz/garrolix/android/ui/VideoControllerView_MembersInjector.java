/*
 * Sets seven dependency fields on a VideoControllerView, implementing Dagger's MembersInjector
 * contract. The constructor or create stores one javax.inject Provider per dependency.
 * injectMembers then asks each Provider for a value and writes it straight into the matching field
 * of the given view. The static inject methods each set one field from a value the caller already
 * holds, with no Provider involved. Because every write is a direct field assignment, those view
 * fields cannot be private.
 */
package cz.garrolix.android.ui;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.seekbarpreview.PreviewStvLoader;
import cz.garrolix.android.util.CollectorPlaybackUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoControllerView_MembersInjector implements MembersInjector<VideoControllerView> {
  /**
   * Holds Providers rather than resolved values, so each injectMembers call fetches again; whether
   * two views share an object depends on how each Provider is bound.
   */
  private final Provider<ColorProvider> mColorProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<DeviceTypeUtil> mDeviceTypeUtilProvider;

  private final Provider<PreviewStvLoader> loaderProvider;

  private final Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  public VideoControllerView_MembersInjector(
      Provider<ColorProvider> mColorProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<PreviewStvLoader> loaderProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider) {
    this.mColorProvider = mColorProvider;
    this.mBusProvider = mBusProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mDeviceTypeUtilProvider = mDeviceTypeUtilProvider;
    this.loaderProvider = loaderProvider;
    this.collectorPlaybackUtilProvider = collectorPlaybackUtilProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the interface type so
   * callers never depend on this class directly.
   */
  public static MembersInjector<VideoControllerView> create(
      Provider<ColorProvider> mColorProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<DeviceTypeUtil> mDeviceTypeUtilProvider,
      Provider<PreviewStvLoader> loaderProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider) {
    return new VideoControllerView_MembersInjector(
        mColorProvider,
        mBusProvider,
        mNetInfoProvider,
        mAppPreferencesProvider,
        mDeviceTypeUtilProvider,
        loaderProvider,
        collectorPlaybackUtilProvider);
  }

  /**
   * Does not check instance for null; a null view fails on the first field write with a
   * NullPointerException.
   */
  @Override
  public void injectMembers(VideoControllerView instance) {
    // Fields are filled in declaration order, one get() each, so a Provider that throws leaves the
    // earlier fields set and the later ones untouched.
    instance.mColorProvider = mColorProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mDeviceTypeUtil = mDeviceTypeUtilProvider.get();
    instance.loader = loaderProvider.get();
    instance.collectorPlaybackUtil = collectorPlaybackUtilProvider.get();
  }

  /**
   * Sets only mColorProvider and leaves the view's other fields as they were; the remaining static
   * methods below follow the same pattern for their own field.
   */
  public static void injectMColorProvider(
      VideoControllerView instance, ColorProvider mColorProvider) {
    instance.mColorProvider = mColorProvider;
  }

  public static void injectMBus(VideoControllerView instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMNetInfo(VideoControllerView instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  public static void injectMAppPreferences(
      VideoControllerView instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMDeviceTypeUtil(
      VideoControllerView instance, DeviceTypeUtil mDeviceTypeUtil) {
    instance.mDeviceTypeUtil = mDeviceTypeUtil;
  }

  public static void injectLoader(VideoControllerView instance, PreviewStvLoader loader) {
    instance.loader = loader;
  }

  public static void injectCollectorPlaybackUtil(
      VideoControllerView instance, CollectorPlaybackUtil collectorPlaybackUtil) {
    instance.collectorPlaybackUtil = collectorPlaybackUtil;
  }
}
