/*
 * Fills the four injectable fields of a ProgramsDrawerFragment from providers handed in when this
 * object is built. The constructor or create keeps the providers, and injectMembers later calls
 * get() on each one in turn and passes the value to a static setter that writes the matching field
 * directly. The public static setters can also be called alone to set a single field.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.adapter.ProgramAdapter;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ProgramsDrawerFragment_MembersInjector implements MembersInjector<ProgramsDrawerFragment> {
    /**
     * Providers are stored rather than their values; get() runs at injection time, so what each
     * fragment receives depends on the provider's own scoping.
     */
    private final Provider<ApiCalls> mApiProvider;

    private final Provider<ProgramAdapter> mAdapterProvider;

    private final Provider<MainThreadBus> mBusProvider;

    private final Provider<StyledResourceProvider> mStyledResourceProvider;

    public ProgramsDrawerFragment_MembersInjector(Provider<ApiCalls> mApiProvider,
                                                  Provider<ProgramAdapter> mAdapterProvider,
                                                  Provider<MainThreadBus> mBusProvider,
                                                  Provider<StyledResourceProvider> mStyledResourceProvider) {
        this.mApiProvider = mApiProvider;
        this.mAdapterProvider = mAdapterProvider;
        this.mBusProvider = mBusProvider;
        this.mStyledResourceProvider = mStyledResourceProvider;
    }

    /**
     * Same as the constructor; no argument is checked, so a null provider only fails once
     * injectMembers calls get() on it.
     */
    public static MembersInjector<ProgramsDrawerFragment> create(Provider<ApiCalls> mApiProvider,
                                                                 Provider<ProgramAdapter> mAdapterProvider,
                                                                 Provider<MainThreadBus> mBusProvider,
                                                                 Provider<StyledResourceProvider> mStyledResourceProvider) {
        return new ProgramsDrawerFragment_MembersInjector(mApiProvider, mAdapterProvider, mBusProvider, mStyledResourceProvider);
    }

    @Override
    public void injectMembers(ProgramsDrawerFragment instance) {
        // Fields are written in this order; if a provider throws, injection stops and the later
        // fields keep their previous values.
        injectMApi(instance, mApiProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectMStyledResourceProvider(instance, mStyledResourceProvider.get());
    }

    public static void injectMApi(ProgramsDrawerFragment instance, ApiCalls mApi) {
        // The field is written directly, so it must not be private in ProgramsDrawerFragment, and
        // this class has to stay in the same package.
        instance.mApi = mApi;
    }

    public static void injectMAdapter(ProgramsDrawerFragment instance, ProgramAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }

    public static void injectMBus(ProgramsDrawerFragment instance, MainThreadBus mBus) {
        instance.mBus = mBus;
    }

    /**
     * The qualifier records that this field takes the activity-named StyledResourceProvider
     * binding, not any other binding of that type.
     */
    @Named("activity")
    public static void injectMStyledResourceProvider(ProgramsDrawerFragment instance,
            StyledResourceProvider mStyledResourceProvider) {
        instance.mStyledResourceProvider = mStyledResourceProvider;
    }
}
