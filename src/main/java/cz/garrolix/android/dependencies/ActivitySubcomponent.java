/*
 * Declares the Dagger subcomponent for screens hosted in an AppCompatActivity. It combines
 * ActivityModule, built with the host activity, and ScreenModule. As a subcomponent it can also
 * use the bindings of ApplicationComponent's modules. Callers get an instance from
 * ComponentUtil.getActivitySubcomponent, and each call yields a new one. They then pass themselves
 * to the matching inject overload.
 */
package cz.garrolix.android.dependencies;

import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.DebugActivity;
import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.activity.OAuthLinkingActivity;
import cz.garrolix.android.activity.SettingsActivity;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ScreenModule;
import cz.garrolix.android.fragment.CrashDialogFragment;
import cz.garrolix.android.fragment.EpisodesDrawerFragment;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.ProgramDialogFragment;
import cz.garrolix.android.screens.home.HomeScreenFragment;
import cz.garrolix.android.screens.home.old.HomeContentFragment;
import cz.garrolix.android.screens.video.VideoFragment;
import cz.garrolix.android.screens.vod.shopping.OrderStatusFragment;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemChannelsTabFragment;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemFragment;
import cz.garrolix.android.screens.vod.shopping.VodShoppingItemsFragment;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment;
import cz.garrolix.android.screens.webView.WebViewDialogFragment;

import dagger.Subcomponent;

/**
 * ActivityModule needs the activity, so it is passed in at creation through
 * ApplicationComponent.newActivitySubcomponent. ScreenModule is not passed in and is left to
 * Dagger to provide.
 */
@Subcomponent(modules = {
        ActivityModule.class,
        ScreenModule.class,
})
public interface ActivitySubcomponent {
    // Dagger picks the overload by the argument's static type. An instance passed as one of these
    // declared types gets only the members that type declares injected, not those added by a
    // subclass.
    void inject(MainActivity activity);
    void inject(SettingsActivity activity);
    void inject(DebugActivity activity);
    void inject(ApiUrlActivity activity);
    void inject(AboutActivity activity);
    void inject(EntryActivity activity);
    void inject(OAuthLinkingActivity activity);
    // Each fragment needs its own overload here; one not listed cannot be injected through this
    // subcomponent.
    void inject(ProgramDialogFragment f);
    void inject(CrashDialogFragment f);
    void inject(EpisodesDrawerFragment f);
    void inject(HomeScreenFragment f);
    void inject(HomeContentFragment f);
    void inject(VideoFragment f);
    void inject(VodEntryFragment f);
    void inject(VodEntriesFragment f);
    void inject(VodAllCategoriesEntriesFragment f);
    void inject(OrderStatusFragment f);
    void inject(VodShoppingItemFragment f);
    void inject(VodShoppingItemsFragment f);
    void inject(VodShoppingItemChannelsTabFragment f);
    void inject(NewEpgFragment f);
    void inject(WebViewDialogFragment f);
}
