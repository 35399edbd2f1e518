/*
 * Declares the bindings that let the dependency graph hand out a view model factory and build each
 * listed view model. The factory binding exposes the map-backed factory under the general factory
 * interface. Each keyed binding adds one entry, keyed by the class in its annotation, to the
 * class-to-provider map that the factory reads.
 */
package cz.garrolix.android.dependencies.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.dependencies.ViewModelFactory
import cz.garrolix.android.dependencies.ViewModelKey
import cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel
import cz.garrolix.android.mobile.vod.viewmodels.VodEntryViewModel
import cz.garrolix.android.screens.home.HomeScreenViewModel
import cz.garrolix.android.screens.video.VideoViewModel
import cz.garrolix.android.screens.vod.shopping.OrderCompleteViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * ViewModel module.
 */
@Suppress("unused")
@Module
internal abstract class ViewModelModule {

    /**
     * Code that injects ViewModelProvider.Factory, such as the main activity provider, receives
     * the map-backed factory through this binding.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The annotation's class must match the bound type, because the factory looks entries up by
     * the exact class the caller requests.
     */
    @Binds
    @ViewModelKey(HomeScreenViewModel::class)
    @IntoMap
    internal abstract fun homeScreenViewModel(viewModel: HomeScreenViewModel): ViewModel

    @Binds
    @ViewModelKey(MainActivityViewModel::class)
    @IntoMap
    internal abstract fun mainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @ViewModelKey(OrderCompleteViewModel::class)
    @IntoMap
    internal abstract fun orderCompleteViewModel(viewModel: OrderCompleteViewModel): ViewModel

    @Binds
    @ViewModelKey(VideoViewModel::class)
    @IntoMap
    internal abstract fun videoViewModel(viewModel: VideoViewModel): ViewModel

    @Binds
    @ViewModelKey(VodEntriesViewModel::class)
    @IntoMap
    internal abstract fun vodEntriesViewModel(viewModel: VodEntriesViewModel): ViewModel

    /**
     * A new view model needs one more method of this shape, or the factory finds no provider for
     * it.
     */
    @Binds
    @ViewModelKey(VodEntryViewModel::class)
    @IntoMap
    internal abstract fun vodEntryViewModel(viewModel: VodEntryViewModel): ViewModel
}
