/*
 * Maps RecommendationItem to and from a JSON object using adapters obtained from Moshi at
 * construction, with events handled by a list adapter Moshi builds for RecommendationItemEvent
 * elements. fromJson collects values by their index in options and calls the primary constructor
 * directly. Every optional key that is absent is passed as null. toJson writes all nine keys in a
 * fixed order.
 */
package cz.garrolix.androidapi.model.recommendation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationItemJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationItem>() {

    /**
     * The indices here are what selectName returns, and they must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
            "description", "subtitle", "isSeries", "poster", "backdrop", "events")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val recommendationItemTypeAdapter: JsonAdapter<RecommendationItemType> = moshi.adapter(
            RecommendationItemType::class.java, emptySet(), "type")

    /**
     * Shared by description, subtitle, poster and backdrop; an explicit JSON null is stored as
     * null, unlike stringAdapter, whose null result makes fromJson throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE,
            emptySet(), "isSeries")

    /**
     * Built from a MutableList<RecommendationItemEvent> parameterized type; the result may be
     * null, so a JSON null and a missing events key both leave events null.
     */
    private val nullableMutableListOfRecommendationItemEventAdapter: JsonAdapter<MutableList<RecommendationItemEvent>?> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, RecommendationItemEvent::class.java),
            emptySet(), "events")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendationItem)"
    }

    override fun fromJson(reader: JsonReader): RecommendationItem {
        var id: String? = null
        var type: RecommendationItemType? = null
        var title: String? = null
        var description: String? = null
        var subtitle: String? = null
        var isSeries: Boolean? = null
        var poster: String? = null
        var backdrop: String? = null
        var events: MutableList<RecommendationItemEvent>? = null
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // For required fields, an explicit null throws unexpectedNull at once,
                        // while a missing key throws missingProperty at construction. Repeated
                        // keys overwrite earlier values.
                        id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    }
                    1 -> {
                        type = recommendationItemTypeAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("type", "type", this)
                    }
                    2 -> {
                        title = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title",
                                "title", this)
                    }
                    3 -> {
                        description = nullableStringAdapter.fromJson(this)
                    }
                    4 -> {
                        subtitle = nullableStringAdapter.fromJson(this)
                    }
                    5 -> {
                        isSeries = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "isSeries", "isSeries", this)
                    }
                    6 -> {
                        poster = nullableStringAdapter.fromJson(this)
                    }
                    7 -> {
                        backdrop = nullableStringAdapter.fromJson(this)
                    }
                    8 -> {
                        events = nullableMutableListOfRecommendationItemEventAdapter.fromJson(this)
                    }
                    -1 -> {
                        // Unknown keys are consumed whole, so reading continues at the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // No default bitmask is used here: every parameter is passed, so absent optional keys
        // become null rather than any default the class may declare.
        return RecommendationItem(id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                title ?: throw Util.missingProperty("title", "title", reader), description,
                subtitle,
                isSeries ?: throw Util.missingProperty("isSeries", "isSeries", reader), poster,
                backdrop, events)
    }

    /**
     * Throws on a null item; callers that write nullable values wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RecommendationItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("type")
            recommendationItemTypeAdapter.toJson(writer, value.type)
            name("title")
            stringAdapter.toJson(writer, value.title)
            name("description")
            nullableStringAdapter.toJson(writer, value.description)
            name("subtitle")
            nullableStringAdapter.toJson(writer, value.subtitle)
            name("isSeries")
            booleanAdapter.toJson(writer, value.isSeries)
            name("poster")
            nullableStringAdapter.toJson(writer, value.poster)
            name("backdrop")
            nullableStringAdapter.toJson(writer, value.backdrop)
            name("events")
            // The cast gives events the MutableList type that the list adapter is declared for.
            nullableMutableListOfRecommendationItemEventAdapter.toJson(writer, value.events as MutableList<RecommendationItemEvent>?)
            endObject()
        }
    }
}
