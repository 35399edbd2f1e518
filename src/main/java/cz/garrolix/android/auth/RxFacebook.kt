package cz.garrolix.android.auth

import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.reactivex.Observable

/**
 * Runs a Facebook Graph request when subscribed: emits its response, or fails with the request's
 * error.
 */
class RxFacebook private constructor() {

    fun request(request: GraphRequest): Observable<GraphResponse> = Observable.fromCallable {
        val response = request.executeAndWait()
        response.error?.let { throw it.exception ?: FacebookException(it.errorMessage) }
        response
    }

    companion object {
        fun create() = RxFacebook()
    }
}
