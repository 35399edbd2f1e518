/*
 * Holds channels keyed by id, listed as all, TV and radio, a PIN-locked set and an id-to-number
 * map, each defaulting to an empty mutable collection.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(
        var channelIdToChannel: MutableMap<String, Channel> = HashMap(),
        var channels: MutableList<Channel> = ArrayList(),
        var tvChannels: MutableList<Channel> = ArrayList(),
        var radioChannels: MutableList<Channel> = ArrayList(),
        var pinLockedChannels: MutableSet<Channel> = HashSet(),
        var channelIdToNumber: MutableMap<String, Int> = HashMap()
)
