/*
 * Holds shared sentinel values; DATETIME, set to year 1, marks a missing date for
 * DateTimeJsonAdapter.
 */
package cz.garrolix.androidapi.parser

import org.joda.time.DateTime

class Dummy {
    companion object {
        @JvmField
        var STRING: String = ""

        @JvmField
        val DATETIME: DateTime = DateTime(1, 1, 1, 0, 0)
    }
}
