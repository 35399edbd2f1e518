package cz.garrolix.android.mobile.core.event

import cz.garrolix.androidapi.model.Channel

/**
 * Event fired to play the selected live channel.
 * @param channel a [Channel] the user wants to play
 */
data class PlayLiveEvent(val channelType: Channel.ChannelType, val channel: Channel) : PlaybackEvent()
