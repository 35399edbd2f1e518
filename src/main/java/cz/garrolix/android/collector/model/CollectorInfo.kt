/*
 * Holds collector settings: an enabled flag plus nullable endpoint, app, client id and secret
 * strings.
 */
package cz.garrolix.android.collector.model

data class CollectorInfo(
        val isEnabled: Boolean,
        val httpEndpoint: String?,
        val httpsEndpoint: String?,
        val app: String?,
        val clientId: String?,
        val secret: String?)
