package cz.garrolix.android.auth

/**
 * The social network refused the sign-in or the permissions it needs.
 */
class OAuthAuthenticationException : Exception()
