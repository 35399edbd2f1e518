package cz.garrolix.android.mobile.core.containers

/**
 * Set to true, if user is casting currently ongoing.
 */
object CastingStatus {
    /**
     * Process-wide flag. It stays false until something sets it.
     */
    var isCasting: Boolean = false
}
