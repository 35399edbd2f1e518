package cz.garrolix.androidapi.model

/**
 * Something the player can play: a channel, a record, a timeshift or a VOD stream.
 */
interface PlayBase {
    fun isPlayBaseWithDrm(): Boolean
}
