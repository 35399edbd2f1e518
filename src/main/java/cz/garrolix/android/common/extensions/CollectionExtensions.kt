package cz.garrolix.android.common.extensions

/**
 * Returns value of item which key matches key predicate or null if no key matches predicate.
 */
fun <K, V> Map<K, V>.findValueByKey(keyPredicate: (K) -> Boolean): V? {
    // The first match in iteration order wins, and a null value looks the same as no match.
    forEach { (key, value) ->
        if (keyPredicate(key)) {
            return value
        }
    }
    return null
}
