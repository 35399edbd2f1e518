package cz.garrolix.android.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ArrayRecyclerAdapter<I, B : ViewDataBinding> :
    RecyclerView.Adapter<ArrayRecyclerAdapter.BindingViewHolder<I, B>>() {
    /**
     * Each holder copies this listener on bind, so a new listener reaches visible rows only when
     * they are bound again.
     */
    var onItemClickListener: ((I, View, B, Int) -> Unit)? = null

    private val mutableData: MutableList<I> = mutableListOf()

    /**
     * The adapter's own list; a subclass that removes or reorders items notifies the adapter itself.
     */
    protected val data
        get() = mutableData

    /**
     * Updates data in adapter
     */
    fun setData(newData: Collection<I>) {
        mutableData.clear()
        mutableData.addAll(newData)
        // Replaces every item, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun add(item: I) {
        mutableData.add(item)
        notifyItemInserted(mutableData.size - 1)
    }

    fun addAll(items: Collection<I>) {
        mutableData.addAll(items)
        // The start index is the old size. For example, 3 items plus 2 new ones notifies range 3
        // to 4. An empty collection notifies a range of length zero.
        notifyItemRangeInserted(mutableData.size - items.size, items.size)
    }

    fun addAll(items: Array<I>) {
        addAll(items.toList())
    }

    override fun getItemCount(): Int {
        return mutableData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<I, B> {
        val binding = DataBindingUtil.inflate<B>(
            LayoutInflater.from(parent.context), getItemLayoutRes(), parent, false
        )

        return BindingViewHolder(binding)
    }

    /**
     * Method returns layout resource used for items
     *
     * @return layout resource id
     */
    protected abstract fun getItemLayoutRes(): Int

    override fun onBindViewHolder(holder: BindingViewHolder<I, B>, position: Int) {
        holder.onItemClickListener = this.onItemClickListener
        // onItemBind reads the item from data at this position, and the lambda argument is not
        // used.
        holder.bind(mutableData[position]) { item -> onItemBind(data[position], position, holder.binding) }
    }

    /**
     * Method called after item bind to viewHolder
     *
     * @param item  current item in data
     * @param position item position in adapter
     * @param binding binding object
     */
    abstract fun onItemBind(item: I, position: Int, binding: B)

    class BindingViewHolder<I, B : ViewDataBinding>(val binding: B) :
        RecyclerView.ViewHolder(binding.root) {
        var boundItem: I? = null
            private set

        var onItemClickListener: ((I, View, B, Int) -> Unit)? = null

        fun bind(item: I, callback: (item: I) -> Unit) {
            boundItem = item

            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it follows inserts made after binding.
                onItemClickListener?.invoke(item, itemView, binding, adapterPosition)
            }

            // boundItem and the click handler are already set when the callback runs.
            callback(item)
        }
    }
}
