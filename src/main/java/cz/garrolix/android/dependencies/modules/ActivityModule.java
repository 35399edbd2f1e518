/*
 * Dagger module whose bindings come from the one AppCompatActivity passed to its constructor: the
 * activity, its layout inflater, its fragment manager, an @Named("activity")
 * StyledResourceProvider, and two view models qualified @Named("fromProvider"). Methods that take
 * an AppCompatActivity parameter receive it back through provideActivity, so they all use the
 * constructor's activity.
 */
package cz.garrolix.android.dependencies.modules;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import cz.garrolix.android.activity.MainActivityViewModel;
import cz.garrolix.android.dependencies.ViewModelFactory;
import cz.garrolix.android.mobile.core.util.StyledResourceProvider;
import cz.garrolix.android.mobile.vod.viewmodels.VodEntryViewModel;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ActivityModule {
    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    AppCompatActivity provideActivity() {
        return mActivity;
    }

    @Provides
    LayoutInflater provideLayoutInflater(AppCompatActivity activity) {
        return activity.getLayoutInflater();
    }

    @Named("activity")
    @Provides
    StyledResourceProvider provideActivityStyledResourceProvider() {
        return new StyledResourceProvider(mActivity);
    }

    @Provides
    FragmentManager provideFragmentManager(AppCompatActivity activity) {
        return activity.getSupportFragmentManager();
    }

    @Named("fromProvider")
    @Provides
    MainActivityViewModel provideMainActivityViewModel(AppCompatActivity activity, ViewModelFactory viewModelFactory) {
        // ViewModelProviders looks the view model up in the activity's ViewModelStore and calls
        // the factory only when none is stored, so repeated injections within one activity get the
        // same instance.
        return ViewModelProviders.of(activity, viewModelFactory).get(MainActivityViewModel.class);
    }

    @Named("fromProvider")
    @Provides
    VodEntryViewModel provideVodEntryViewModel(Fragment fragment, ViewModelFactory viewModelFactory) {
        // Scoped to the fragment rather than the activity, so each fragment gets its own
        // VodEntryViewModel; the Fragment argument must be bound by the component that installs
        // this module.
        return ViewModelProviders.of(fragment, viewModelFactory).get(VodEntryViewModel.class);
    }
}
