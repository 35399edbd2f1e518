/*
 * Dagger members injector that fills VideoFragment's injected fields. It holds one provider per
 * field. injectMembers asks each provider for one value per call and assigns it through a matching
 * static setter. The fragment's fields are set directly, so they must be visible from this
 * package. The static setters let generated components inject a single field without building the
 * whole injector.
 */
package cz.garrolix.android.screens.video;

import androidx.lifecycle.ViewModelProvider;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.VideoInfoFormatter;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  /**
   * Each provider matches one VideoFragment field of the same type.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<ScheduledTask> fullscreenModeInactiveTaskProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeviceTypeUtil> deviceTypeUtilProvider;

  private final Provider<VideoInfoFormatter> videoInfoFormatterProvider;

  public VideoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ScheduledTask> fullscreenModeInactiveTaskProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.busProvider = busProvider;
    this.fullscreenModeInactiveTaskProvider = fullscreenModeInactiveTaskProvider;
    this.netInfoProvider = netInfoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceTypeUtilProvider = deviceTypeUtilProvider;
    this.videoInfoFormatterProvider = videoInfoFormatterProvider;
  }

  /**
   * Returns the injector as the interface type; the provider arguments must stay in the same order
   * as the constructor's parameters.
   */
  public static MembersInjector<VideoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MainThreadBus> busProvider,
      Provider<ScheduledTask> fullscreenModeInactiveTaskProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider) {
    return new VideoFragment_MembersInjector(viewModelFactoryProvider, busProvider, fullscreenModeInactiveTaskProvider, netInfoProvider, appPreferencesProvider, deviceTypeUtilProvider, videoInfoFormatterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // Fields are set in declaration order, one provider call each, so a fragment injected twice
    // receives fresh values from unscoped bindings.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBus(instance, busProvider.get());
    injectFullscreenModeInactiveTask(instance, fullscreenModeInactiveTaskProvider.get());
    injectNetInfo(instance, netInfoProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectDeviceTypeUtil(instance, deviceTypeUtilProvider.get());
    injectVideoInfoFormatter(instance, videoInfoFormatterProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null from a provider is stored as is.
   */
  public static void injectViewModelFactory(VideoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBus(VideoFragment instance, MainThreadBus bus) {
    instance.bus = bus;
  }

  /**
   * The scheduled-task field is named by its role, so a differently qualified ScheduledTask
   * binding can feed it separately.
   */
  public static void injectFullscreenModeInactiveTask(VideoFragment instance,
      ScheduledTask fullscreenModeInactiveTask) {
    instance.fullscreenModeInactiveTask = fullscreenModeInactiveTask;
  }

  public static void injectNetInfo(VideoFragment instance, NetInfo netInfo) {
    instance.netInfo = netInfo;
  }

  public static void injectAppPreferences(VideoFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectDeviceTypeUtil(VideoFragment instance, DeviceTypeUtil deviceTypeUtil) {
    instance.deviceTypeUtil = deviceTypeUtil;
  }

  public static void injectVideoInfoFormatter(VideoFragment instance,
      VideoInfoFormatter videoInfoFormatter) {
    instance.videoInfoFormatter = videoInfoFormatter;
  }
}
