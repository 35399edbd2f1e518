/*
 * Turns OkHttp requests into RxJava observables of parsed models by running them through
 * SimpleCallRunner and checking the response. map first reads the body as a Status envelope. If
 * the status is 1, it parses the same string again into the requested class, optionally under
 * dataKey. Otherwise it throws the server's error type, or API_NOT_CONSISTENT when none is given.
 * mapTimedData skips the envelope check, parses TimedData and derives its prefixUrl from the final
 * request URL. Exceptions thrown inside the map lambdas reach subscribers as observable errors.
 */
package cz.garrolix.androidapi.callrunner

import com.squareup.moshi.JsonClass

import cz.garrolix.androidapi.ApiCalls
import cz.garrolix.androidapi.exception.ApiCallException
import cz.garrolix.androidapi.parser.Parser
import cz.garrolix.androidapi.util.timeddata.TimedData
import cz.garrolix.androidapi.util.timeddata.TimedDataParser

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.Request

class ApiCallMapper(
    private val client: OkHttpClient
) {
    companion object {
        private const val STATUS_OK = 1
    }

    @JsonClass(generateAdapter = true)
    data class Status(
        val status: Int,
        val error: ApiCallException.Type?,
        val errorDetail: String?
    )

    /**
     * JvmOverloads gives Java callers a second overload that omits dataKey and passes null.
     */
    @JvmOverloads
    fun<T> map(request: Request, modelClass: Class<T>, dataKey: String? = null): Observable<T> {
        return SimpleCallRunner(client)
            .run(request)
            .map { result ->
                if (!result.isSuccess) {
                    throw ApiCallException(ApiCallException.Type.CONNECTION_FAILED)
                } else {
                    try {
                        // The success constructor of SimpleCallResult always sets a body, so this
                        // non-null assertion holds for successful results.
                        val responseString = result.responseBody!!
                        val status: Status = Parser.parse(responseString, Status::class.java)
                        if (status.status == STATUS_OK) {
                            Parser.parse(responseString, modelClass, dataKey)
                        } else {
                            if (status.error != null) {
                                throw ApiCallException(status.error, status.errorDetail)
                            }
                            throw ApiCallException(ApiCallException.Type.API_NOT_CONSISTENT)
                        }
                    } catch (e: ApiCallException) {
                        // Envelope errors are rethrown as they are, so the general catch below
                        // does not rewrap them as API_NOT_CONSISTENT.
                        throw e
                    } catch (e: Throwable) {
                        // Any other failure, such as malformed JSON or a model that does not
                        // match, becomes API_NOT_CONSISTENT and keeps the cause.
                        throw ApiCallException(ApiCallException.Type.API_NOT_CONSISTENT, e)
                    }
                }
            }
    }

    fun mapTimedData(request: Request): Observable<TimedData> {
        // The ApiCalls flag decides whether the runner logs this response.
        return SimpleCallRunner(client, ApiCalls.LOG_TIMED_DATA_RESPONSE)
            .run(request)
            .map { result ->
                if (!result.isSuccess) {
                    throw ApiCallException(ApiCallException.Type.CONNECTION_FAILED)
                } else {
                    try {
                        val responseString = result.responseBody!!
                        val timedData = TimedDataParser.parse(responseString)
                        // Keeps everything up to and including the last slash, so a final URL
                        // ending in a/b/c.json gives a prefix ending in a/b/.
                        timedData.prefixUrl = result.finalRequestUrl!!.substring(0, result.finalRequestUrl.lastIndexOf('/')+1)
                        timedData
                    } catch (e: Exception) {
                        throw ApiCallException(ApiCallException.Type.API_NOT_CONSISTENT, e)
                    }
                }
            }
    }
}
