/*
 * Executes an OkHttp request synchronously inside Observable.fromCallable, so the call runs on
 * subscription on the subscriber's scheduler. The outcome is wrapped in a SimpleCallResult. An
 * exception from execute, such as an IOException, reaches subscribers as an error rather than as
 * an unsuccessful result.
 */
package cz.garrolix.androidapi.callrunner

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

class SimpleCallRunner @JvmOverloads constructor(
    val client: OkHttpClient,
    val log: Boolean = true
) {
    companion object {
        /**
         * This hook is shared by every runner. A non-null return replaces the body for the given
         * URL path; null keeps the server's body.
         */
        var customResponseBodyHandler: ((requestPath: String, responseBody: String) -> String?)? = null
    }

    fun run(request: Request): Observable<SimpleCallResult> {
        return Observable.fromCallable {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val serverResponse = response.body()!!.string()
                // Log output is capped at the first 1000 characters.
                if (log) Timber.d("Response: ${serverResponse.take(1000)}")
                val responseBody = customResponseBodyHandler?.invoke(request.url().url().path, serverResponse)
                val usedResponse = responseBody ?: serverResponse
                if (log && responseBody != null && serverResponse != usedResponse) {
                    Timber.d("Used response: ${usedResponse.take(1000)}")
                }

                // response.request() is the last request sent, so after redirects this URL can
                // differ from the one originally requested.
                SimpleCallResult(true, usedResponse, response.request().url().toString())
            } else {
                // The body of a non-2xx response is closed so its connection is released.
                response.body()?.close()
                SimpleCallResult(false)
            }
        }
    }
}
