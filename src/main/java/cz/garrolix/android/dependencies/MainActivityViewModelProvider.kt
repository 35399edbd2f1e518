/*
 * Fetches the main activity's view model through the injected factory, scoped to the activity
 * passed in.
 */
package cz.garrolix.android.dependencies

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import cz.garrolix.android.activity.MainActivityViewModel
import javax.inject.Inject

/**
 * [MainActivity] view model provider.
 */
class MainActivityViewModelProvider @Inject constructor(private val viewModelFactory: ViewModelProvider.Factory) {

    fun get(fragmentActivity: AppCompatActivity): MainActivityViewModel {
        // Repeated calls with the same activity return the instance cached in that activity's view
        // model store instead of creating another.
        return ViewModelProviders.of(fragmentActivity, viewModelFactory).get(MainActivityViewModel::class.java)
    }
}
