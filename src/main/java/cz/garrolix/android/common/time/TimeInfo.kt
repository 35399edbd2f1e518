package cz.garrolix.android.common.time

import dagger.Reusable

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

@Reusable
class TimeInfo @Inject constructor(private val timeUtil: TimeUtil) {

    /**
     * Adjusted current time according to server time
     */
    val now: DateTime get() {
        // Server time is phone time plus the offset from the last synchronizeTime, or zero if it
        // never ran. For example, an offset of 5000 ms reads 10:00:05 when the phone says
        // 10:00:00.
        val timeDiff = timeUtil.timeDiffMs
        return DateTime().plus(timeDiff)
    }

    /**
     * Gets server time zone
     */
    fun getTimeZone(): DateTimeZone {
        return timeUtil.timeZone
    }

    /**
     * Gets remaining time
     */
    fun getRemainingTime(endTime: DateTime): Duration {
        // The duration is negative once endTime has already passed.
        return Duration(now, endTime)
    }
}
