/*
 * Room converters that pack genres into one uuid:name|uuid:name string and unpack it again.
 */
package cz.garrolix.androidapi.util

import cz.garrolix.androidapi.model.Genre

class GenresRoomConverter {

    companion object {
        @JvmStatic
        fun toGenres(string: String?): List<Genre> = mutableListOf<Genre>().apply {
            string?.split("|")?.forEach {
                val splitted = it.split(":")
                // Pieces that do not split into exactly two parts are skipped, so null or empty
                // input yields an empty list.
                if (splitted.size == 2) add(Genre(splitted[0], splitted[1]))
            }
        }

        @JvmStatic
        fun fromDateTime(genres: List<Genre>?): String = genres?.takeIf { it.isNotEmpty() }?.let { nonEmptyGenres ->
            StringBuilder().apply { nonEmptyGenres.forEach { (uuid, name) -> append("$uuid:$name|") } }.toString().let { it.substring(0, it.length - 1) }
        } ?: ""
    }
}
