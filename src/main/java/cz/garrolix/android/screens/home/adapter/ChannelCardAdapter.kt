/*
 * Binds each ChannelProgram to a channel card: a background picked by list position, the channel
 * logo loaded through Glide, and, when a program is present, its title and a bar showing how much
 * of it has elapsed by server time. Items without a program hide both the bar and the title.
 */
package cz.garrolix.android.screens.home.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.components.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.ChannelCardBinding
import cz.garrolix.android.mobile.core.containers.ServerDataContainer
import cz.garrolix.android.screens.home.model.ChannelProgram
import javax.inject.Inject

class ChannelCardAdapter @Inject constructor() : ArrayRecyclerAdapter<ChannelProgram, ChannelCardBinding>() {

    /**
     * Ten backgrounds are cycled by position, so neighbouring cards differ; the list is built on
     * first use.
     */
    private val backgrounds by lazy {
        listOf(
                R.drawable.channel_card_background1,
                R.drawable.channel_card_background2,
                R.drawable.channel_card_background3,
                R.drawable.channel_card_background4,
                R.drawable.channel_card_background5,
                R.drawable.channel_card_background6,
                R.drawable.channel_card_background7,
                R.drawable.channel_card_background8,
                R.drawable.channel_card_background9,
                R.drawable.channel_card_background10
        )
    }

    override fun getItemLayoutRes(): Int = R.layout.channel_card

    override fun onItemBind(item: ChannelProgram, position: Int, binding: ChannelCardBinding): Unit = with(binding) {
    	// Position 13 gives 13 % 10 = 3, the fourth background; positions 3, 23 and so on share
    	// it.
    	root.context.let { context ->
    		val backgroundId = backgrounds[position % backgrounds.size]
	    	channelBackground.background = ContextCompat.getDrawable(context, backgroundId)
    	}

    	Glide.with(channelLogo).load(item.channel.logoUrl).into(channelLogo)

        if (item.program == null) {
            eventProgress.visibility = View.GONE
            eventTitle.visibility = View.GONE
        } else {
            eventProgress.visibility = View.VISIBLE
            eventTitle.visibility = View.VISIBLE

            // Both values are in milliseconds: a 60-minute program has max 3,600,000, and at 15
            // minutes in the progress is 900,000, so the bar is a quarter full.
            eventProgress.max = (item.program!!.endTime.millis - item.program!!.startTime.millis).toInt()
            eventProgress.progress = (ServerDataContainer.timeInfo.now.millis - item.program!!.startTime.millis).toInt()
            eventTitle.text = item.program!!.title
        }
	}
}
