/*
 * Signals a timed-out request, raised by Mapper for status 408, status 522 or a socket timeout.
 */
package cz.garrolix.android.api.core.exception

class TimeoutException : Exception()
