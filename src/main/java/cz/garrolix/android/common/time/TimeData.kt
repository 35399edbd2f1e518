/*
 * Holds a server instant with its time zone, read and written as one JSON object.
 */
package cz.garrolix.android.common.time

import com.squareup.moshi.JsonClass

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@JsonClass(generateAdapter = true)
data class TimeData (
    val time: DateTime,
    val dateTimeZone: DateTimeZone
)
