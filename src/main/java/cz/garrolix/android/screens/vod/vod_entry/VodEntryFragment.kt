/*
 * Shows the detail screen for one video-on-demand entry and turns the entry that the view model
 * loads into filled-in views, action buttons and a row of related entries. Dependencies are
 * injected in onCreate before the view model is built, and the view model receives the entry id
 * and shopping flag from the fragment arguments. In onViewCreated the views are bound, the two
 * horizontal lists are set up, the observers are attached and then loading starts. Button and list
 * clicks go to the view model, and results come back either through LiveData or as bus events,
 * which reach this fragment only while it is resumed.
 */
package cz.garrolix.android.screens.vod.vod_entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso

import cz.garrolix.android.R
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.event.ToolbarTitleChangedEvent
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.core.event.FavoritesChangedEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.mobile.core.util.WebServiceUrlUtil
import cz.garrolix.android.mobile.vod.event.AddedToFavoritesEvent
import cz.garrolix.android.mobile.vod.event.FavoriteActionFailedEvent
import cz.garrolix.android.mobile.vod.event.LoadingFailedEvent
import cz.garrolix.android.mobile.vod.event.RemovedFromFavoritesEvent
import cz.garrolix.android.mobile.vod.screens.OnEntryClickListener
import cz.garrolix.android.mobile.vod.viewmodels.VodEntryViewModel
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter
import cz.garrolix.androidapi.model.vod.VodEntryFull

import javax.inject.Inject

@MyActivityScope
class VodEntryFragment : Fragment() {

    companion object {
        @JvmStatic
        var TAG: String = VodEntryFragment::class.simpleName!!
        /**
         * Argument keys read in onCreate; a missing id becomes -1 and a missing shopping flag
         * becomes false.
         */
        const val ENTRY_ID_KEY = "entry_id"
        const val IS_SHOPPING_DETAIL_KEY = "is_shopping_detail"

        /**
         * The bundle is used as the fragment arguments without changes, so callers should put at
         * least ENTRY_ID_KEY into it.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): VodEntryFragment {
            val fragment = VodEntryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The bound views exist only between ButterKnife.bind in onViewCreated and unbind in
     * onDestroyView; touching them outside that window fails.
     */
    @BindView(R.id.entry_title)
    lateinit var title: TextView
    @BindView(R.id.entry_year)
    lateinit var year: TextView
    @BindView(R.id.entry_poster)
    lateinit var poster: ImageView
    @BindView(R.id.entry_poster_catalog)
    lateinit var catalogName: TextView
    @BindView(R.id.entry_item_more_info_link)
    lateinit var moreInfoButton: Button
    @BindView(R.id.entry_backdrop)
    lateinit var backdrop: ImageView
    @BindView(R.id.entry_backdrop_space)
    lateinit var backdropSpace: View
    @BindView(R.id.entry_genres_layout)
    lateinit var genresContainer: View
    @BindView(R.id.entry_genres)
    lateinit var genres: TextView
    @BindView(R.id.stream_duration_layout)
    lateinit var durationContainer: View
    @BindView(R.id.stream_duration)
    lateinit var duration: TextView
    @BindView(R.id.entry_score_layout)
    lateinit var scoreContainer: View
    @BindView(R.id.entry_score)
    lateinit var score: RatingBar
    @BindView(R.id.entry_parental_rating)
    lateinit var parentalRating: TextView
    @BindView(R.id.entry_description)
    lateinit var description: TextView
    @BindView(R.id.entry_director_container)
    lateinit var directorContainer: View
    @BindView(R.id.entry_director)
    lateinit var director: TextView
    @BindView(R.id.entry_actors_container)
    lateinit var actorsContainer: View
    @BindView(R.id.entry_actors)
    lateinit var actors: TextView
    @BindView(R.id.entry_music_container)
    lateinit var musicContainer: View
    @BindView(R.id.entry_music)
    lateinit var music: TextView
    @BindView(R.id.related_entries_container)
    lateinit var relatedEntriesContainer: View
    @BindView(R.id.related_entries)
    lateinit var relatedEntries: RecyclerView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.scrollView)
    lateinit var content: ScrollView
    @BindView(R.id.buttons)
    lateinit var buttonsContainer: RecyclerView

    /**
     * Filled by the activity subcomponent in onCreate; the factory is needed to create the view
     * model straight after injection.
     */
    @Inject
    lateinit var relatedEntriesAdapter: VodEntriesAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var buttonsAdapter: VodEntryFABAdapter
    @Inject
    lateinit var bus: MainThreadBus
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var webServiceUrlUtil: WebServiceUrlUtil

    /**
     * Obtained through ViewModelProviders.of(this), so it belongs to this fragment and survives
     * configuration changes, together with the id and flag copied into it.
     */
    lateinit var viewModel: VodEntryViewModel

    /**
     * Kept so the bindings made in onViewCreated can be released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the view model line, because that line reads
        // viewModelFactory.
        ComponentUtil.getActivitySubcomponent(this).inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[VodEntryViewModel::class.java]
        // When there are no arguments, the view model keeps its own entryId and isShoppingDetail
        // values untouched.
        arguments?.let {
            viewModel.entryId = it.getLong(ENTRY_ID_KEY, -1)
            viewModel.isShoppingDetail = it.getBoolean(IS_SHOPPING_DETAIL_KEY, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vod_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must happen before any bound view is configured or observed below.
        unbinder = ButterKnife.bind(this, view)
        buttonsContainer.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        buttonsContainer.adapter = buttonsAdapter

        relatedEntries.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        relatedEntries.adapter = relatedEntriesAdapter
        // Related entry clicks send only the clicked id to the view model, which decides how to
        // open it.
        relatedEntriesAdapter.setOnEntryClickListener(OnEntryClickListener { id: Long -> viewModel.onRelatedEntryClicked(id) })
        moreInfoButton.setOnClickListener { viewModel.onWebDetailButtonClicked() }
        // Observers are attached first and loadVodEntry is called after them, so the loaded entry
        // is rendered through them.
        observeData()
        viewModel.loadVodEntry()
    }


    private fun observeData() {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        viewModel.isProgressBarDisplayed.observe(viewLifecycleOwner, Observer { isDisplayed: Boolean? ->
            if (isDisplayed!!) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        })
        viewModel.isContentDisplayed.observe(viewLifecycleOwner, Observer { isDisplayed: Boolean? ->
            if (isDisplayed!!) {
                content.visibility = View.VISIBLE
            } else {
                content.visibility = View.GONE
            }
        })
        // Each non-null emission rewrites every section, hiding the sections whose data is
        // missing, so a re-emitted entry fully replaces what is shown; null emissions are ignored.
        viewModel.vodEntryDetail.observe(viewLifecycleOwner, Observer { vodEntryFull: VodEntryFull? ->
            if (vodEntryFull == null) return@Observer
            bus.post(ToolbarTitleChangedEvent())
            title.text = vodEntryFull.vodEntry.name
            vodEntryFull.vodEntry.year?.let {year.text = it.toString()}

            // The placeholder is shown while the poster loads and also replaces it if loading
            // fails.
            picasso
                .load(vodEntryFull.vodEntry.poster)
                .placeholder(R.drawable.entry_poster_placeholder)
                .error(R.drawable.entry_poster_placeholder)
                .into(poster)

            // The catalog label shows the catalog name of the first order only; with no orders it
            // is hidden.
            vodEntryFull.vodEntry.orders!!.let {
                if (it.isEmpty()) catalogName.visibility = View.GONE
                else {
                    catalogName.visibility = View.VISIBLE
                    catalogName.text = it.first().catalogName
                }
            }

            // The more-info button is labelled with the service's display base URL, and clicks go
            // to onWebDetailButtonClicked.
            moreInfoButton.text = webServiceUrlUtil.baseUrlForDisplay

            // Exactly one of backdrop and spacer is visible, so the layout keeps its top space
            // even when there is no backdrop image.
            if (vodEntryFull.vodEntry.backdrop != null) {
                backdrop.visibility = View.VISIBLE
                backdropSpace.visibility = View.GONE

                picasso
                    .load(vodEntryFull.vodEntry.backdrop)
                    .error(R.drawable.backdrop_error)
                    .into(backdrop)
            } else {
                backdropSpace.visibility = View.VISIBLE
                backdrop.visibility = View.GONE
            }

            // The run branch handles the null case and hides the whole genres row, label included.
            vodEntryFull.vodEntry.genresStr?.let {
                genresContainer.visibility = View.VISIBLE
                genres.text = it
            } ?: kotlin.run {
                genresContainer.visibility = View.GONE
            }

            // Only the first event's duration is shown, divided by 60; for an integer value of
            // 5400 the text becomes "90 min".
            vodEntryFull.events.first().duration?.let {
                durationContainer.visibility = View.VISIBLE
                val minutes = it / 60
                duration.text = "$minutes min"
            } ?: kotlin.run {
                durationContainer.visibility = View.GONE
            }

            vodEntryFull.vodEntry.score?.let {
                scoreContainer.visibility = View.VISIBLE
                val aScore = score
                aScore.rating = it.toFloat()
            } ?: kotlin.run {
                scoreContainer.visibility = View.GONE
            }

            vodEntryFull.vodEntry.parentalRating?.let {
                // The rating is shown with a plus sign, for example 12 becomes "12+".
                parentalRating.text = "" + it + "+"
                parentalRating.visibility = View.VISIBLE
            } ?: kotlin.run {
                parentalRating.visibility = View.GONE
            }

            vodEntryFull.vodEntry.description?.let {
                description.visibility = View.VISIBLE
                description.text = it
            } ?: kotlin.run {
                description.visibility = View.GONE
            }

            // A null or empty director list hides the row; otherwise names are joined, so two
            // directors show as "A, B". Actors and music below follow the same rule.
            vodEntryFull.vodEntry.creators.director.let {
                if(it.isNullOrEmpty()) directorContainer.visibility = View.GONE
                else {
                    directorContainer.visibility = View.VISIBLE
                    director.text = it.joinToString(", "){i->i.name}
                }
            }

            vodEntryFull.vodEntry.creators.actor.let {
                if(it.isNullOrEmpty()) actorsContainer.visibility = View.GONE
                else {
                    actorsContainer.visibility = View.VISIBLE
                    actors.text = it.joinToString(", "){i->i.name}
                }
            }

            vodEntryFull.vodEntry.creators.music.let {
                if(it.isNullOrEmpty()) musicContainer.visibility = View.GONE
                else {
                    musicContainer.visibility = View.VISIBLE
                    music.text = it.joinToString(", "){i->i.name}
                }
            }

            // The button list is rebuilt from scratch on every emission and always ends up ordered
            // favorites, trailer, then play or buy.
            val newItems = arrayListOf<VodEntryFABItem>()

            // postValue delivers on a later main-thread pass, after setData below has added the
            // FAVORITES item, so the isFavorite observer can find it.
            viewModel.isFavorite.postValue(vodEntryFull.vodEntry.isFavorite)

            // A shopping detail gets no favorites button and no play or buy button, which leaves
            // only the trailer button.
            if(!viewModel.isShoppingDetail) {
                val favoritesButton = VodEntryFABItem(VodEntryFABItem.Type.FAVORITES).apply {
                    onClickListener = View.OnClickListener { viewModel.onFavoriteButtonClicked() }
                }
                newItems.add(favoritesButton)
            }
            val trailerButton = VodEntryFABItem(VodEntryFABItem.Type.TRAILER).apply {
                onClickListener = View.OnClickListener { viewModel.onTrailerButtonClicked() }
                // The trailer button is always added, but it is disabled when the entry has no
                // trailer event.
                enabled = vodEntryFull.vodEntry.trailerEvent != null
            }
            newItems.add(trailerButton)

            if(!viewModel.isShoppingDetail) {
                // Accessible entries get a play button; others get a buy button in the same
                // position.
                if (vodEntryFull.vodEntry.isAccessible) {
                    val playButton = VodEntryFABItem(VodEntryFABItem.Type.PLAY).apply {
                        onClickListener = View.OnClickListener { viewModel.onPlayButtonClicked() }
                    }
                    newItems.add(playButton)
                } else {
                    val buyButton = VodEntryFABItem(VodEntryFABItem.Type.BUY).apply {
                        onClickListener = View.OnClickListener { viewModel.onBuyButtonClicked() }
                    }
                    newItems.add(buyButton)
                }
            }

            // Replaces the adapter's items with the newly built list.
            buttonsAdapter.setData(newItems)

            // An empty related list hides the whole section; otherwise the adapter receives the
            // new entries.
            if (vodEntryFull.relatedEntries.isEmpty()) {
                relatedEntriesContainer.visibility = View.GONE
            } else {
                relatedEntriesContainer.visibility = View.VISIBLE
                relatedEntriesAdapter.setEntries(vodEntryFull.relatedEntries)
            }

        })
        // Swaps the star icon on the FAVORITES button and refreshes only that position; in a
        // shopping detail the item is absent and nothing happens.
        viewModel.isFavorite.observe(viewLifecycleOwner, Observer { isFavorite: Boolean? ->
            val drawableRes =
                if (isFavorite!!) R.drawable.ic_star_white_24dp
                else R.drawable.ic_star_border_white_24dp
            // getItem returns null when no FAVORITES item exists, and the let block then skips the
            // update.
            buttonsAdapter.getItem(VodEntryFABItem.Type.FAVORITES)?.let {
                it.drawableId = drawableRes
                val position = buttonsAdapter.getItemPosition(it)
                buttonsAdapter.notifyItemChanged(position)
            }
        })
    }

    /**
     * Bus subscriptions are active only while resumed; events posted while paused do not reach
     * this fragment.
     */
    override fun onPause() {
        bus.unregister(this)
        super.onPause()
    }

    /**
     * Registering after super.onResume pairs with unregistering before super.onPause.
     */
    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    /**
     * Releases the bound view references when the view is destroyed, while the fragment and its
     * view model live on.
     */
    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /**
     * A successful add is announced to other subscribers as FavoritesChangedEvent and shown to the
     * user as a notice.
     */
    @Subscribe
    fun onAddedToFavorites(event: AddedToFavoritesEvent) {
        bus.post(FavoritesChangedEvent())
        bus.post(ShowMessageEvent(ShowMessageEvent.Type.NOTICE, getString(R.string.added_to_favorites)))
    }

    /**
     * Mirrors onAddedToFavorites with the removal message.
     */
    @Subscribe
    fun onRemovedFromFavorites(event: RemovedFromFavoritesEvent) {
        bus.post(FavoritesChangedEvent())
        bus.post(ShowMessageEvent(ShowMessageEvent.Type.NOTICE,
                getString(R.string.removed_from_favorites)))
    }

    /**
     * The failure's throwable is passed on as a message event, and how it is displayed is left to
     * that event's handler.
     */
    @Subscribe
    fun onLoadingFailed(event: LoadingFailedEvent) {
        bus.post(ShowMessageEvent(event.throwable))
    }

    /**
     * Favorite action failures are reported the same way as loading failures.
     */
    @Subscribe
    fun onFavoriteActionFailed(event: FavoriteActionFailedEvent) {
        bus.post(ShowMessageEvent(event.throwable))
    }

}
