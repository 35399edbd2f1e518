/*
 * Copies five dependencies from their providers into the package-visible fields of a
 * NewEpgFragment: the event bus, the API client, the Picasso image loader, a styled-resource
 * provider and a scheduled refresh task. The constructor and create() only store the providers.
 * Nothing is fetched until injectMembers runs, and then each provider is asked once per fragment
 * instance. The static per-field setters let other code assign a single field directly, without
 * going through a provider.
 */
package cz.garrolix.android.fragment;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Holds no fragment state of its own, so one injector can fill any number of fragments, one after
 * another.
 */
public final class NewEpgFragment_MembersInjector implements MembersInjector<NewEpgFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<ApiCalls> mApiProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<StyledResourceProvider> mStyledResourceProvider;

  private final Provider<ScheduledTask> mRefreshTaskProvider;

  public NewEpgFragment_MembersInjector(
      Provider<MainThreadBus> mBusProvider,
      Provider<ApiCalls> mApiProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<ScheduledTask> mRefreshTaskProvider) {
    this.mBusProvider = mBusProvider;
    this.mApiProvider = mApiProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mStyledResourceProvider = mStyledResourceProvider;
    this.mRefreshTaskProvider = mRefreshTaskProvider;
  }

  public static MembersInjector<NewEpgFragment> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<ApiCalls> mApiProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<ScheduledTask> mRefreshTaskProvider) {
    return new NewEpgFragment_MembersInjector(
        mBusProvider,
        mApiProvider,
        mPicassoProvider,
        mStyledResourceProvider,
        mRefreshTaskProvider);
  }

  /**
   * Fetches and assigns one field per provider, in declaration order. Each get() is made fresh per
   * call, so whether fragments share an instance depends only on how each provider is scoped.
   */
  @Override
  public void injectMembers(NewEpgFragment instance) {
    injectMBus(instance, mBusProvider.get());
    injectMApi(instance, mApiProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
    injectMRefreshTask(instance, mRefreshTaskProvider.get());
  }

  public static void injectMBus(NewEpgFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMApi(NewEpgFragment instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMPicasso(NewEpgFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  /**
   * The "activity" qualifier is kept on this setter to mark which StyledResourceProvider binding
   * this field receives.
   */
  @Named("activity")
  public static void injectMStyledResourceProvider(
      NewEpgFragment instance, StyledResourceProvider styledResourceProvider) {
    instance.mStyledResourceProvider = styledResourceProvider;
  }

  public static void injectMRefreshTask(
      NewEpgFragment instance, ScheduledTask refreshTask) {
    instance.mRefreshTask = refreshTask;
  }
}
