/*
 * Stream formats whose toString gives a short code (m3u8, vlc, mpd or other), which
 * getStreamTypeByString maps back to the constant. The JSON names differ from these codes.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.Json
import cz.garrolix.androidapi.parser.FallbackEnum

@FallbackEnum(name = "OTHER")
enum class StreamType(
    private val value: String,
) {
    @Json(name = "hls")
    HLS("m3u8"),

    @Json(name = "progressive")
    PROGRESSIVE("vlc"),

    @Json(name = "dash")
    DASH("mpd"),

    @Json(name = "other")
    OTHER("other"),
    ;

    override fun toString(): String = value

    companion object {
        /**
         * For example, PROGRESSIVE.toString() is "vlc", which maps back to PROGRESSIVE, while any
         * unmatched string such as "mp4" yields HLS, not OTHER.
         */
        fun getStreamTypeByString(value: String): StreamType =
            when (value) {
                "m3u8" -> {
                    HLS
                }

                "mpd" -> {
                    DASH
                }

                "vlc" -> {
                    PROGRESSIVE
                }

                "other" -> {
                    OTHER
                }

                else -> {
                    HLS
                }
            }
    }
}
