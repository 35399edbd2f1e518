/*
 * Holds the origin screen and the order status string for the order status screen; both start null
 * until the fragment sets them.
 */
package cz.garrolix.android.screens.vod.shopping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.screenmanager.ScreenType

import javax.inject.Inject

class OrderCompleteViewModel @Inject constructor() : ViewModel() {

    val originScreen = MutableLiveData<ScreenType?>()
    val orderStatus = MutableLiveData<String?>()

    init {
        originScreen.value = null
        orderStatus.value = null
    }
}
