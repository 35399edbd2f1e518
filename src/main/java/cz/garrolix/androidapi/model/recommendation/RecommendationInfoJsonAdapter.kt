/*
 * Converts RecommendationInfo to and from a JSON object with the keys id, title, date and items.
 * Each value is handled by an adapter taken from the Moshi instance at construction. fromJson
 * gathers the fields into nullable locals in any key order, then builds the object. It rejects a
 * null or a missing id, title or items, while date may be null or absent. toJson writes the four
 * keys in a fixed order.
 */
package cz.garrolix.androidapi.model.recommendation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

internal class RecommendationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationInfo>() {

    /**
     * selectName returns this list's index (0 for id through 3 for items), or -1 for any other
     * key, and the when below branches on that value.
     */
    private val options = JsonReader.Options.of("id", "title", "date", "items")
    /**
     * Shared by id and title. A JSON null it returns is turned into an error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "date")
    /**
     * Looked up as List parameterized by RecommendationItem, so Moshi supplies its collection
     * adapter for that element type.
     */
    private val mutableListOfRecommendationItemAdapter: JsonAdapter<MutableList<RecommendationItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): RecommendationInfo {
        // Each local stays null until its key is read, and a repeated key overwrites the earlier
        // value.
        var id: String? = null
        var title: String? = null
        var date: DateTime? = null
        var items: MutableList<RecommendationItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, which is a different error from
                // missingProperty, raised later when the key is absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Date is the only field where both null and absence are accepted.
                2 -> date = nullableDateTimeAdapter.fromJson(reader)
                3 -> items = mutableListOfRecommendationItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent required keys are only detected after endObject. For example,
        // {"id":"a","items":[]} fails here on title.
        var result = RecommendationInfo(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            date,
            items ?: throw Util.missingProperty("items", "items", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: RecommendationInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output order is always id, title, date, items, whatever order the input used.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("date")
        nullableDateTimeAdapter.toJson(writer, value.date)
        writer.name("items")
        mutableListOfRecommendationItemAdapter.toJson(writer, value.items as MutableList<RecommendationItem>)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40)
        .append("GeneratedJsonAdapter(")
        .append("RecommendationInfo")
        .append(')')
        .toString()
}
