/*
 * Joda-Time helpers to truncate, compare and format times. isIn and isToday build on the inclusive
 * equal-or-after and equal-or-before checks, and two printers render a Duration as text.
 */
package cz.garrolix.android.common.extensions

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

/**
 * Strips the millis, seconds and minutes, so 10:37:12.500 becomes 10:00:00.000.
 */
fun DateTime.hourFloor() = minusMillis(millisOfSecond).minusSeconds(secondOfMinute).minusMinutes(minuteOfHour)

fun DateTime.isEqualOrAfter(dateTime: DateTime) = isEqual(dateTime) || isAfter(dateTime)

fun DateTime.isEqualOrBefore(dateTime: DateTime) = isEqual(dateTime) || isBefore(dateTime)

// Rebuilds the time as the start of the day plus the millis of the day
fun DateTime.withDaylightSaving() = withTimeAtStartOfDay().plusMillis(millisOfDay)

fun DateTime.isIn(start: DateTime, end: DateTime) = isEqualOrAfter(start) && isEqualOrBefore(end)

/**
 * The window is half-open: today's start counts, but tomorrow's start does not.
 */
fun DateTime.isToday(now: DateTime) = isEqualOrAfter(now.withTimeAtStartOfDay()) && isBefore(now.withTimeAtStartOfDay().plusDays(1))

fun Duration.printHoursAndMinutes(): String {
    val formatter = PeriodFormatterBuilder()
            .appendDays()
            .appendSuffix(" d ")
            .appendHours()
            .appendSuffix(" h ")
            .appendMinutes()
            .appendSuffix(" m")
            .toFormatter()
    // Duration.toPeriod fills only hours and smaller fields, so days stay zero and long spans show
    // as large hour counts.
    return formatter.print(toPeriod())
}

fun Duration.print(printSeconds: Boolean = false): String {
    val formatterTmp = PeriodFormatterBuilder()
            .appendDays()
            .appendSuffix(".")
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSuffix(":")
            .appendMinutes()
    // Fields after printZeroAlways print with at least two digits, so 1 h 5 m gives 01:05, or
    // 01:05:00 with seconds.
    val formatter = (if (printSeconds) formatterTmp.appendSuffix(":").appendSeconds() else formatterTmp)
            .toFormatter()
    return formatter.print(toPeriod())
}

/**
 * Time in whole seconds since the epoch.
 * Example: `DateTime.now().seconds`.
 */
val DateTime.seconds get() = this.millis / 1000
