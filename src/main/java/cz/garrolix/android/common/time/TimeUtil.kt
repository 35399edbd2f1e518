/*
 * Keeps the offset between the device clock and the server clock, and the server zone. Only
 * synchronizeTime changes them, and it also sets the process default zones for java.util and Joda.
 */
package cz.garrolix.android.common.time

import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

import timber.log.Timber

@Singleton
class TimeUtil @Inject constructor() {

    var timeDiffMs: Long = 0
        private set

    var timeZone: DateTimeZone = DateTimeZone.UTC
        private set

    /**
     * Synchronizes time info
     */
    fun synchronizeTime(timeData: TimeData) {
        // This keeps the server time's wall-clock fields in its own zone and places them in the
        // server zone, so 10:00+00:00 with a +02:00 zone becomes 10:00+02:00.
        val octoberLocal = LocalDateTime(timeData.time)
        val octoberInZone = octoberLocal.toDateTime(timeData.dateTimeZone)
        TimeZone.setDefault(timeData.dateTimeZone.toTimeZone())
        DateTimeZone.setDefault(timeData.dateTimeZone)

        val phoneNow = DateTime.now()
        timeZone = timeData.dateTimeZone

        // The result is positive when the server is ahead, and TimeInfo adds it to device time.
        timeDiffMs = octoberInZone.millis - phoneNow.millis

        Timber.d("#TIME synchronize --> Local now $phoneNow Orig ST ${timeData.time} Mod ST $octoberInZone " +
                "DIFF $timeDiffMs Server 'now' ${DateTime().plus(timeDiffMs)}")
    }
}
