/*
 * Carries an event id, a time shift flag, and a timed data URL that can be reassigned.
 */
package cz.garrolix.android.seekbarpreview

class PreviewData(
        val eventId: String?,
        val hasTimeShift: Boolean,
        var timeShiftTimeDataUrl: String?)
