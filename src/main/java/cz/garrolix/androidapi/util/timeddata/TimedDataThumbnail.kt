package cz.garrolix.androidapi.util.timeddata

/**
 * Thumbnail model for timed data.
 */
data class TimedDataThumbnail (
    override var start: Double,
    override var type: TimedDataEntry.Type,
    override var end: Double? = null,
    var format : Format? = null,
    var url : String? = null,
    var width : Int? = null,
    var height : Int? = null,
    var x : Int? = null,
    var y : Int? = null
) : TimedDataEntry() {

    /**
     * Every optional field starts null and is filled from later attribute lines.
     */
    constructor(start: Double, type: TimedDataEntry.Type) : this(start, type, null)

    /**
     * Possible image formats
     */
    enum class Format {
        JPEG
    }

    companion object {

        /**
         * Parse string to [Format]. Throws Exception if string is invalid.
         *
         * @param string Format to parse to enum
         * @return matching [Format]
         * @throws TimedDataParser.ParseException
         */
        @JvmStatic
        @Throws(TimedDataParser.ParseException::class)
        fun parseFormat(string: String) : Format {
            // Matching is case-sensitive, so only these four spellings are accepted and "Jpeg"
            // throws; the exception propagates out of TimedDataParser.parse.
            return when(string) {
                "JPG", "jpg", "JPEG", "jpeg" -> Format.JPEG
                else -> throw TimedDataParser.ParseException("Invalid format")
            }
        }
    }
}
