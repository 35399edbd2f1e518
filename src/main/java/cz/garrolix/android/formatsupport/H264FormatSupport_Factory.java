/*
 * Dagger factory that builds H264FormatSupport from a MediaCodecListProvider. create wraps the
 * provider, get reads it on each call, and newInstance runs the constructor with the value
 * directly.
 */
package cz.garrolix.android.formatsupport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H264FormatSupport_Factory implements Factory<H264FormatSupport> {
  private final Provider<MediaCodecListProvider> mediaCodecListProvider;

  public H264FormatSupport_Factory(Provider<MediaCodecListProvider> mediaCodecListProvider) {
    this.mediaCodecListProvider = mediaCodecListProvider;
  }

  @Override
  public H264FormatSupport get() {
    return newInstance(mediaCodecListProvider.get());
  }

  public static H264FormatSupport_Factory create(
      Provider<MediaCodecListProvider> mediaCodecListProvider) {
    return new H264FormatSupport_Factory(mediaCodecListProvider);
  }

  /**
   * Usable without Dagger, for example to pass a fixed source of codec lists.
   */
  public static H264FormatSupport newInstance(MediaCodecListProvider mediaCodecListProvider) {
    return new H264FormatSupport(mediaCodecListProvider);
  }
}
