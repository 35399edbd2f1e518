/*
 * Parses a raw response body into the value a CallOnSubscribe emits.
 */
package cz.garrolix.androidapi;

@Deprecated
public abstract class Response<T> {
    public abstract T success(String response);
}
