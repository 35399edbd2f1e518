/*
 * Carries a severity Type with an optional message and exception; each constructor sets all three
 * fields and leaves the absent ones null.
 */
package cz.garrolix.android.mobile.core.event

/**
 * General event used to display a message or an exception to the user.
 */
class ShowMessageEvent {

    enum class Type {
        NOTICE,
        IMPORTANT_NOTICE,
        WARNING,
        ERROR
    }

    val type: Type
    val message: String?
    val exception: Throwable?

    constructor(type: Type, message: String?, exception: Throwable?) {
        this.type = type
        this.message = message
        this.exception = exception
    }

    /**
     * The message here cannot be null, and no exception is attached.
     */
    constructor(type: Type, message: String) {
        this.type = type
        this.message = message
        this.exception = null
    }

    /**
     * Leaves message null, and the exception may itself be null.
     */
    constructor(type: Type, exception: Throwable?) {
        this.type = type
        this.message = null
        this.exception = exception
    }

    /**
     * Defaults the severity to ERROR when only an exception is given.
     */
    constructor(exception: Throwable?) {
        this.type = Type.ERROR
        this.message = null
        this.exception = exception
    }
}
