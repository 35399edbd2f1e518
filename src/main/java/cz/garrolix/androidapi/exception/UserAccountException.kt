package cz.garrolix.androidapi.exception

/**
 * The account can't be used. The message is the server's error code ("inactive", "disabled" or
 * "bad login"); detailMessage holds the server's text for the user, if it sent one.
 */
class UserAccountException : Exception {
    var detailMessage: String = ""

    constructor(message: String?) : super(message)
    constructor(message: String?, detailMessage: String) : super(message) {
        this.detailMessage = detailMessage
    }

    /**
     * An empty detailMessage is reported as null here.
     */
    val detailMessageNullable: String?
        get() = if (!detailMessage.isEmpty()) detailMessage else null
}
