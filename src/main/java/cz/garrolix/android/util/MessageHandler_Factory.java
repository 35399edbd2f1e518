/*
 * Dagger factory that produces MessageHandler from a Resources provider and a ToastFactory
 * provider. get() resolves both on each call and builds a new instance through newInstance.
 * create() only wraps the two providers.
 */
package cz.garrolix.android.util;

import android.content.res.Resources;

import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageHandler_Factory implements Factory<MessageHandler> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  public MessageHandler_Factory(
      Provider<Resources> resourcesProvider, Provider<ToastFactory> toastFactoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.toastFactoryProvider = toastFactoryProvider;
  }

  @Override
  public MessageHandler get() {
    return newInstance(resourcesProvider.get(), toastFactoryProvider.get());
  }

  public static MessageHandler_Factory create(
      Provider<Resources> resourcesProvider, Provider<ToastFactory> toastFactoryProvider) {
    return new MessageHandler_Factory(resourcesProvider, toastFactoryProvider);
  }

  /**
   * Lets callers pass Resources and ToastFactory directly, skipping the providers.
   */
  public static MessageHandler newInstance(Resources resources, ToastFactory toastFactory) {
    return new MessageHandler(resources, toastFactory);
  }
}
