/*
 * Formats a duration given in any TimeUnit as hours:minutes:seconds, each field padded to two
 * digits.
 */
package cz.garrolix.android.util;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

@Singleton
public class TimeFormatter {

    private static final String SEPARATOR = ":";

    /**
     * Zero fields are still printed, so 3,725,000 ms gives "01:02:05" and 0 gives "00:00:00".
     * Milliseconds are not printed and are dropped.
     */
    private PeriodFormatter hmsFormatter = new PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSeparatorIfFieldsBefore(SEPARATOR)
            .appendMinutes()
            .appendSeparatorIfFieldsAfter(SEPARATOR)
            .appendSeconds()
            .toFormatter();

    @Inject
    TimeFormatter() {}

    public String toHms(final long amount, final TimeUnit timeUnit) {
        // The conversion truncates, so anything below a millisecond is lost. A Period built from a
        // millisecond count fills only the time fields, so hours go past 24; for example,
        // 90,000,000 ms prints as "25:00:00".
        final long durationMillis = TimeUnit.MILLISECONDS.convert(amount, timeUnit);

        return hmsFormatter.print(new Period(durationMillis));
    }

}
