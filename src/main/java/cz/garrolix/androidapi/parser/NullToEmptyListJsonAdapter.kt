package cz.garrolix.androidapi.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a JSON null where a list is expected as an empty list; everything else goes to the
 * adapter Moshi would use otherwise.
 */
class NullToEmptyListJsonAdapter(private val delegate: JsonAdapter<List<Any?>>) : JsonAdapter<List<Any?>>() {

    override fun fromJson(reader: JsonReader): List<Any?>? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return ArrayList()
        }
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: List<Any?>?) {
        delegate.toJson(writer, value)
    }

    companion object {
        /**
         * Applies to unqualified List types only.
         */
        @JvmField
        val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (annotations.isNotEmpty() || Types.getRawType(type) != List::class.java) {
                    return null
                }
                return NullToEmptyListJsonAdapter(moshi.nextAdapter(this, type, annotations))
            }
        }
    }
}
