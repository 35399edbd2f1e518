/*
 * Shows a list of floating action buttons in a RecyclerView. setData replaces the whole list and
 * redraws it, while getItem and getItemPosition let callers find one button by its type and then
 * its row. Each row is inflated from one layout, and the view holder sets the icon tint, enabled
 * state and click listener.
 */
package cz.garrolix.android.screens.vod.vod_entry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import cz.garrolix.android.R
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.core.util.StyledResourceProvider

import javax.inject.Inject
import javax.inject.Named

@MyActivityScope
class VodEntryFABAdapter @Inject constructor(
        private val layoutInflater: LayoutInflater,
        @Named(value = "activity") private val styledResourceProvider: StyledResourceProvider
) : RecyclerView.Adapter<VodEntryFABAdapter.VodEntryFABViewHolder>() {

    /**
     * The adapter owns this list, and only setData replaces its contents.
     */
    private val dataSet: MutableList<VodEntryFABItem> = ArrayList()

    fun setData(newDataSet: List<VodEntryFABItem>) {
        this.dataSet.clear()
        this.dataSet.addAll(newDataSet)
        // The whole list is swapped with no per-item diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun getItem(type: VodEntryFABItem.Type): VodEntryFABItem? {
        // Returns the first item of that type, or null when none is present.
        return this.dataSet.firstOrNull { it.type == type }
    }

    fun getItemPosition(item: VodEntryFABItem): Int {
        // indexOf uses data class equality, which compares only type, so any item with the same
        // type matches; the result is -1 if no item matches.
        return this.dataSet.indexOf(item)
    }

    override fun getItemCount() = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodEntryFABViewHolder {
        val view = layoutInflater.inflate(R.layout.vod_entry_button_item, parent, false)
        return VodEntryFABViewHolder(view)
    }

    override fun onBindViewHolder(holder: VodEntryFABViewHolder, position: Int) {
        val item = dataSet[position]
        holder.bind(item)
    }

    inner class VodEntryFABViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! fails at once if the inflated layout lacks this id.
         */
        private val button = itemView.findViewById<FloatingActionButton>(R.id.vod_entry_fab)!!

        fun bind(item: VodEntryFABItem) {
            button.setImageResource(item.drawableId)
            styledResourceProvider.changeDrawableColor(button.drawable, R.style.Color_VODEntryFloatingButton_Icon)

            button.isEnabled = item.enabled
            // Holders are recycled, so the enabled branch must clear any tint left by an earlier
            // disabled item.
            if (!item.enabled) {
                styledResourceProvider.changeDrawableColor(button.background, R.style.Color_VODEntryFloatingButton_Disabled)
            } else {
                button.background.clearColorFilter()
            }

            // Clears the recycled holder's old listener, so an item whose listener is null gets no
            // click handler.
            button.setOnClickListener(null)
            item.onClickListener?.let { button.setOnClickListener(it) }
        }
    }

}
