/*
 * Converts Recommendation objects to and from JSON with Moshi, handing the nested info value to a
 * RecommendationInfo adapter and both list fields to one shared list adapter. fromJson walks the
 * object's names once, keeps the last value seen for each known key, discards unknown keys and
 * then builds the result. toJson writes the three keys in the fixed order info, subcategories,
 * days.
 */
package cz.garrolix.androidapi.model.recommendation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RecommendationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recommendation>() {

    /**
     * selectName returns the position of a matched key in this list, so this order fixes the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info",
            "subcategories", "days")

    private val recommendationInfoAdapter: JsonAdapter<RecommendationInfo> =
            moshi.adapter(RecommendationInfo::class.java, emptySet(), "info")

    /**
     * Both subcategories and days go through this one adapter because they share the element type.
     */
    private val nullableMutableListOfRecommendationInfoAdapter:
            JsonAdapter<MutableList<RecommendationInfo>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            RecommendationInfo::class.java), emptySet(), "subcategories")

    /**
     * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("Recommendation").append(')') }

    @Suppress("UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Recommendation {
        var info: RecommendationInfo? = null
        var subcategories: MutableList<RecommendationInfo>? = null
        var days: MutableList<RecommendationInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for info is rejected here, apart from a missing key, which
                // fails only after the loop.
                0 -> info = recommendationInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("info", "info", reader)
                // A missing or null list stays null, and no empty list is put in its place.
                1 -> subcategories = nullableMutableListOfRecommendationInfoAdapter.fromJson(reader)
                2 -> days = nullableMutableListOfRecommendationInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // info is the only required field, so an object like {"days":[]} throws missingProperty,
        // while subcategories and days pass through as null.
        return Recommendation(
                info = info ?: throw Util.missingProperty("info", "info", reader),
                subcategories = subcategories,
                days = days
        )
    }

    override fun toJson(writer: JsonWriter, value: Recommendation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        recommendationInfoAdapter.toJson(writer, value.info)
        writer.name("subcategories")
        nullableMutableListOfRecommendationInfoAdapter.toJson(writer, value.subcategories as MutableList<RecommendationInfo>?)
        writer.name("days")
        nullableMutableListOfRecommendationInfoAdapter.toJson(writer, value.days as MutableList<RecommendationInfo>?)
        writer.endObject()
    }
}
