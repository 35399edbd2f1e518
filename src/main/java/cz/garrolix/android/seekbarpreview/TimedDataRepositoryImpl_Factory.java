/*
 * Builds TimedDataRepositoryImpl instances for dependency injection. Each get() pulls an ApiCalls
 * and a ContentResolver from their providers and hands them to the constructor through
 * newInstance, so every call produces a new repository.
 */
package cz.garrolix.android.seekbarpreview;

import android.content.ContentResolver;

import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimedDataRepositoryImpl_Factory implements Factory<TimedDataRepositoryImpl> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public TimedDataRepositoryImpl_Factory(Provider<ApiCalls> mApiProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.mApiProvider = mApiProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public TimedDataRepositoryImpl get() {
    return newInstance(mApiProvider.get(), contentResolverProvider.get());
  }

  /**
   * Stores the providers only; they are not queried until get() is called.
   */
  public static TimedDataRepositoryImpl_Factory create(Provider<ApiCalls> mApiProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new TimedDataRepositoryImpl_Factory(mApiProvider, contentResolverProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static TimedDataRepositoryImpl newInstance(ApiCalls mApi,
      ContentResolver contentResolver) {
    return new TimedDataRepositoryImpl(mApi, contentResolver);
  }
}
