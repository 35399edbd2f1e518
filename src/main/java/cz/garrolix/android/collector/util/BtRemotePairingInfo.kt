/*
 * Looks through the default adapter's bonded devices for one that matches both a fixed service
 * UUID and a fixed address prefix.
 */
package cz.garrolix.android.collector.util

import android.bluetooth.BluetoothAdapter
import javax.inject.Inject

class BtRemotePairingInfo @Inject constructor() {

    fun isSdmcControllerPaired(): Boolean {
        // With no adapter or a null bond list, the result is false rather than an error.
        val adapter = BluetoothAdapter.getDefaultAdapter()
            ?: return false
        return adapter.bondedDevices?.any { device ->
            val isHid = device.uuids?.any { it?.toString() == "00001812-0000-1000-8000-00805f9b34fb" } == true
            val isSdmcEntropyMac = device.address.startsWith("54:03:84")
            return@any isHid && isSdmcEntropyMac
        } ?: false
    }
}
