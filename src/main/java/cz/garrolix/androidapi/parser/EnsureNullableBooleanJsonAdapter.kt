package cz.garrolix.androidapi.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Accepts the same inputs as EnsureBooleanJsonAdapter, but for Boolean? properties.
 */
class EnsureNullableBooleanJsonAdapter {
    private val ensureBooleanJsonAdapter = EnsureBooleanJsonAdapter()

    @FromJson
    @AsBoolean
    fun fromJson(reader: JsonReader): Boolean? {
        return ensureBooleanJsonAdapter.fromJson(reader)
    }

    @ToJson
    fun toJson(@AsBoolean b: Boolean?): Boolean? {
        return b?.let { ensureBooleanJsonAdapter.toJson(b) }
    }
}
