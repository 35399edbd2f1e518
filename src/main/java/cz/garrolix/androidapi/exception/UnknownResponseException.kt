/*
 * Exception type whose constructors only forward a message and a throwable to Exception.
 */
package cz.garrolix.androidapi.exception

@Deprecated("")
class UnknownResponseException : Exception {
    constructor() : super()
    constructor(detailMessage: String?) : super(detailMessage)
    constructor(detailMessage: String?, throwable: Throwable?) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
