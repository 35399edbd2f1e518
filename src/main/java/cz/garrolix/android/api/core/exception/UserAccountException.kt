/*
 * Marks an account-level failure by ErrorType; Mapper raises it on a 403, and RetryWithDelay never
 * retries it.
 */
package cz.garrolix.android.api.core.exception

import cz.garrolix.android.api.core.model.ErrorType

class UserAccountException(val errorType: ErrorType, override val cause: Throwable? = null) :
    Exception(errorType.toString(), cause)
