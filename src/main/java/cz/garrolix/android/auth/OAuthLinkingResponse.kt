/*
 * Carries the result of linking an OAuth account: a success flag with optional API error details
 * or a pairing response. Each secondary constructor fills one of these and leaves the other null.
 */
package cz.garrolix.android.auth

import cz.garrolix.androidapi.callrunner.ApiCallResult
import cz.garrolix.androidapi.model.response.CreatePairingResponse

data class OAuthLinkingResponse(
    val isSuccess: Boolean,
    val errorDetails: ApiCallResult<*>? = null,
    val createPairingResponse: CreatePairingResponse? = null
) {
    constructor(isSuccess: Boolean, createPairingResponse: CreatePairingResponse)
            : this(isSuccess, null, createPairingResponse)

    constructor(isSuccess: Boolean, errorDetails: ApiCallResult<*>?)
            : this(isSuccess, errorDetails, null)
}
