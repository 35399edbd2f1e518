/*
 * Maps live events to playback types, and JvmName fixes the class name that Java callers see.
 */
@file:JvmName("PlayLiveEventKt")

package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.mobile.core.media.MediaPlayback
import cz.garrolix.androidapi.model.Channel

val PlayLiveEvent.playbackType: MediaPlayback.Type
    get() = when (channelType) {
        Channel.ChannelType.TV -> MediaPlayback.Type.LIVE_VIDEO
        Channel.ChannelType.RADIO -> MediaPlayback.Type.LIVE_RADIO
    }

/**
 * Always builds a TV event, so its playbackType is LIVE_VIDEO.
 */
fun createPlayLiveVideoEvent(channel: Channel): PlaybackEvent {
    return PlayLiveEvent(Channel.ChannelType.TV, channel)
}
