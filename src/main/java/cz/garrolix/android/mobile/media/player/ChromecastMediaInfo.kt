/*
 * Value type holding a licence URL, playback type and ids, with nullable flags.
 */
package cz.garrolix.android.mobile.media.player

import cz.garrolix.android.mobile.core.media.MediaPlayback

data class ChromecastMediaInfo(
    val licenceUrl: String?,
    val type: MediaPlayback.Type,
    val id: Long,
    val vodId: Long?,
    val isSeries: Boolean?,
    val isTrailer: Boolean?
)
