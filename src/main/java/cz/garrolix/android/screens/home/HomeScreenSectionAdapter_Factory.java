/*
 * Supplies HomeScreenSectionAdapter instances to Dagger, building a new one on every get() with
 * nothing cached here. It passes the partner logo, program card and channel card adapter providers
 * through unresolved, so the section adapter decides when, and how often, to obtain each child
 * adapter.
 */
package cz.garrolix.android.screens.home;

import cz.garrolix.android.screens.home.adapter.ChannelCardAdapter;
import cz.garrolix.android.screens.home.adapter.PartnerLogoAdapter;
import cz.garrolix.android.screens.home.adapter.ProgramCardAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenSectionAdapter_Factory implements Factory<HomeScreenSectionAdapter> {
  private final Provider<PartnerLogoAdapter> partnerLogoAdapterProvider;

  private final Provider<ProgramCardAdapter> programCardAdapterProvider;

  private final Provider<ChannelCardAdapter> channelCardAdapterProvider;

  public HomeScreenSectionAdapter_Factory(
      Provider<PartnerLogoAdapter> partnerLogoAdapterProvider,
      Provider<ProgramCardAdapter> programCardAdapterProvider,
      Provider<ChannelCardAdapter> channelCardAdapterProvider) {
    this.partnerLogoAdapterProvider = partnerLogoAdapterProvider;
    this.programCardAdapterProvider = programCardAdapterProvider;
    this.channelCardAdapterProvider = channelCardAdapterProvider;
  }

  @Override
  public HomeScreenSectionAdapter get() {
    // No child adapter is created at this point; any creation happens inside
    // HomeScreenSectionAdapter when it calls get() on a provider.
    return newInstance(partnerLogoAdapterProvider, programCardAdapterProvider, channelCardAdapterProvider);
  }

  public static HomeScreenSectionAdapter_Factory create(
      Provider<PartnerLogoAdapter> partnerLogoAdapterProvider,
      Provider<ProgramCardAdapter> programCardAdapterProvider,
      Provider<ChannelCardAdapter> channelCardAdapterProvider) {
    return new HomeScreenSectionAdapter_Factory(partnerLogoAdapterProvider, programCardAdapterProvider, channelCardAdapterProvider);
  }

  /**
   * Can be called directly with any three providers, for example hand-built ones, without building
   * this factory first.
   */
  public static HomeScreenSectionAdapter newInstance(
      Provider<PartnerLogoAdapter> partnerLogoAdapterProvider,
      Provider<ProgramCardAdapter> programCardAdapterProvider,
      Provider<ChannelCardAdapter> channelCardAdapterProvider) {
    return new HomeScreenSectionAdapter(partnerLogoAdapterProvider, programCardAdapterProvider, channelCardAdapterProvider);
  }
}
