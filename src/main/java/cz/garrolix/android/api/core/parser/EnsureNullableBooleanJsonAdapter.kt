package cz.garrolix.android.api.core.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import org.json.JSONException

/**
 * Moshi adapter for ensuring that given value needs to be nullable [Boolean] and convert it as such.
 */
class EnsureNullableBooleanJsonAdapter {

    /**
     * Delegates so that both adapters accept the same forms. Boolean? is the boxed type, which
     * Moshi looks up separately from primitive Boolean.
     */
    private val ensureBooleanJsonAdapter = EnsureBooleanJsonAdapter()

    /**
     * Never yields null, because a JSON null reaches the delegate and throws there.
     */
    @FromJson
    @AsBoolean
    @Throws(JSONException::class)
    fun fromJson(reader: JsonReader): Boolean? = ensureBooleanJsonAdapter.fromJson(reader)

    @ToJson
    @Throws(JSONException::class)
    fun toJson(@AsBoolean value: Boolean?): Boolean? = value?.let { ensureBooleanJsonAdapter.toJson(it) }
}
