/*
 * Holds an ErrorType reported by the server; the message is the type alone, or "type: detail" when
 * a detail is given.
 */
package cz.garrolix.android.api.core.exception

import cz.garrolix.android.api.core.model.ErrorType

class ErrorResponseException(val errorType: ErrorType, val errorDetail: String? = null,
                             override val cause: Throwable? = null) : Exception(if (errorDetail == null) errorType.toString() else "$errorType: $errorDetail", cause)
