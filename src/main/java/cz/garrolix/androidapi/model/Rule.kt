/*
 * Holds a recording rule parsed by Moshi, with the JSON key disabled read into isDisabled through
 * the AsBoolean qualifier. Equality and hashing depend on id alone.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.AsBoolean
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Rule(
        var id: String? = null,
        var name: String? = null,
        var created: DateTime? = null,
        var type: Type? = null,
        var mdbTitle: Long? = null,
        var beginning: DateTime? = null,
        @Json(name = "disabled") @param:AsBoolean var isDisabled: Boolean = false
) {
    /**
     * The wire names differ from the constant names: series becomes SEASON, series_full becomes
     * SERIES and tvshow becomes TV_SHOW.
     */
    enum class Type {
        @Json(name = "series") SEASON,
        @Json(name = "series_full") SERIES,
        @Json(name = "tvshow") TV_SHOW
    }

    /**
     * Rules with the same id match whatever their other fields hold. Two rules whose id is null
     * also compare equal and both hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Rule

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Rule(id=$id, name=$name, created=$created, type=$type, mdbTitle=$mdbTitle, beginning=$beginning, isDisabled=$isDisabled)"
    }

}
