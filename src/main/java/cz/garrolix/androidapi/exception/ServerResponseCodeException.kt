/*
 * Exception type whose constructors pass the message and cause straight through to Exception.
 */
package cz.garrolix.androidapi.exception

@Deprecated("")
class ServerResponseCodeException : Exception {
    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
