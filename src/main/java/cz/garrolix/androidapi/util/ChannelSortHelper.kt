/*
 * Builds the form body that submits a channel ordering for one channel type.
 */
package cz.garrolix.androidapi.util

import cz.garrolix.androidapi.model.Channel
import okhttp3.FormBody
import okhttp3.RequestBody

class ChannelSortHelper {
    companion object {
        @JvmStatic
        public fun serializeChannelList(channels: List<Channel>, type: Channel.ChannelType): RequestBody {
            // Positions are 1-based, so ids a and b give "a":1 and "b":2, which are wrapped as
            // {"a":1,"b":2}.
            val channelsJsonList = channels.mapIndexed { index, channel -> "\"${channel.id}\":${index + 1}" }
            val channelsJsonCompleteList = "{${channelsJsonList.joinToString(",")}}"
            return FormBody.Builder()
                    .add("order", channelsJsonCompleteList)
                    .add("type", type.name.toLowerCase())
                    .build()
        }
    }
}
