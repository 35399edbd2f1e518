/*
 * Sends an empty POST to a heartbeat URL and reports whether the server answered with a success
 * status.
 */
package cz.garrolix.android.drm

import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpPostUtil @Inject constructor(private val okHttpClient: OkHttpClient) {

    fun sendPost(heartbeatUrl: String): Boolean {
        var success = false
        try {
            val body = RequestBody.create(MediaType.parse(("application/octet-stream")), "")
            val request = Request.Builder().url(heartbeatUrl).post(body).build()
            // execute blocks the calling thread until the response arrives.
            val response = okHttpClient.newCall(request).execute()
            response.use { success = it.isSuccessful }
        } catch (e: IOException) {
        }

        // An IOException leaves this false, so the caller sees a network failure the same way as
        // an error status.
        return success
    }
}
