/*
 * Fills the fourteen injectable fields of a SettingsFragment from providers given when this object
 * is built. The constructor or create keeps the providers, and injectMembers calls get() on each
 * one in a fixed order and passes the value to a static setter that writes the field directly. Two
 * fields are plain strings told apart only by their qualifier names, so the two String providers
 * must be passed in the right positions; swapping them still compiles but puts the mobile data
 * warning key where the orientation key belongs.
 */
package cz.garrolix.android.fragment;

import android.content.Context;
import android.content.res.Resources;

import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.ConfigUtil;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ApiCalls> mApiProvider;

    private final Provider<ApiWrapper> mApiWrapperProvider;

    private final Provider<Security> mSecurityProvider;

    private final Provider<MainThreadBus> mBusProvider;

    private final Provider<Resources> mResourcesProvider;

    private final Provider<Context> mContextProvider;

    private final Provider<ToastFactory> mToastFactoryProvider;

    private final Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider;

    private final Provider<FormatSupport> mFormatSupportProvider;

    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<RestartWrapper> mRestartWrapperProvider;

    private final Provider<ConfigUtil> mConfigUtilProvider;

    /**
     * Both String providers share one type, so only their position in the argument list tells them
     * apart; this one supplies the key that onSharedPreferenceChanged checks before showing the
     * mobile data warning toast.
     */
    private final Provider<String> mMobileDataWarningsKeyStrProvider;

    /**
     * Supplies the key that updatePreference matches to show the orientation list's chosen entry
     * as its summary.
     */
    private final Provider<String> mScreenOrientationKeyStrProvider;

    /**
     * Only stores the providers; no value is produced until injectMembers runs.
     */
    public SettingsFragment_MembersInjector(Provider<ApiCalls> mApiProvider,
            Provider<ApiWrapper> mApiWrapperProvider, Provider<Security> mSecurityProvider,
            Provider<MainThreadBus> mBusProvider, Provider<Resources> mResourcesProvider,
            Provider<Context> mContextProvider, Provider<ToastFactory> mToastFactoryProvider,
            Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
            Provider<FormatSupport> mFormatSupportProvider,
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<RestartWrapper> mRestartWrapperProvider,
            Provider<ConfigUtil> mConfigUtilProvider,
            Provider<String> mMobileDataWarningsKeyStrProvider,
            Provider<String> mScreenOrientationKeyStrProvider) {
        this.mApiProvider = mApiProvider;
        this.mApiWrapperProvider = mApiWrapperProvider;
        this.mSecurityProvider = mSecurityProvider;
        this.mBusProvider = mBusProvider;
        this.mResourcesProvider = mResourcesProvider;
        this.mContextProvider = mContextProvider;
        this.mToastFactoryProvider = mToastFactoryProvider;
        this.mCapabilitiesInfoUtilProvider = mCapabilitiesInfoUtilProvider;
        this.mFormatSupportProvider = mFormatSupportProvider;
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mRestartWrapperProvider = mRestartWrapperProvider;
        this.mConfigUtilProvider = mConfigUtilProvider;
        this.mMobileDataWarningsKeyStrProvider = mMobileDataWarningsKeyStrProvider;
        this.mScreenOrientationKeyStrProvider = mScreenOrientationKeyStrProvider;
    }

    /**
     * Same as the constructor; the argument order must match it exactly, above all for the two
     * String providers.
     */
    public static MembersInjector<SettingsFragment> create(Provider<ApiCalls> mApiProvider,
            Provider<ApiWrapper> mApiWrapperProvider, Provider<Security> mSecurityProvider,
            Provider<MainThreadBus> mBusProvider, Provider<Resources> mResourcesProvider,
            Provider<Context> mContextProvider, Provider<ToastFactory> mToastFactoryProvider,
            Provider<CapabilitiesInfoUtil> mCapabilitiesInfoUtilProvider,
            Provider<FormatSupport> mFormatSupportProvider,
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<RestartWrapper> mRestartWrapperProvider,
            Provider<ConfigUtil> mConfigUtilProvider,
            Provider<String> mMobileDataWarningsKeyStrProvider,
            Provider<String> mScreenOrientationKeyStrProvider) {
        return new SettingsFragment_MembersInjector(mApiProvider, mApiWrapperProvider, mSecurityProvider, mBusProvider, mResourcesProvider, mContextProvider, mToastFactoryProvider, mCapabilitiesInfoUtilProvider, mFormatSupportProvider, mAppPreferencesProvider, mRestartWrapperProvider, mConfigUtilProvider, mMobileDataWarningsKeyStrProvider, mScreenOrientationKeyStrProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Fields are written in this order; if a provider throws, the fields after it keep their
        // previous values.
        injectMApi(instance, mApiProvider.get());
        injectMApiWrapper(instance, mApiWrapperProvider.get());
        injectMSecurity(instance, mSecurityProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectMResources(instance, mResourcesProvider.get());
        injectMContext(instance, mContextProvider.get());
        injectMToastFactory(instance, mToastFactoryProvider.get());
        injectMCapabilitiesInfoUtil(instance, mCapabilitiesInfoUtilProvider.get());
        injectMFormatSupport(instance, mFormatSupportProvider.get());
        injectMAppPreferences(instance, mAppPreferencesProvider.get());
        injectMRestartWrapper(instance, mRestartWrapperProvider.get());
        injectMConfigUtil(instance, mConfigUtilProvider.get());
        // get() is called on every injection, so each injected fragment receives whatever the
        // providers return at that moment.
        injectMMobileDataWarningsKeyStr(instance, mMobileDataWarningsKeyStrProvider.get());
        injectMScreenOrientationKeyStr(instance, mScreenOrientationKeyStrProvider.get());
    }

    /**
     * Each static setter writes a field of SettingsFragment directly, so those fields must stay
     * non-private and this class must stay in the same package.
     */
    public static void injectMApi(SettingsFragment instance, ApiCalls mApi) {
        instance.mApi = mApi;
    }

    public static void injectMApiWrapper(SettingsFragment instance, ApiWrapper mApiWrapper) {
        instance.mApiWrapper = mApiWrapper;
    }

    public static void injectMSecurity(SettingsFragment instance, Security mSecurity) {
        instance.mSecurity = mSecurity;
    }

    public static void injectMBus(SettingsFragment instance, MainThreadBus mBus) {
        instance.mBus = mBus;
    }

    public static void injectMResources(SettingsFragment instance, Resources mResources) {
        // SettingsFragment reads the H.265 key and the restart dialog texts through this Resources
        // object.
        instance.mResources = mResources;
    }

    public static void injectMContext(SettingsFragment instance, Context mContext) {
        instance.mContext = mContext;
    }

    public static void injectMToastFactory(SettingsFragment instance, ToastFactory mToastFactory) {
        instance.mToastFactory = mToastFactory;
    }

    public static void injectMCapabilitiesInfoUtil(SettingsFragment instance,
            CapabilitiesInfoUtil mCapabilitiesInfoUtil) {
        instance.mCapabilitiesInfoUtil = mCapabilitiesInfoUtil;
    }

    public static void injectMFormatSupport(SettingsFragment instance, FormatSupport mFormatSupport) {
        // Supplies the decoder check behind the H.265 checkbox in setH265PreferenceStatus.
        instance.mFormatSupport = mFormatSupport;
    }

    public static void injectMAppPreferences(SettingsFragment instance,
            AppPreferences mAppPreferences) {
        // Receives false from setH265PreferenceStatus when the required H.265 profile is reported
        // unsupported.
        instance.mAppPreferences = mAppPreferences;
    }

    public static void injectMRestartWrapper(SettingsFragment instance,
            RestartWrapper mRestartWrapper) {
        // Its restart() runs when the restart dialog shown for an H.265 change is dismissed.
        instance.mRestartWrapper = mRestartWrapper;
    }

    public static void injectMConfigUtil(SettingsFragment instance, ConfigUtil mConfigUtil) {
        // Receives the changed preference key at the end of onSharedPreferenceChanged.
        instance.mConfigUtil = mConfigUtil;
    }

    /**
     * The qualifier names which String binding is meant; the same name sits on the matching field
     * in SettingsFragment.
     */
    @Named("mobileDataWarningsKeyStr")
    public static void injectMMobileDataWarningsKeyStr(SettingsFragment instance,
            String mMobileDataWarningsKeyStr) {
        instance.mMobileDataWarningsKeyStr = mMobileDataWarningsKeyStr;
    }

    /**
     * Matches the screenOrientationKeyStr qualifier on the field, keeping this string apart from
     * the mobile data warning key.
     */
    @Named("screenOrientationKeyStr")
    public static void injectMScreenOrientationKeyStr(SettingsFragment instance,
            String mScreenOrientationKeyStr) {
        instance.mScreenOrientationKeyStr = mScreenOrientationKeyStr;
    }
}
