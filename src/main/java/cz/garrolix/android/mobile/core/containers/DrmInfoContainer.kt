/*
 * Holds DRM client and registration values as process-wide mutable fields. All start null, and
 * nothing here sets them.
 */
package cz.garrolix.android.mobile.core.containers

object DrmInfoContainer {
    var clientKey: String? = null
    var clientKeyHash: String? = null
    var drmSystem: String? = null
    var drmSecret: String? = null
    var registerUrl: String? = null
}
