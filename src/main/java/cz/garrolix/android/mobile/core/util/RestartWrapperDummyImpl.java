package cz.garrolix.android.mobile.core.util;

import android.widget.Toast;

import cz.garrolix.android.utils.ToastFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An implementation for debug builds that informs the user
 * instead of restarting the process.
 */
@Singleton
public class RestartWrapperDummyImpl implements RestartWrapper {
	private final ToastFactory mToastFactory;

	@Inject
	RestartWrapperDummyImpl(ToastFactory toastFactory) {
		this.mToastFactory = toastFactory;
	}

	@Override
	public void restart() {
		// Only shows a long toast. The process keeps running, so callers cannot rely on state
		// being reset afterwards.
		mToastFactory.make("Please terminate the app process and start the app again. (Restarting is not implemented in debug builds because it conflicts with Instant Run.)", Toast.LENGTH_LONG).show();
	}
}
