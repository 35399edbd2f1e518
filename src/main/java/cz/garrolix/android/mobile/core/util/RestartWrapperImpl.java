/*
 * Singleton RestartWrapper that restarts the whole app process with ProcessPhoenix.triggerRebirth,
 * using the injected Context for the relaunch.
 */
package cz.garrolix.android.mobile.core.util;

import android.content.Context;

import com.jakewharton.processphoenix.ProcessPhoenix;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestartWrapperImpl implements RestartWrapper {
	private final Context context;

	@Inject
	RestartWrapperImpl(Context context) {
		this.context = context;
	}

	@Override
	public void restart() {
		ProcessPhoenix.triggerRebirth(context);
	}
}
