/*
 * Maps Joda DateTime values to and from text, trying three patterns from most to least detailed.
 * Dummy.DATETIME represents JSON null in both directions.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime

class DateTimeJsonAdapter {
    private val defaultDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val noSecondsDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val onlyDateDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @ToJson
    fun toJson(value: DateTime): String? {
        // The sentinel is written back as null, so a null read by fromJson survives a round trip.
        if (value.isEqual(Dummy.DATETIME)) return null
        return defaultDateFormat.format(value.toDate())
    }

    @FromJson
    fun fromJson(value: String?): DateTime {
        if (value == null) return Dummy.DATETIME
        // Shorter patterns come later because parse accepts a matching prefix, so trying date-only
        // first would silently drop the time.
        var dateTime = parseOrNull(value, defaultDateFormat)
        if (dateTime == null) {
            dateTime = parseOrNull(value, noSecondsDateFormat)
        }
        if (dateTime == null) {
            dateTime = parseOrNull(value, onlyDateDateFormat)
        }
        if (dateTime == null) {
            throw ParseException("Invalid date format", 0)
        } else {
            return dateTime
        }
    }

    private fun parseOrNull(dateStr: String, simpleDateFormat: SimpleDateFormat): DateTime? {
        // Any parse failure becomes null, so fromJson can fall through to the next pattern.
        return runCatching { DateTime(simpleDateFormat.parse(dateStr)) }.getOrNull()
    }
}
