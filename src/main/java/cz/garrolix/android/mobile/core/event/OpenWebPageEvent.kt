/*
 * Carries a page Type and URL plus optional parameters, which callers attach by chaining
 * withParameter.
 */
package cz.garrolix.android.mobile.core.event

class OpenWebPageEvent(val type: Type, val url: String) {

    val params: MutableMap<Parameter, String> = mutableMapOf()

    /**
     * A repeated key overwrites its earlier value, and returning this allows calls to be chained.
     */
    fun withParameter(key: Parameter, value: String): OpenWebPageEvent {
        params[key] = value
        return this
    }

    enum class Parameter {
        VOD_ENTRY_NAME
    }

    enum class Type {
        SHOPPING_FINISH_ORDER,
        SHOW_VOD_ENTRY_DETAIL
    }

}
