/*
 * Shortcut for a CallOnSubscribe that always adds the session id to its request.
 */
package cz.garrolix.androidapi;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallOnSubscribeAuth<T> extends CallOnSubscribe<T> {
    public CallOnSubscribeAuth(Request originalRequest, OkHttpClient client, Response<T> response) {
        super(originalRequest, client, response, true);
    }
}
