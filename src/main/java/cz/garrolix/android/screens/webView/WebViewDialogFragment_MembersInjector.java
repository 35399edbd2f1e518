/*
 * Fills a WebViewDialogFragment's three @Inject fields from providers handed in at construction.
 * injectMembers stores the presenter provider itself but resolves the bus and the scheduled task
 * once, so the fragment can build presenters later while holding a single bus and task. The static
 * inject methods each set one field directly.
 */
package cz.garrolix.android.screens.webView;

import cz.garrolix.android.mobile.core.screens.WebViewPresenter;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.utils.ScheduledTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewDialogFragment_MembersInjector implements MembersInjector<WebViewDialogFragment> {
  private final Provider<WebViewPresenter> mPresenterProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<ScheduledTask> mChangeProgressTaskProvider;

  public WebViewDialogFragment_MembersInjector(Provider<WebViewPresenter> mPresenterProvider,
      Provider<MainThreadBus> mBusProvider, Provider<ScheduledTask> mChangeProgressTaskProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mBusProvider = mBusProvider;
    this.mChangeProgressTaskProvider = mChangeProgressTaskProvider;
  }

  public static MembersInjector<WebViewDialogFragment> create(
      Provider<WebViewPresenter> mPresenterProvider, Provider<MainThreadBus> mBusProvider, 
      Provider<ScheduledTask> mChangeProgressTaskProvider) {
    return new WebViewDialogFragment_MembersInjector(mPresenterProvider, mBusProvider, mChangeProgressTaskProvider);
  }

  @Override
  public void injectMembers(WebViewDialogFragment instance) {
    // The provider, not a presenter, is stored; createPresenter calls get() on it later.
    instance.mPresenterProvider = mPresenterProvider;
    // get() runs at injection time, so the fragment keeps whatever instance the provider gives at
    // this moment.
    instance.mBus = mBusProvider.get();
    instance.mChangeProgressTask = mChangeProgressTaskProvider.get();
  }

  public static void injectMPresenterProvider(WebViewDialogFragment instance, Provider<WebViewPresenter> mPresenterProvider) {
    instance.mPresenterProvider = mPresenterProvider;
  }

  public static void injectMBus(WebViewDialogFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMChangeProgressTask(WebViewDialogFragment instance,
      ScheduledTask mChangeProgressTask) {
    instance.mChangeProgressTask = mChangeProgressTask;
  }
}
