/*
 * Joda DateTime extensions that truncate a time to the hour or rebuild it from the start of its
 * day.
 */
package cz.garrolix.androidapi.util.extensions

import org.joda.time.DateTime

public fun DateTime.hourFloor(): DateTime {

    return minusMillis(millisOfSecond)
            .minusSeconds(secondOfMinute)
            .minusMinutes(minuteOfHour)
}

/**
 * Adds the day's millis as a duration from start of day.
 */
fun DateTime.withDaylightSaving(): DateTime {
    return withTimeAtStartOfDay().plusMillis(millisOfDay)
}
