/*
 * Declares the application-wide Dagger component. It pulls twelve modules, covering API,
 * configuration, player, preferences, repositories, resources and view models, into one @Singleton
 * graph. BaseApplication holds the instance, and ComponentUtil reaches it through
 * BaseApplication.getComponent(). The inject methods fill @Inject members of objects that are
 * created outside Dagger, such as the application, receivers, fragments and some repositories. The
 * two factory methods start activity-level subcomponents that share this graph.
 */
package cz.garrolix.android.dependencies;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.NetworkChangeReceiver;
import cz.garrolix.android.auth.StvAccountAuthenticator;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;
import cz.garrolix.android.dependencies.modules.AndroidModule;
import cz.garrolix.android.dependencies.modules.ApiModule;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule;
import cz.garrolix.android.dependencies.modules.ConfigModule;
import cz.garrolix.android.dependencies.modules.NetInfoModule;
import cz.garrolix.android.dependencies.modules.PlayerModule;
import cz.garrolix.android.dependencies.modules.PreferencesModule;
import cz.garrolix.android.dependencies.modules.RepositoryModule;
import cz.garrolix.android.dependencies.modules.ResourcesModule;
import cz.garrolix.android.dependencies.modules.UtilitiesModule;
import cz.garrolix.android.dependencies.modules.ViewModelModule;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.NotAllowedDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.mobile.core.repository.ShoppingRepository;
import cz.garrolix.android.mobile.media.player.ChromecastPlayer;
import cz.garrolix.android.mobile.vod.repository.VodRepository;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.ui.VideoControllerView;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        AndroidModule.class,
        ApiModule.class,
        ConfigModule.class,
        ConfigInfoModule.class,
        PlayerModule.class,
        PreferencesModule.class,
        RepositoryModule.class,
        ResourcesModule.class,
        UtilitiesModule.class,
        NetInfoModule.class,
        ViewModelModule.class,
})
public interface ApplicationComponent {
    // BaseApplication is injected by the component it holds, so the component must be built before
    // this call.
    void inject(BaseApplication app);

    void inject(StvAccountAuthenticator o);

    void inject(NetworkChangeReceiver receiver);

    void inject(LoginFragment o);

    void inject(SettingsFragment o);

    void inject(NotAllowedDialogFragment f);

    void inject(ConfirmUnpairDialogFragment f);

    void inject(PinDialogFragment o);

    void inject(ModernMediaController o);

    // Repositories listed here get only field or method injection; whoever constructs them must
    // call this before using injected members.
    void inject(ShoppingRepository repository);

    void inject(VideoControllerView o);

    void inject(ChromecastPlayer o);

    void inject(VodRepository o);

    void inject(LoginRepository o);

    // ActivityNativeModule is absent from the @Component module list because it is built with an
    // Activity. Each call returns a new subcomponent that still shares this component's
    // singletons.
    ActivityNativeSubcomponent newActivityNativeSubcomponent(ActivityNativeModule activityModule);

    // Works the same way for AppCompatActivity hosts; ComponentUtil constructs the ActivityModule
    // argument.
    ActivitySubcomponent newActivitySubcomponent(ActivityModule activityModule);
}
