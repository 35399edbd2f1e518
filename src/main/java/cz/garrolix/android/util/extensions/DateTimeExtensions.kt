package cz.garrolix.android.util.extensions

import org.joda.time.DateTime

/** Seconds since beginning of the epoch. */
val DateTime.seconds get() = millis / 1000
