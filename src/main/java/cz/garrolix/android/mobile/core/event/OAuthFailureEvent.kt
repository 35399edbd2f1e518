package cz.garrolix.android.mobile.core.event

/**
 * Event fired in case of a failure during OAuth authorization.
 */
data class OAuthFailureEvent(val message: String)
