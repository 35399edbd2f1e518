package cz.garrolix.androidapi.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.androidapi.parser.AsBoolean
import kotlinx.android.parcel.Parcelize

/**
 * Generic service model.
 *
 * @param enabled whether the service is enabled
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class GenericService(
  @AsBoolean val enabled: Boolean?
) : Parcelable
