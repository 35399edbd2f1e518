/*
 * Dagger factory for H265FormatSupport, taking its MediaCodecListProvider from a provider. get
 * reads the provider and calls newInstance. Each call builds a new checker with its own unloaded
 * decoder cache, so the cached list is shared only while the same instance is reused.
 */
package cz.garrolix.android.formatsupport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H265FormatSupport_Factory implements Factory<H265FormatSupport> {
  private final Provider<MediaCodecListProvider> mediaCodecListProvider;

  public H265FormatSupport_Factory(Provider<MediaCodecListProvider> mediaCodecListProvider) {
    this.mediaCodecListProvider = mediaCodecListProvider;
  }

  @Override
  public H265FormatSupport get() {
    return newInstance(mediaCodecListProvider.get());
  }

  public static H265FormatSupport_Factory create(
      Provider<MediaCodecListProvider> mediaCodecListProvider) {
    return new H265FormatSupport_Factory(mediaCodecListProvider);
  }

  public static H265FormatSupport newInstance(MediaCodecListProvider mediaCodecListProvider) {
    return new H265FormatSupport(mediaCodecListProvider);
  }
}
