package cz.garrolix.androidapi.model.vod

import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.util.MiscUtils

/**
 * Input filter for the VOD category request, serialized with [toQueryString].
 */
@JsonClass(generateAdapter = true)
class VodCategoryFilter {

    /**
     * This list stays owned by the filter, and the getter exposes it only as a List.
     */
    private val categoriesList = mutableListOf<Int>()

    /** Category IDs to filter by. */
    var categories: List<Int>
        get() = categoriesList
        set(value) {
            // The elements are copied, so later changes to the caller's list do not reach the
            // filter.
            categoriesList.clear()
            categoriesList.addAll(value)
        }

    /** Number of entries per category; -1, 0 or greater values are allowed. */
    var entries: Int? = null
        set(value) {
            if (value != null && value < -1)
                throw IllegalArgumentException("Only values -1, 0 or greater are allowed")
            field = value
        }

    /** Size of category poster. Allowed values are 150, 234 and 900. */
    var posterSize: Int? = null
        set(value) {
            if (value != null && !arrayListOf(150, 234, 900).contains(value)) {
                throw IllegalArgumentException("Only values 150, 234 or 900 are allowed")
            }
            field = value
        }

    /** Allowed values are 0 and 1. */
    var onlyAccessible: Int? = null
        set(value) {
            if (value != null && !arrayListOf(0, 1).contains(value))
                throw IllegalArgumentException("Only values 0, 1 are allowed")
            field = value
        }

    /** Package ID, sent as the "package" parameter; only positive values are allowed. */
    var packageId: Int? = null
        set(value) {
            if (value != null && value <= 0)
                throw IllegalArgumentException("Only positive values are allowed")
            field = value
        }

    /**
     * Null values and empty strings add nothing, so an empty categories list joins to "" and is
     * dropped.
     */
    private fun addStringParameterIfNotEmpty(parameters: MutableList<String>, paramType: String, value: Any?) {
        if (value != null && value.toString().isNotEmpty()) {
            parameters.add("$paramType=${MiscUtils.urlEncode(value.toString())}")
        }
    }


    /**
     * Parameters always come out in the order categories, entries, posterSize, onlyAccessible,
     * package. For example, categories [1, 2] and entries 5 give two parameters, the encoded "1,2"
     * and "5", joined by "&". A filter with nothing set gives "".
     */
    fun toQueryString(): String {
        val parameters = mutableListOf<String>()
        addStringParameterIfNotEmpty(parameters, "categories", categories.joinToString(","))
        addStringParameterIfNotEmpty(parameters,"entries", entries)
        addStringParameterIfNotEmpty(parameters,"posterSize", posterSize)
        addStringParameterIfNotEmpty(parameters,"onlyAccessible", onlyAccessible)
        addStringParameterIfNotEmpty(parameters,"package", packageId)

        return parameters.joinToString("&")
    }



}
