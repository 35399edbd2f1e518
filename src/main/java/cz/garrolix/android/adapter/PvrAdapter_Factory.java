/*
 * Builds PvrAdapter instances from a set of providers. get pulls one value from each constructor
 * provider, constructs the adapter through newInstance, and then sets its AppPreferences field
 * through the members injector. Providers are queried on each get call, so each call yields a new
 * adapter assembled from whatever they return at that moment. create and the constructor only
 * store the providers; nothing is resolved until get runs.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrAdapter_Factory implements Factory<PvrAdapter> {
  /**
   * One provider per constructor argument, in constructor order, plus one for the injected field.
   */
  private final Provider<StyledResourceProvider> styledResourceProvider;

  private final Provider<ApiCalls> apiProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<MainThreadBus> busProvider;

  private final Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider;

  private final Provider<DeviceTypeUtil> deviceTypeUtilProvider;

  /**
   * The three String providers must supply the play, will-be-recorded and free-up labels in this
   * order, since the adapter tells them apart only by position.
   */
  private final Provider<String> playStrProvider;

  private final Provider<String> willBeRecordedStrProvider;

  private final Provider<String> freeUpRecordingSpaceStrProvider;

  /**
   * Kept apart from the constructor providers because AppPreferences is set on the field after
   * construction.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  public PvrAdapter_Factory(
      Provider<StyledResourceProvider> styledResourceProvider,
      Provider<ApiCalls> apiProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<String> playStrProvider,
      Provider<String> willBeRecordedStrProvider,
      Provider<String> freeUpRecordingSpaceStrProvider,
      Provider<AppPreferences> mAppPreferencesProvider) {  
    this.styledResourceProvider = styledResourceProvider;
    this.apiProvider = apiProvider;
    this.netInfoProvider = netInfoProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.busProvider = busProvider;
    this.capabilitiesInfoUtilProvider = capabilitiesInfoUtilProvider;
    this.deviceTypeUtilProvider = deviceTypeUtilProvider;
    this.playStrProvider = playStrProvider;
    this.willBeRecordedStrProvider = willBeRecordedStrProvider;
    this.freeUpRecordingSpaceStrProvider = freeUpRecordingSpaceStrProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
  }

  @Override
  public PvrAdapter get() {  
    // Argument order must match PvrAdapter's constructor; the three String values are positional,
    // so swapping their providers would swap button labels without a compile error.
    PvrAdapter instance = newInstance(styledResourceProvider.get(), apiProvider.get(), netInfoProvider.get(), layoutInflaterProvider.get(), busProvider.get(), capabilitiesInfoUtilProvider.get(), deviceTypeUtilProvider.get(), playStrProvider.get(), willBeRecordedStrProvider.get(), freeUpRecordingSpaceStrProvider.get());
    // Field injection follows construction, so mAppPreferences is still null inside the
    // constructor and is set before get returns.
    PvrAdapter_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; it stores the providers and resolves none of them.
   */
  public static PvrAdapter_Factory create(
      Provider<StyledResourceProvider> styledResourceProvider,
      Provider<ApiCalls> apiProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider,
      Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<String> playStrProvider,
      Provider<String> willBeRecordedStrProvider,
      Provider<String> freeUpRecordingSpaceStrProvider,
      Provider<AppPreferences> mAppPreferencesProvider) {
    return new PvrAdapter_Factory(styledResourceProvider, apiProvider, netInfoProvider, layoutInflaterProvider, busProvider, capabilitiesInfoUtilProvider, deviceTypeUtilProvider, playStrProvider, willBeRecordedStrProvider, freeUpRecordingSpaceStrProvider, mAppPreferencesProvider);
  }

  /**
   * Builds an adapter without its field injection, leaving mAppPreferences null until
   * injectMAppPreferences runs.
   */
  public static PvrAdapter newInstance(
      StyledResourceProvider styledResourceProvider,
      ApiCalls api,
      NetInfo netInfo,
      LayoutInflater layoutInflater,
      MainThreadBus bus,
      CapabilitiesInfoUtil capabilitiesInfoUtil,
      DeviceTypeUtil deviceTypeUtil,
      String playStr,
      String willBeRecordedStr,
      String freeUpRecordingSpaceStr) {
    return new PvrAdapter(styledResourceProvider, api, netInfo, layoutInflater, bus, capabilitiesInfoUtil, deviceTypeUtil, playStr, willBeRecordedStr, freeUpRecordingSpaceStr);
  }
}
