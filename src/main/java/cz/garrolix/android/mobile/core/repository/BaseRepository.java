package cz.garrolix.android.mobile.core.repository;

import androidx.collection.LruCache;

import cz.garrolix.androidapi.RetryWithDelay;

import io.reactivex.Observable;

import timber.log.Timber;

@Deprecated
public abstract class BaseRepository {

	protected static final int INIT_RETRY_DELAY = 1000;
	protected static final int MAX_RETRIES = 3;

	private LruCache<String,Observable<?>> apiObservables = createLruCache();
	private boolean mSaveObservable = true;
	private String mLoadedCacheKey;

	public BaseRepository() {
		clearCache();
	}

	private LruCache<String, Observable<?>> createLruCache() {
		// Holds at most 50 keys; the least recently used one is evicted.
		return new LruCache<>(50);
	}

	private <T> void saveObservableToCache(String cacheKey, Observable<T> observable) {
		if (mSaveObservable || !cacheKey.equals(mLoadedCacheKey)) {
			Timber.d("#cache saving : " + cacheKey);

			// Observable does not override equals, so this skips only the exact instance
			// Observable.empty() returns.
			if (!observable.equals(Observable.empty())) {
				updateCache(cacheKey, observable);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected <T> Observable<T> loadObservableFromCache(String cacheKey) {
		Observable<?> cachedObservable = apiObservables.get(cacheKey);

		if (cachedObservable == null) {
			Timber.d("returning empty observable from cache");
			mSaveObservable = true;

			return Observable.empty();
		}
		else {
			Timber.d("#cache loading: " + cacheKey);

			// After a hit, the next save for the same key is skipped; other keys and a miss
			// in the latest load allow saving.
			mSaveObservable = false;
			mLoadedCacheKey = cacheKey;

			return (Observable<T>) cachedObservable;
		}
	}

	private <T> void updateCache(String cacheKey, Observable<T> newObservable) {
		apiObservables.put(cacheKey, newObservable);
	}

	public <T> void removeCache(String key) {
		apiObservables.remove(key);
		Timber.d("#cache Clearing %s", key);
	}

	public void clearCache() {
		Timber.d("clearing cache");
		apiObservables = createLruCache();
	}

	/**
	 * 1-) -make call 2-) -retry with delay if no successful response 3-) -cache save 4-) @return
	 */
	protected <T> Observable<T> prepareLiveObservable(Observable<T> apiCallObservable, String key) {

		Observable<T> newObservable = apiCallObservable
				.retryWhen(new RetryWithDelay(MAX_RETRIES, INIT_RETRY_DELAY))
				.cache();
		saveObservableToCache(key, newObservable);

		return newObservable;
	}

	/**
	 * Returns the cached observable for the key if there is one, otherwise the api call.
	 * 0-) -try to load cache 1-) -make call 2-) @return the first item
	 * <p>
	 * IMPORTANT : if an error is cached, the error will be returned for all future prepareCachedObservable
	 */
	protected <T> Observable<T> prepareCachedObservable(Observable<T> apiCallObservable, String key) {

		// The cached observable is tried first; the api call is subscribed only if it completes
		// empty. When both are empty, firstOrError() emits NoSuchElementException.
		return Observable.concat(loadObservableFromCache(key), apiCallObservable)
						 .firstOrError().toObservable();
	}

	/**
	 * Same as prepareCachedObservable, but clears the cache for this key on subscribe.
	 */
	protected <T> Observable<T> prepare1TimeObservable(Observable<T> apiCallObservable, String key) {

		// The cache lookup runs when this observable is built, not on subscribe, so removing the
		// entry affects only later calls.
		return prepareCachedObservable(apiCallObservable, key).doOnSubscribe(disposable -> removeCache(key));
	}

}
