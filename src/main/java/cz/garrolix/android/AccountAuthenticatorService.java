/*
 * Binds clients to an account authenticator: each onBind call builds a new StvAccountAuthenticator
 * on this service and returns its binder.
 */
package cz.garrolix.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cz.garrolix.android.auth.StvAccountAuthenticator;

public class AccountAuthenticatorService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		StvAccountAuthenticator authenticator = new StvAccountAuthenticator(this);
		return authenticator.getIBinder();
	}
}
