/*
 * Binds each ChannelProgram to an event card with a poster, a title, a watched-position bar and a
 * shadow overlay that signals whether the program can be watched. Both the bar and the overlay
 * read the current server time from ServerDataContainer and pass it to the item's
 * canProgramBePlayed. A playable program gets no overlay and a bar scaled to its own duration.
 * Otherwise the overlay is picked by availability: a countdown for programs not yet started, a
 * purchase marker, or an unavailable marker, with the three mark functions toggling the same
 * views.
 */
package cz.garrolix.android.screens.home.adapter

import android.content.res.Resources
import android.view.View
import android.widget.ProgressBar
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setVisibleOrGone
import cz.garrolix.android.components.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.EventCardBinding
import cz.garrolix.android.databinding.ShadowOverlayBinding
import cz.garrolix.android.mobile.core.containers.ServerDataContainer
import cz.garrolix.android.screens.home.model.ChannelProgram
import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.Program.Availability
import com.bumptech.glide.Glide
import org.joda.time.DateTime
import org.joda.time.Minutes
import javax.inject.Inject

class ProgramCardAdapter @Inject constructor() : ArrayRecyclerAdapter<ChannelProgram, EventCardBinding>() {
    override fun getItemLayoutRes(): Int = R.layout.event_card

    override fun onItemBind(item: ChannelProgram, position: Int, binding: EventCardBinding) = with(binding) {
        Glide.with(binding.poster).load(item.program?.poster).into(poster)
        title.text = item.program?.title

        setupProgress(item, eventProgress)
        setupShadowOverlay(item, shadowOverlay)
	}

    /**
     * The bar appears only for a positive positionMs. It is measured against the program's
     * duration in milliseconds when the program is playable, else against the record's duration; a
     * null or non-positive position, or neither case, hides it.
     */
    private fun setupProgress(item: ChannelProgram, progressBar: ProgressBar) {
        val progress = item.program?.positionMs?.toInt()

        if (progress == null || progress <= 0) {
            progressBar.setVisibleOrGone(false)
            return
        }

        if (item.canProgramBePlayed(ServerDataContainer.timeInfo.now)) {
            progressBar.setVisibleOrGone(true)

            // With a positionMs of 600,000 and a duration of 3,600,000 ms, the bar is one sixth
            // filled.
            progressBar.max = item.program!!.durationObj.millis.toInt()
            progressBar.progress =  progress
        } else if (item.record != null) {
            progressBar.setVisibleOrGone(true)

            progressBar.max = item.record!!.duration
            progressBar.progress = progress
        } else {
            progressBar.setVisibleOrGone(false)
        }
    }

    /**
     * A null program is always unavailable, and a playable one always shows no overlay regardless
     * of availability. TS and PVR count down before the start and turn unavailable after it, while
     * PVR_ALLOWED turns purchasable after the start and ORDER is purchasable at any time.
     */
    private fun setupShadowOverlay(item: ChannelProgram, binding: ShadowOverlayBinding) {
        val now = ServerDataContainer.timeInfo.now
        val res = binding.root.resources

        val program = item.program
        if (program == null) {
            markAsUnavailable(binding)
        } else if (item.canProgramBePlayed(now)) {
            markAsPlayable(binding)
        } else {
            when (program.availability) {
                Availability.NONE -> markAsUnavailable(binding)
                Availability.TS -> {
                    if (program.startTime.isAfter(now)) {
                        // Event starts in the future
                        markAsFuture(program, now, res, binding)
                    } else {
                        markAsUnavailable(binding)
                    }
                }
                Availability.PVR -> {
                    if (program.startTime.isAfter(now)) {
                        // Event starts in the future
                        markAsFuture(program, now, res, binding)
                    } else {
                        markAsUnavailable(binding)
                    }
                }
                Availability.PVR_ALLOWED -> {
                    if (program.startTime.isAfter(now)) {
                        // Event starts in the future
                        markAsFuture(program, now, res, binding)
                    } else {
                        markAsPurchasable(binding)
                    }
                }
                Availability.ORDER -> markAsPurchasable(binding)
                else -> {
                    // Unknown availability: overlay is left unchanged
                }
            }
        }
    }

    /**
     * Only the container is hidden, so its children keep whatever states a previous bind gave them
     * until another mark function sets them.
     */
    private fun markAsPlayable(binding: ShadowOverlayBinding) {
        binding.container.visibility = View.GONE
    }

    private fun markAsFuture(program: Program, now: DateTime, res: Resources, binding: ShadowOverlayBinding) {
        binding.container.visibility = View.VISIBLE

        binding.countdownContainer.visibility = View.VISIBLE
        binding.purchasableView.visibility = View.GONE
        binding.unavailableView.visibility = View.GONE

        // The start is after now here, so minutes is a whole count of at least 0, rounded down: a
        // start 30 seconds away gives 0 and the "< 1" text.
        val minutes = Minutes.minutesBetween(now, program.startTime).minutes
        val text = when {
            minutes == 0 -> "< 1 ${res.getQuantityString(R.plurals.available_in_minute, 1)}"
            (1 <= minutes && 59 >= minutes) -> "$minutes ${res.getQuantityString(R.plurals.available_in_minute, minutes)}"
            (60 <= minutes && 1440 > minutes) -> {
                // Hours round up: 90 minutes gives ceil(1.5) = 2.
                val value = kotlin.math.ceil(minutes / 60.0).toInt()
                "$value ${res.getQuantityString(R.plurals.available_in_hour, value)}"
            }
            else -> {
                // Days round down: 2,000 minutes gives floor(1.39) = 1, and exactly 1,440 minutes
                // also gives 1.
                val value = kotlin.math.floor(minutes / 1440.0).toInt()
                "$value ${res.getQuantityString(R.plurals.available_in_day, value)}"
            }
        }

        binding.countdownTime.text = text
    }

    private fun markAsPurchasable(binding: ShadowOverlayBinding) {
        binding.container.visibility = View.VISIBLE

        binding.countdownContainer.visibility = View.GONE
        binding.purchasableView.visibility = View.VISIBLE
        binding.unavailableView.visibility = View.GONE
    }

    private fun markAsUnavailable(binding: ShadowOverlayBinding) {
        binding.container.visibility = View.VISIBLE

        binding.countdownContainer.visibility = View.GONE
        binding.purchasableView.visibility = View.GONE
        binding.unavailableView.visibility = View.VISIBLE
    }
}
