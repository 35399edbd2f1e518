/*
 * Keeps the text that could not be mapped, and Mapper passes a failure's message there.
 */
package cz.garrolix.android.api.core.exception

class UnknownResponseException(val response: String, override val cause: Throwable? = null) : Exception("Response: $response", cause)
