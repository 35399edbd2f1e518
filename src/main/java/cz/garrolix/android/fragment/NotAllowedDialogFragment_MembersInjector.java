/*
 * Supplies a NotAllowedDialogFragment with its resources, its web-page helper and the main-thread
 * bus, taken from three providers. The fragment calls it from onCreateDialog, before it reads any
 * of these fields. Each provider is queried only inside injectMembers, once per fragment passed
 * in. The static setters assign a single field directly.
 */
package cz.garrolix.android.fragment;

import android.content.res.Resources;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotAllowedDialogFragment_MembersInjector implements MembersInjector<NotAllowedDialogFragment> {
  private final Provider<Resources> mResourcesProvider;

  private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

  private final Provider<MainThreadBus> mBusProvider;

  /**
   * Only keeps the providers; no dependency is created at this point.
   */
  public NotAllowedDialogFragment_MembersInjector(
      Provider<Resources> mResourcesProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<MainThreadBus> mBusProvider) {
    this.mResourcesProvider = mResourcesProvider;
    this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<NotAllowedDialogFragment> create(
      Provider<Resources> mResourcesProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<MainThreadBus> mBusProvider) {
    return new NotAllowedDialogFragment_MembersInjector(
        mResourcesProvider, mWebPageOpenUiHelperProvider, mBusProvider);
  }

  /**
   * The three assignments are independent, so their order here does not matter. Each get() runs
   * again for every fragment injected.
   */
  @Override
  public void injectMembers(NotAllowedDialogFragment instance) {
    injectMResources(instance, mResourcesProvider.get());
    injectMWebPageOpenUiHelper(instance, mWebPageOpenUiHelperProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMResources(
      NotAllowedDialogFragment instance, Resources mResources) {
    instance.mResources = mResources;
  }

  public static void injectMWebPageOpenUiHelper(
      NotAllowedDialogFragment instance,
      WebPageOpenUiHelper mWebPageOpenUiHelper) {
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelper;
  }

  public static void injectMBus(
      NotAllowedDialogFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }
}
