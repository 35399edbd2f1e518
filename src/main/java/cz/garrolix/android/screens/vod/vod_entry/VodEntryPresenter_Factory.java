/*
 * Dagger factory that builds a VodEntryPresenter from seven providers and then runs a members
 * injector on it. The constructor and create take the same eight arguments in the same order. Each
 * get call pulls a fresh value from every provider and passes them to the presenter's constructor.
 * It then finishes field and method injection before returning the presenter.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.ParameterString;
import cz.garrolix.android.mobile.vod.util.Validator;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodEntryPresenter_Factory implements Factory<VodEntryPresenter> {
  /**
   * Applied only after construction, so nothing it injects is set yet while the VodEntryPresenter
   * constructor runs.
   */
  private final MembersInjector<VodEntryPresenter> vodEntryPresenterMembersInjector;
  private final Provider<ApiCalls> apiProvider;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<Validator> validatorProvider;
  private final Provider<NetInfo> netInfoProvider;
  /**
   * Three of the providers give plain String or ParameterString values, and only their position in
   * the constructor call tells them apart, so the order in get must match VodEntryPresenter's
   * constructor.
   */
  private final Provider<String> seriesStringProvider;
  private final Provider<ParameterString> entrySeasonFormatParStrProvider;
  private final Provider<ParameterString> entryEpisodeFormatParStrProvider;

  public VodEntryPresenter_Factory(
      MembersInjector<VodEntryPresenter> vodEntryPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<Validator> validatorProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<String> seriesStringProvider,
      Provider<ParameterString> entrySeasonFormatParStrProvider,
      Provider<ParameterString> entryEpisodeFormatParStrProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at the first get call.
    assert vodEntryPresenterMembersInjector != null;
    this.vodEntryPresenterMembersInjector = vodEntryPresenterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert netInfoProvider != null;
    this.netInfoProvider = netInfoProvider;
    assert seriesStringProvider != null;
    this.seriesStringProvider = seriesStringProvider;
    assert entrySeasonFormatParStrProvider != null;
    this.entrySeasonFormatParStrProvider = entrySeasonFormatParStrProvider;
    assert entryEpisodeFormatParStrProvider != null;
    this.entryEpisodeFormatParStrProvider = entryEpisodeFormatParStrProvider;
  }

  @Override
  public VodEntryPresenter get() {
    // MembersInjectors.injectMembers hands the new presenter to the injector and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        vodEntryPresenterMembersInjector,
        new VodEntryPresenter(
            apiProvider.get(),
            busProvider.get(),
            validatorProvider.get(),
            netInfoProvider.get(),
            seriesStringProvider.get(),
            entrySeasonFormatParStrProvider.get(),
            entryEpisodeFormatParStrProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor; it builds a new factory on every call.
   */
  public static Factory<VodEntryPresenter> create(
      MembersInjector<VodEntryPresenter> vodEntryPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<Validator> validatorProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<String> seriesStringProvider,
      Provider<ParameterString> entrySeasonFormatParStrProvider,
      Provider<ParameterString> entryEpisodeFormatParStrProvider) {
    return new VodEntryPresenter_Factory(
        vodEntryPresenterMembersInjector,
        apiProvider,
        busProvider,
        validatorProvider,
        netInfoProvider,
        seriesStringProvider,
        entrySeasonFormatParStrProvider,
        entryEpisodeFormatParStrProvider);
  }
}
