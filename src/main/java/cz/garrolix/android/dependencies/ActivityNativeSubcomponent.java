/*
 * Declares a Dagger subcomponent built around an ActivityNativeModule that fills injected members
 * of four fragments and LoginActivity. ComponentUtil creates one per call from an Activity or from
 * either Fragment type.
 */
package cz.garrolix.android.dependencies;

import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ActivityNativeModule.class)
public interface ActivityNativeSubcomponent {
    void inject(ChannelsDrawerFragment f);

    void inject(ApiDialogFragment f);

    void inject(ProgramsDrawerFragment f);

    void inject(MobileDataDialogFragment f);

    void inject(LoginActivity a);
}
