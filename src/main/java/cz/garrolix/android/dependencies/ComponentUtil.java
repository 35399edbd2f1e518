/*
 * Finds the ApplicationComponent from any Android context holder and starts activity subcomponents
 * from it. Every path casts the Application to BaseApplication and calls getComponent(), so the
 * app must run with BaseApplication as its Application class or a ClassCastException follows.
 * Fragment overloads route through the host activity. The fragment must therefore be attached,
 * because getActivity() returns null otherwise. Each subcomponent getter builds a new module and
 * subcomponent, so two calls never share activity-level instances.
 */
package cz.garrolix.android.dependencies;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;

public class ComponentUtil {

    public static ApplicationComponent getApplicationComponent(Activity activity) {
        return ((BaseApplication) activity.getApplication()).getComponent();
    }

    /**
     * getActivity() on android.app.Fragment returns an Activity, so this resolves to the Activity
     * overload.
     */
    public static ApplicationComponent getApplicationComponent(Fragment fragment) {
        return getApplicationComponent(fragment.getActivity());
    }

    public static ActivityNativeSubcomponent getActivityNativeSubcomponent(Activity activity) {
        return getApplicationComponent(activity)
                .newActivityNativeSubcomponent(new ActivityNativeModule(activity));
    }

    public static ActivityNativeSubcomponent getActivityNativeSubcomponent(Fragment fragment) {
        return getApplicationComponent(fragment)
                .newActivityNativeSubcomponent(new ActivityNativeModule(fragment.getActivity()));
    }

    /**
     * Builds ActivityNativeModule from FragmentActivity, which still satisfies its Activity
     * parameter.
     */
    public static ActivityNativeSubcomponent getActivityNativeSubcomponent(
            androidx.fragment.app.Fragment fragment) {
        return getApplicationComponent(fragment)
                .newActivityNativeSubcomponent(new ActivityNativeModule(fragment.getActivity()));
    }

    public static ApplicationComponent getApplicationComponent(FragmentActivity activity) {
        return ((BaseApplication) activity.getApplication()).getComponent();
    }

    /**
     * getActivity() on the androidx Fragment is typed FragmentActivity, so this resolves to the
     * FragmentActivity overload.
     */
    public static ApplicationComponent getApplicationComponent(
            androidx.fragment.app.Fragment fragment) {
        return getApplicationComponent(fragment.getActivity());
    }

    public static ActivitySubcomponent getActivitySubcomponent(AppCompatActivity activity) {
        return getApplicationComponent(activity).newActivitySubcomponent(new ActivityModule(activity));
    }

    public static ActivitySubcomponent getActivitySubcomponent(androidx.fragment.app.Fragment fragment) {
        // The host is cast to AppCompatActivity for ActivityModule; a plain FragmentActivity host
        // throws ClassCastException here.
        return getApplicationComponent(fragment).newActivitySubcomponent(new ActivityModule((AppCompatActivity) fragment.getActivity()));
    }

    public static ApplicationComponent getApplicationComponent(Context context) {
        // Goes through getApplicationContext(), so it works from any Context, including one that
        // is not an Activity or Service.
        return ((BaseApplication) context.getApplicationContext()).getComponent();
    }

    public static ApplicationComponent getApplicationComponent(AppCompatActivity activity) {
        return ((BaseApplication) activity.getApplication()).getComponent();
    }

    /**
     * Services expose getApplication() directly, so no context lookup is needed.
     */
    public static ApplicationComponent getApplicationComponent(Service service) {
        return ((BaseApplication) service.getApplication()).getComponent();
    }
}
