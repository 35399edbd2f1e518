/*
 * Signing failure whose exception message is the fixed error text of its type.
 */
package cz.garrolix.androidapi.exception

class SigningException(val type: Type) : Exception(type.errorString) {

    enum class Type(val errorString: String) {
        KEY_NOT_FOUND("key not found"),
        KEY_EXPIRED("key expired"),
        BAD_REQUEST_TIME("bad request time"),
        INCORRECT_HASH("incorrect hash")
    }

}
