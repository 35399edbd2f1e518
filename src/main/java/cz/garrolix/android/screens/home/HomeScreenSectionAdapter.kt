/*
 * Drives a vertical list of home screen sections, where each row shows a horizontal list backed by
 * its own nested adapter. Sections are kept one per class, except recommendation rows, which are
 * replaced as a group and ordered by their index. A nested adapter is created when its section is
 * added or first bound, cached in a map keyed by that section, filled with the section's items and
 * wired to forward item clicks together with the owning section. After each change the sections
 * are re-sorted by type priority and the whole list is redrawn.
 */
package cz.garrolix.android.screens.home

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setSpaceBetweenItems
import cz.garrolix.android.common.extensions.setVisibleOrGone
import cz.garrolix.android.components.ArrayRecyclerAdapter
import cz.garrolix.android.components.SectionRow
import cz.garrolix.android.databinding.SectionBinding
import cz.garrolix.android.screens.home.adapter.ChannelCardAdapter
import cz.garrolix.android.screens.home.adapter.PartnerLogoAdapter
import cz.garrolix.android.screens.home.adapter.ProgramCardAdapter
import cz.garrolix.android.screens.home.model.RecommendationCategory
import cz.garrolix.android.screens.home.model.section.ContinueWatchingSection
import cz.garrolix.android.screens.home.model.section.FavoriteChannelsSection
import cz.garrolix.android.screens.home.model.section.PartnerLogoSection
import cz.garrolix.android.screens.home.model.section.RecommendationSection
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class HomeScreenSectionAdapter @Inject constructor(
		private val partnerLogoAdapterProvider: Provider<PartnerLogoAdapter>,
		private val programCardAdapterProvider: Provider<ProgramCardAdapter>,
		private val channelCardAdapterProvider: Provider<ChannelCardAdapter>
) : ArrayRecyclerAdapter<SectionRow<*>, SectionBinding>() {
	/**
	 * Entries are removed together with their section, so a section that is added again later gets
	 * a newly created adapter.
	 */
	private val nestedAdapters: MutableMap<SectionRow<*>, ArrayRecyclerAdapter<*, *>> = mutableMapOf()
	var onNestedItemClickListener: ((Any, SectionRow<*>, View, ViewDataBinding, Int) -> Unit)? = null
	override fun getItemLayoutRes() = R.layout.section

	fun setupUniqueSection(section: SectionRow<*>) {
		Timber.d("#HS setting up ${section.javaClass.simpleName}")

		getSectionByClass(section)?.let {
			// If a section of the same class exists and both the old and new sections have items,
			// only the cached adapter's data is replaced. The old section object stays in the
			// list, and no re-sort happens.
			if (!it.items.isEmpty() && !section.items.isEmpty()) {
				//Update items in existing adapter
				(nestedAdapters[it] as? ArrayRecyclerAdapter<Any, *>)?.setData(section.items as Collection<Any>)
				return
			}
		}
		//Remove section so it will get re-added to recycler
		removeIfClass(section)
		// Reaching this point means one side was empty. The old row is already gone, so an empty
		// new section leaves no row at all.
		if (!section.items.isEmpty()) {
			Timber.d("#HS -> Section not empty, adding")
			addSection(section)
		}
		sortSections()
	}

	fun setupRecommendations(recommendations: List<RecommendationCategory>) {
		data.filterIsInstance<RecommendationSection>()
				.forEach { removeSection(it) }
		// For example, three categories get orders 0, 1 and 2, which sort to priorities 3, 4 and
		// 5, below favorite channels.
		addSections(recommendations.mapIndexed { index, category ->
			RecommendationSection(index, category.title, category.events)
		})
		sortSections()
	}

	fun refreshRecommendationViews() {
		// Rebinds every card in the recommendation rows in place, without replacing any data.
		nestedAdapters
				.filterKeys { it is RecommendationSection }
				.forEach { (_, adapter) -> adapter.notifyItemRangeChanged(0, adapter.itemCount) }
	}

	private fun removeIfClass(section: SectionRow<*>) {
		getSectionByClass(section)?.let {
			removeSection(it)
			Timber.d("#HS -> Removed section of ${it.javaClass.simpleName}")
		}
	}

	private fun removeSection(section: SectionRow<*>) {
		data.remove(section)
		nestedAdapters.remove(section)
	}

	private fun addSection(section: SectionRow<*>) {
		getOrCreateNestedAdapter(section)
		add(section)
	}

	private fun addSections(sections: Collection<SectionRow<*>>) {
		// The adapters for these rows are stored and filled by getOrCreateNestedAdapter when each
		// row is bound.
		sections.forEach { createAdapterForSection(it) }
		addAll(sections)
	}

	private fun getSectionByClass(section: SectionRow<*>): SectionRow<*>? {
		// Matches on the exact runtime class, so a subclass does not count as the same section.
		return data.firstOrNull { it.javaClass == section.javaClass }
	}

	private fun sortSections() {
		if (data.size > 1) {
			//Sort sections by priority (lower number = higher on screen)
			data.sortBy {
				// Any other type gets -1 and sorts above partner logos. sortBy is stable, so equal
				// priorities keep their insertion order.
				when (it) {
					is PartnerLogoSection -> 0
					is ContinueWatchingSection -> 1
					is FavoriteChannelsSection -> 2
					is RecommendationSection -> it.order + 3
					else -> -1
				}
			}
		}
		// Runs even with zero or one section, so single additions and removals still reach the
		// screen.
		notifyDataSetChanged()
	}

	private fun createAdapterForSection(section: SectionRow<*>): ArrayRecyclerAdapter<*, *> {
		// Continue-watching and recommendation rows share the program card adapter. Any other
		// unlisted section type throws.
		return when {
			section is PartnerLogoSection -> partnerLogoAdapterProvider.get()
			section is ContinueWatchingSection
			|| section is RecommendationSection ->	programCardAdapterProvider.get()
			section is FavoriteChannelsSection -> channelCardAdapterProvider.get()
			else -> throw IllegalArgumentException("Adapter for section type is not specified")
		}
	}

	override fun onItemBind(item: SectionRow<*>, position: Int, binding: SectionBinding) = with(binding) {
		title.text = item.title
		// The partner logo row is shown without a title.
		title.setVisibleOrGone(item !is PartnerLogoSection)
		items.layoutManager = LinearLayoutManager(
				items.context, LinearLayoutManager.HORIZONTAL, false
		).apply {
			initialPrefetchItemCount = 5
		}
		(items.itemAnimator as? SimpleItemAnimator)
				?.supportsChangeAnimations = false
		items.adapter = getOrCreateNestedAdapter(item)
		// Row views are recycled, so spacing is added only once. Without this check, every rebind
		// would stack another decoration and widen the gaps.
		if (items.itemDecorationCount == 0) {
			items.setSpaceBetweenItems(32)
		}
	}

	private fun getOrCreateNestedAdapter(item: SectionRow<*>): ArrayRecyclerAdapter<*, *> {
		// Items are copied in only when the adapter is created. Later updates arrive through
		// setData in setupUniqueSection.
		return nestedAdapters.getOrElse(item) {
			createAdapterForSection(item).also {
				nestedAdapters[item] = it
				(it as ArrayRecyclerAdapter<Any, *>).addAll(item.items as Collection<Any>)
				// The section captured here is passed along, so the outer listener knows which row
				// was clicked.
				it.onItemClickListener = { nestedItem, nestedView, nestedBinding, i ->
					onNestedItemClickListener?.invoke(nestedItem, item, nestedView, nestedBinding, i)
				}
			}
		}
	}

}
