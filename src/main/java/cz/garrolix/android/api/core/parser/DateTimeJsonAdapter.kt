/*
 * Converts Joda DateTime values to and from minute-precision "yyyy-MM-dd HH:mm" strings for Moshi,
 * going through java.util.Date.
 */
package cz.garrolix.android.api.core.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime

/**
 * Moshi adapter for [DateTime] objects. Uses format [yyyy-MM-dd HH:mm].
 */
class DateTimeJsonAdapter {
    /**
     * Uses the device's default locale and time zone. Seconds are dropped when writing, and a
     * parsed instant depends on the device's zone.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    @ToJson
    fun toJson(value: DateTime): String {
        return dateFormat.format(value.toDate())
    }

    @FromJson
    @Throws(ParseException::class)
    fun fromJson(value: String): DateTime {
        // Throws ParseException for text that does not fit the pattern.
        return DateTime(dateFormat.parse(value))
    }
}
