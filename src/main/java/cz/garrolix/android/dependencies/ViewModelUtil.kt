package cz.garrolix.android.dependencies

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * Injects ViewModel which is identified by reified type.
 *
 * @param activity [FragmentActivity] which is used as lifecycle owner
 */
inline fun <reified T : ViewModel> ViewModelProvider.Factory.getViewModel(activity: FragmentActivity): T {
    // The reified T is the store key. The instance lives as long as the activity and is shared
    // with fragments that ask through the activity.
    return ViewModelProviders.of(activity, this)[T::class.java]
}

/**
 * Injects ViewModel which is identified by reified type.
 *
 * @param fragment [Fragment] which is used as lifecycle owner
 */
inline fun <reified T : ViewModel> ViewModelProvider.Factory.getViewModel(fragment: Fragment): T {
    // This is scoped to the fragment, so it is a separate instance from one of the same type
    // obtained through the activity.
    return ViewModelProviders.of(fragment, this)[T::class.java]
}
