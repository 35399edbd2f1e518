/*
 * Turns a connectivity broadcast into a NetworkChangeEvent on the app's MainThreadBus. It injects
 * the bus the first time a broadcast arrives, reads a NetworkInfo from the intent extras, and
 * posts that network's connected flag.
 */
package cz.garrolix.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.mobile.core.event.NetworkChangeEvent
import cz.garrolix.android.mobile.core.util.MainThreadBus
import javax.inject.Inject
import timber.log.Timber

class NetworkChangeReceiver : BroadcastReceiver() {

	@Inject
	internal lateinit var mBus: MainThreadBus

	/**
	 * Ensures that dependency injection runs at most once per receiver instance.
	 */
	private var mInjected = false

	override fun onReceive(context: Context, intent: Intent) {
		Timber.d("NetworkChangeReceiver.onReceive(): context = [%s], intent = [%s]", context, intent)
		if (!mInjected)	{
		    ComponentUtil.getApplicationComponent(context).inject(this)
			mInjected = true
		}
        val extras = intent.extras
        val info = extras?.getParcelable<NetworkInfo>("networkInfo")
		// A broadcast whose extras are absent or have no "networkInfo" entry posts no event.
		if (info != null) {
			Timber.d(info.toString())
			mBus.post(NetworkChangeEvent(info.isConnected))
		}
	}
}
