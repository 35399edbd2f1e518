/*
 * Exception that holds an optional detail text next to its message. An unset or empty detail reads
 * back as null from detailMessageNullable.
 */
package cz.garrolix.androidapi.exception

@Deprecated("")
class ErrorResponseException : Exception {
    var detailMessage: String = ""

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, detailMessage: String) : super(message) {
        this.detailMessage = detailMessage
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)

    val detailMessageNullable: String?
        get() = if (!detailMessage.isEmpty()) detailMessage else null
}
