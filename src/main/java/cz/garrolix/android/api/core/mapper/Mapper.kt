/*
 * Executes OkHttp requests and turns each response into a parsed model or one of the api
 * exceptions, wrapped in an Observable. map runs the call synchronously inside fromCallable, so
 * the request happens on the subscribing thread. mapResponse picks a path by status code, and
 * mapSuccess parses a 200 body through Parser. Every response that reaches mapResponse is closed
 * in its finally block.
 */
package cz.garrolix.android.api.core.mapper

import cz.garrolix.android.api.core.exception.ErrorResponseException
import cz.garrolix.android.api.core.exception.ServerResponseCodeException
import cz.garrolix.android.api.core.exception.TimeoutException
import cz.garrolix.android.api.core.exception.UnknownResponseException
import cz.garrolix.android.api.core.exception.UserAccountException
import cz.garrolix.android.api.core.model.ErrorType
import cz.garrolix.android.api.core.parser.Parser
import io.reactivex.Observable
import java.net.SocketTimeoutException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

open class Mapper constructor(protected val client: OkHttpClient) {

    @Throws(Throwable::class)
    open fun <T> mapSuccess(responseBody: String, modelClass: Class<T>, dataKey: String? = null): T {
        return Parser.parse(responseBody, modelClass, dataKey)
    }

    open fun <T> mapResponse(response: Response, modelClass: Class<T>, dataKey: String? = null): T {
        try {
            when (response.code()) {
                // A missing body, or a parse failure that is not one of the listed types, ends up
                // in the catch-all as UnknownResponseException.
                200 -> return mapSuccess(response.body()!!.string(), modelClass, dataKey)
                403 -> throw UserAccountException(ErrorType.NOT_ALLOWED)
                408, 522 -> throw TimeoutException()
                else -> throw ServerResponseCodeException(response.code())
            }
        } catch (e: ErrorResponseException) {
            // Known types, whether thrown above or during parsing, pass through unchanged so the
            // catch-all does not wrap them again.
            throw e
        } catch (e: UnknownResponseException) {
            throw e
        } catch (e: UserAccountException) {
            throw e
        } catch (e: ServerResponseCodeException) {
            throw e
        } catch (e: TimeoutException) {
            throw e
        } catch (e: SocketTimeoutException) {
            // A socket timeout while reading the body is reported as this package's
            // TimeoutException.
            throw TimeoutException()
        } catch (e: Throwable) {
            throw UnknownResponseException(e.message ?: e.toString())
        } finally {
            response.close()
        }

    }

    open fun <T> map(request: Request, modelClass: Class<T>, dataKey: String? = null): Observable<T> {
        return Observable.fromCallable {
            // IOExceptions from execute occur before mapResponse runs, so they reach the
            // subscriber unconverted.
            val response = client.newCall(request).execute()
            mapResponse(response, modelClass, dataKey)
        }
    }

    open fun <T> map(request: Request, modelClass: Class<T>): Observable<T> {
        return map(request, modelClass, null)
    }

    /**
     * A 200 has no result to parse, so it completes without an item. Other codes fail as in
     * mapResponse.
     */
    open fun map(request: Request): Observable<Void> {
        return Observable.fromCallable {
            val response = client.newCall(request).execute()
            // Non-200 codes always throw in mapResponse. A 200 yields Unit, which ignoreElements
            // drops, so the stream simply completes.
            if (response.code() == 200) response.close() else mapResponse(response, Void::class.java)
        }.ignoreElements().toObservable()
    }

}
