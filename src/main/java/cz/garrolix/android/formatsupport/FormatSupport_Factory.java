/*
 * Dagger factory that assembles FormatSupport from an H264FormatSupport provider and an
 * H265FormatSupport provider. create wraps both providers, and get passes their values to
 * newInstance, which calls the constructor.
 */
package cz.garrolix.android.formatsupport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormatSupport_Factory implements Factory<FormatSupport> {
  private final Provider<H264FormatSupport> h264FormatSupportProvider;

  private final Provider<H265FormatSupport> h265FormatSupportProvider;

  public FormatSupport_Factory(Provider<H264FormatSupport> h264FormatSupportProvider,
      Provider<H265FormatSupport> h265FormatSupportProvider) {
    this.h264FormatSupportProvider = h264FormatSupportProvider;
    this.h265FormatSupportProvider = h265FormatSupportProvider;
  }

  @Override
  public FormatSupport get() {
    // H.264 comes first, then H.265, matching the constructor's parameter order. Swapping them
    // would not compile, since the two types differ.
    return newInstance(h264FormatSupportProvider.get(), h265FormatSupportProvider.get());
  }

  public static FormatSupport_Factory create(Provider<H264FormatSupport> h264FormatSupportProvider,
      Provider<H265FormatSupport> h265FormatSupportProvider) {
    return new FormatSupport_Factory(h264FormatSupportProvider, h265FormatSupportProvider);
  }

  public static FormatSupport newInstance(H264FormatSupport h264FormatSupport,
      H265FormatSupport h265FormatSupport) {
    return new FormatSupport(h264FormatSupport, h265FormatSupport);
  }
}
