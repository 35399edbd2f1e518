package cz.garrolix.android.mobile.core.containers

import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.Playlist
import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.Record

import io.reactivex.Completable

import java.util.concurrent.CountDownLatch

import timber.log.Timber

object PlaylistContainer {
    /**
     * Device playlist.
     */
    var devicePlaylist: Playlist? = null
        set(value) {
            // The field is assigned before the count-down, so released waiters see the new value.
            // Assigning null also releases them.
            field = value
            latch.countDown()
        }

    /**
     * The count is one, so the first assignment releases every waiter. Later assignments change
     * nothing until resetLatch.
     */
    var latch = CountDownLatch(1)

    /**
     * Returns TV channel list.
     */
    fun getTvChannels(): List<Channel>? {
        return devicePlaylist?.tvChannels
    }

    /**
     * Returns radio channel list.
     */
    fun getRadioChannels(): List<Channel>? {
        return devicePlaylist?.radioChannels
    }

    /**
     * Returns the channel specified by its [channelId].
     */
    fun getChannelById(channelId: String): Channel? {
        return devicePlaylist?.channelIdToChannel?.get(channelId)
    }

    /**
     * Returns the channel of the [program].
     */
    fun getChannel(program: Program): Channel? {
        return devicePlaylist?.channelIdToChannel?.get(program.channelId)
    }

    /**
     * Returns the channel of the [record].
     */
    fun getChannel(record: Record): Channel? {
        return devicePlaylist?.channelIdToChannel?.get(record.channelId)
    }

    /**
     * Blocks the caller until [devicePlaylist] value is set.
     */
    fun waitForPlaylist() {
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // Interruption is logged and the interrupt flag is restored, so the caller may return
            // while the playlist is still null.
            Timber.e(e, "InterruptedException")
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Completes when [waitForPlaylist] completes i.e. when [devicePlaylist] value is set.
     */
    fun waitForPlaylistCompletable(): Completable {
        // The callable blocks its subscribing thread until the playlist is set.
        return Completable.fromCallable {
            waitForPlaylist()
        }
    }

    /**
     * Resets countdown latch.
     */
    fun resetLatch() {
        // Waits that start later block until the next assignment. A latch not yet counted down is
        // kept, so threads already waiting are released by the next assignment too.
        if (latch.count == 0L) {
            latch = CountDownLatch(1)
        }
    }
}
