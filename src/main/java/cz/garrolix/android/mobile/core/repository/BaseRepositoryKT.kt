/*
 * Wraps observables in three caching modes keyed by string. Transient ones pass straight through.
 * Disposable ones are shared only until they terminate. Persistent ones replay their result until
 * the key is cleared or evicted. On a hit getObservable returns the stored observable; otherwise
 * it stores a replaying copy through save.
 */
package cz.garrolix.android.mobile.core.repository

import android.util.LruCache
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BaseRepositoryKT @Inject constructor() {

    /**
     * LruCache counts each entry as one by default, so this holds at most 50 keys and drops the
     * least recently used first.
     */
    private val cache = LruCache<String, Observable<*>>(CACHE_SIZE)

    private fun <T> makeDisposable(key: String, observable: Observable<T>): Observable<T> {
        // Runs when the upstream completes or errors, not on unsubscription, so an abandoned
        // request stays cached until it finishes.
        return observable.doOnTerminate { cache.remove(key) }
    }

    private fun <T> save(key: String, observable: Observable<T>): Observable<T> {
        // cache() subscribes upstream once, on the first subscriber, and replays every item and
        // the terminal event to later ones.
        val cacheObservable = observable.cache()
        Timber.d("#repo Saving to cache")
        cache.put(key, cacheObservable)
        return cacheObservable
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> load(key: String): Observable<T>? {
        return try {
            Timber.d("#repo Loaded from cache")
            // A miss returns null from get, so the non-null cast throws and the catch returns
            // null, which makes getObservable save a new entry.
            cache.get(key) as Observable<T>
        } catch (throwable: Throwable) {
            cache.remove(key)
            null
        }
    }

    private fun <T> getObservable(key: String, observable: Observable<T>): Observable<T> {
        val cachedObservable = load<T>(key)
        return cachedObservable ?: save(key, observable)
    }

    fun <T> getTransientObservable(observable: Observable<T>): Observable<T> {
        return makeRetryable(observable)
    }

    fun <T> getDisposableObservable(key: String, observable: Observable<T>): Observable<T> {
        return getObservable(key, makeDisposable(key, makeRetryable(observable)))
    }

    fun <T> getPersistentObservable(key: String, observable: Observable<T>): Observable<T> {
        return getObservable(key, makeRetryable(observable))
    }

    fun clearCache() {
        cache.evictAll()
    }

    fun clearKey(key: String) {
        cache.remove(key)
    }

    private fun <T> makeRetryable(observable: Observable<T>): Observable<T> {
        return observable
    }

    companion object {
        private const val CACHE_SIZE = 50
        private const val MAX_RETRIES = 5
        private const val RETRY_DELAY_MS = 1000

        @JvmStatic
        fun generateKey(vararg parameters: Any): String {
            // Each parameter's toString is joined with "-", so ("shop", 5) gives "shop-5".
            return parameters.joinToString("-")
        }
    }
}
