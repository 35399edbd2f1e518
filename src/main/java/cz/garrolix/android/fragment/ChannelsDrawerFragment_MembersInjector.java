/*
 * Fills twelve package-private fields of ChannelsDrawerFragment, one Provider per field. These are
 * adapters, the input method manager, the API client, the main-thread bus, preferences, flavor
 * customizations, network info, the drawer-hiding task and Picasso. create and the constructor
 * only store the providers. No value is fetched until injectMembers calls get() on each one, in
 * declaration order, and assigns the result through the matching static setter. Each static setter
 * can also be called on its own, to set a single field from an instance the caller already has.
 */
package cz.garrolix.android.fragment;

import android.view.inputmethod.InputMethodManager;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.adapter.PvrAdapter;
import cz.garrolix.android.adapter.SearchAdapter;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodCategoryTextListAdapter;
import cz.garrolix.android.utils.ScheduledTask;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelsDrawerFragment_MembersInjector implements MembersInjector<ChannelsDrawerFragment> {
  // Unlike the other fields, this one has no "Provider" suffix, yet it still holds the Provider;
  // the fragment field of the same name receives the StyledResourceProvider it yields.
  private final Provider<StyledResourceProvider> mStyledResourceProvider;

  private final Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider;

  private final Provider<SearchAdapter> mSearchAdapterProvider;

  private final Provider<PvrAdapter> mPvrAdapterProvider;

  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  private final Provider<ApiCalls> mApiProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  // Supplies the value for the fragment's mHideDrawersTask; the field name differs from its
  // ScheduledTask type.
  private final Provider<ScheduledTask> mHideDrawersTaskProvider;

  private final Provider<Picasso> mPicassoProvider;

  // All twelve parameter types differ, so passing providers in the wrong order fails to compile
  // and cannot silently cross-wire fields.
  public ChannelsDrawerFragment_MembersInjector(
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider,
      Provider<SearchAdapter> mSearchAdapterProvider, Provider<PvrAdapter> mPvrAdapterProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider, Provider<ApiCalls> mApiProvider,
      Provider<MainThreadBus> mBusProvider, Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<NetInfo> mNetInfoProvider, Provider<ScheduledTask> mHideDrawersTaskProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mStyledResourceProvider = mStyledResourceProvider;
    this.mVodCategoryTextListAdapterProvider = mVodCategoryTextListAdapterProvider;
    this.mSearchAdapterProvider = mSearchAdapterProvider;
    this.mPvrAdapterProvider = mPvrAdapterProvider;
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    this.mApiProvider = mApiProvider;
    this.mBusProvider = mBusProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mHideDrawersTaskProvider = mHideDrawersTaskProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<ChannelsDrawerFragment> create(
      Provider<StyledResourceProvider> mStyledResourceProvider,
      Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider,
      Provider<SearchAdapter> mSearchAdapterProvider, Provider<PvrAdapter> mPvrAdapterProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider, Provider<ApiCalls> mApiProvider,
      Provider<MainThreadBus> mBusProvider, Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<NetInfo> mNetInfoProvider, Provider<ScheduledTask> mHideDrawersTaskProvider,
      Provider<Picasso> mPicassoProvider) {
    // Adds nothing beyond the constructor; it exists so callers can obtain the injector through a
    // static factory.
    return new ChannelsDrawerFragment_MembersInjector(mStyledResourceProvider, mVodCategoryTextListAdapterProvider, mSearchAdapterProvider, mPvrAdapterProvider, mInputMethodManagerProvider, mApiProvider, mBusProvider, mAppPreferencesProvider, mFlavorCustomizationsProvider, mNetInfoProvider, mHideDrawersTaskProvider, mPicassoProvider);
  }

  // Each injection fetches a fresh result from every provider. Whether that is a new object or a
  // shared one depends on how the binding is scoped. If any get() throws, the fields after it in
  // this order stay unassigned.
  @Override
  public void injectMembers(ChannelsDrawerFragment instance) {
    injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
    injectMVodCategoryTextListAdapter(instance, mVodCategoryTextListAdapterProvider.get());
    injectMSearchAdapter(instance, mSearchAdapterProvider.get());
    injectMPvrAdapter(instance, mPvrAdapterProvider.get());
    injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
    injectMApi(instance, mApiProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
    injectMFlavorCustomizations(instance, mFlavorCustomizationsProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMHideDrawersTask(instance, mHideDrawersTaskProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  // Writes straight to the field, so the field must stay non-private and in this package.
  public static void injectMStyledResourceProvider(ChannelsDrawerFragment instance,
      StyledResourceProvider mStyledResourceProvider) {
    instance.mStyledResourceProvider = mStyledResourceProvider;
  }

  public static void injectMVodCategoryTextListAdapter(ChannelsDrawerFragment instance,
      VodCategoryTextListAdapter mVodCategoryTextListAdapter) {
    instance.mVodCategoryTextListAdapter = mVodCategoryTextListAdapter;
  }

  public static void injectMSearchAdapter(ChannelsDrawerFragment instance,
      SearchAdapter mSearchAdapter) {
    instance.mSearchAdapter = mSearchAdapter;
  }

  public static void injectMPvrAdapter(ChannelsDrawerFragment instance, PvrAdapter mPvrAdapter) {
    instance.mPvrAdapter = mPvrAdapter;
  }

  public static void injectMInputMethodManager(ChannelsDrawerFragment instance,
      InputMethodManager mInputMethodManager) {
    instance.mInputMethodManager = mInputMethodManager;
  }

  // Sets the API client the fragment uses for its calls.
  public static void injectMApi(ChannelsDrawerFragment instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  // Only assigns the bus; registering or unregistering on it is left to the fragment.
  public static void injectMBus(ChannelsDrawerFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMAppPreferences(ChannelsDrawerFragment instance,
      AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }

  public static void injectMFlavorCustomizations(ChannelsDrawerFragment instance,
      FlavorCustomizations mFlavorCustomizations) {
    instance.mFlavorCustomizations = mFlavorCustomizations;
  }

  public static void injectMNetInfo(ChannelsDrawerFragment instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  public static void injectMHideDrawersTask(ChannelsDrawerFragment instance,
      ScheduledTask mHideDrawersTask) {
    instance.mHideDrawersTask = mHideDrawersTask;
  }

  public static void injectMPicasso(ChannelsDrawerFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
