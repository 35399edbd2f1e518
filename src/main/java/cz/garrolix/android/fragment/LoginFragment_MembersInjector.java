/*
 * Fills the dependency fields of a LoginFragment from thirteen javax.inject Providers,
 * implementing Dagger's MembersInjector contract. The providers are stored at construction but not
 * queried then, so building the injector obtains no dependency objects. injectMembers asks each
 * provider for one value in a fixed order and passes it to a matching static setter, which writes
 * straight into a LoginFragment field. Those fields therefore have to be visible from this
 * package. Each static setter can also be called on its own to set a single field without an
 * injector instance.
 */
package cz.garrolix.android.fragment;

import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.mobile.core.account.AccountManagerUtil;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.util.LongClickListener;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.web.WebPageOpenUiHelper;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Each field holds a Provider rather than a value, so every injectMembers call fetches its
   * objects through get(). Whether get() returns a new object or a shared one depends on how the
   * provider was bound, not on this class.
   */
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  private final Provider<LongClickListener> mLoginLongClickListenerProvider;

  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  private final Provider<LoginRepository> mLoginRepositoryProvider;

  private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  /**
   * Stores the providers exactly as given, with no null checks. A null provider only shows up
   * later, as a NullPointerException when injectMembers calls get() on it. The parameter order
   * here is the order create passes them in.
   */
  public LoginFragment_MembersInjector(Provider<ApiCalls> mApiProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider, Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<LongClickListener> mLoginLongClickListenerProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<LoginRepository> mLoginRepositoryProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<AppPreferences> mAppPreferencesProvider) {
    this.mApiProvider = mApiProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mBusProvider = mBusProvider;
    this.mNetInfoProvider = mNetInfoProvider;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    this.mLoginLongClickListenerProvider = mLoginLongClickListenerProvider;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mLoginRepositoryProvider = mLoginRepositoryProvider;
    this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
  }

  /**
   * Static factory that passes its thirteen providers, in the same order, to the constructor. It
   * returns the result typed as the MembersInjector interface, so callers depend only on that
   * interface and not on this concrete class.
   */
  public static MembersInjector<LoginFragment> create(Provider<ApiCalls> mApiProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider, Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<LongClickListener> mLoginLongClickListenerProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider,
      Provider<LoginRepository> mLoginRepositoryProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<AppPreferences> mAppPreferencesProvider) {
    return new LoginFragment_MembersInjector(mApiProvider, mSharedPreferencesProvider, mBusProvider, mNetInfoProvider, mAccountPreferencesProvider, mAccountManagerUtilProvider, mInputMethodManagerProvider, mLoginLongClickListenerProvider, mFlavorCustomizationsProvider, mToastFactoryProvider, mLoginRepositoryProvider, mWebPageOpenUiHelperProvider, mAppPreferencesProvider);
  }

  /**
   * Calls get() on each provider once per call and assigns the result, from mApi down to
   * mAppPreferences. If one get() throws, the fields before it are already set and the fields
   * after it keep their previous values. Calling this twice on the same fragment overwrites every
   * field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectMApi(instance, mApiProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMNetInfo(instance, mNetInfoProvider.get());
    injectMAccountPreferences(instance, mAccountPreferencesProvider.get());
    injectMAccountManagerUtil(instance, mAccountManagerUtilProvider.get());
    injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
    // The bound type is the general LongClickListener, and it is stored in the field named
    // mLoginLongClickListener. The fragment receives whichever LongClickListener this provider
    // supplies.
    injectMLoginLongClickListener(instance, mLoginLongClickListenerProvider.get());
    injectMFlavorCustomizations(instance, mFlavorCustomizationsProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMLoginRepository(instance, mLoginRepositoryProvider.get());
    injectMWebPageOpenUiHelper(instance, mWebPageOpenUiHelperProvider.get());
    injectMAppPreferences(instance, mAppPreferencesProvider.get());
  }

  /**
   * Assigns the value directly to the fragment's field, without a null check, so passing null
   * leaves the field null. The twelve static setters below work the same way, one per field, and
   * each can be called by itself.
   */
  public static void injectMApi(LoginFragment instance, ApiCalls mApi) {
    instance.mApi = mApi;
  }

  public static void injectMSharedPreferences(LoginFragment instance,
      SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMBus(LoginFragment instance, MainThreadBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMNetInfo(LoginFragment instance, NetInfo mNetInfo) {
    instance.mNetInfo = mNetInfo;
  }

  public static void injectMAccountPreferences(LoginFragment instance,
      AccountPreferences mAccountPreferences) {
    instance.mAccountPreferences = mAccountPreferences;
  }

  public static void injectMAccountManagerUtil(LoginFragment instance,
      AccountManagerUtil mAccountManagerUtil) {
    instance.mAccountManagerUtil = mAccountManagerUtil;
  }

  public static void injectMInputMethodManager(LoginFragment instance,
      InputMethodManager mInputMethodManager) {
    instance.mInputMethodManager = mInputMethodManager;
  }

  public static void injectMLoginLongClickListener(LoginFragment instance,
      LongClickListener mLoginLongClickListener) {
    instance.mLoginLongClickListener = mLoginLongClickListener;
  }

  public static void injectMFlavorCustomizations(LoginFragment instance,
      FlavorCustomizations mFlavorCustomizations) {
    instance.mFlavorCustomizations = mFlavorCustomizations;
  }

  public static void injectMToastFactory(LoginFragment instance, ToastFactory mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  public static void injectMLoginRepository(LoginFragment instance,
      LoginRepository mLoginRepository) {
    instance.mLoginRepository = mLoginRepository;
  }

  public static void injectMWebPageOpenUiHelper(LoginFragment instance,
      WebPageOpenUiHelper mWebPageOpenUiHelper) {
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelper;
  }

  /**
   * Last setter in the injectMembers order, so this field is assigned only after all twelve
   * earlier get() calls have returned without throwing.
   */
  public static void injectMAppPreferences(LoginFragment instance, AppPreferences mAppPreferences) {
    instance.mAppPreferences = mAppPreferences;
  }
}
