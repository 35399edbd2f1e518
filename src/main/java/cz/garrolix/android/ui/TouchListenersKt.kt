package cz.garrolix.android.ui

// Runs the action on every element and reports whether any of them returned true
inline fun <T> Iterable<T>.forEachAny(action: (T) -> Boolean) = fold(false) { acc, e ->
    when (action(e)) {
        // Once any element has returned true, the result stays true.
        true -> true
        false -> acc
    }
}
