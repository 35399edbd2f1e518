package cz.garrolix.androidapi.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Accepts the same inputs as EnsureBooleanJsonAdapter, plus JSON null (read as null), for Boolean?
 * properties.
 */
class EnsureNullableBooleanJsonAdapter {
    private val ensureBooleanJsonAdapter = EnsureBooleanJsonAdapter()

    @FromJson
    @AsBoolean
    fun fromJson(reader: JsonReader): Boolean? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Boolean>()
        return ensureBooleanJsonAdapter.fromJson(reader)
    }

    @ToJson
    fun toJson(@AsBoolean b: Boolean?): Boolean? {
        return b?.let { ensureBooleanJsonAdapter.toJson(b) }
    }
}
