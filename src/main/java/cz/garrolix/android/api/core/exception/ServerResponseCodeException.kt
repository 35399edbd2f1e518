/*
 * Carries an HTTP status that has no dedicated mapping; the message is that number.
 */
package cz.garrolix.android.api.core.exception

class ServerResponseCodeException(val responseCode: Int,
                                  override val cause: Throwable? = null): Exception(responseCode.toString(), cause)
