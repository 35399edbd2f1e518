/*
 * Room type converters that store a nullable Joda DateTime as epoch milliseconds and read it back.
 */
package cz.garrolix.androidapi.util

import org.joda.time.DateTime

class DateTimeRoomConverter {

    companion object {
        // -1 stands for a missing date
        @JvmStatic
        fun toDateTime(millis: Long): DateTime? = if (millis == -1L) null else DateTime(millis)

        @JvmStatic
        fun fromDateTime(dateTime: DateTime?): Long = dateTime?.millis ?: -1L
    }
}
