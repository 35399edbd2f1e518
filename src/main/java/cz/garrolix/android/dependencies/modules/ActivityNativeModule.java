/*
 * Dagger module built around a plain android.app.Activity rather than an AppCompatActivity. It
 * binds only the activity, its layout inflater and an @Named("activity") StyledResourceProvider,
 * with no fragment manager or view models.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Activity;
import android.view.LayoutInflater;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ActivityNativeModule {
    private final Activity mActivity;

    public ActivityNativeModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }

    @Provides
    LayoutInflater provideLayoutInflater(Activity activity) {
        return activity.getLayoutInflater();
    }

    @Named("activity")
    @Provides
    StyledResourceProvider provideActivityStyledResourceProvider() {
        return new StyledResourceProvider(mActivity);
    }
}
