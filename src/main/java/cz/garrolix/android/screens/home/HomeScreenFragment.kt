/*
 * Builds the home screen as one vertical list of sections whose content comes from
 * HomeScreenViewModel LiveData streams. onCreate injects dependencies, creates the adapter and
 * view model and starts the first load. onCreateView wires the list, the click routing and
 * pull-to-refresh, and onViewCreated attaches observers tied to the view lifecycle. Periodic work
 * runs only between onResume and onPause: view-model data updates plus a UI timer that refreshes
 * recommendation views. onShow and onHide let a host pause or resume data updates without a
 * lifecycle change.
 */
package cz.garrolix.android.screens.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setSpaceBetweenItems
import cz.garrolix.android.common.extensions.setVisibleOrGone
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.databinding.FragmentHomeScreenBinding
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.screens.home.model.ChannelProgram
import cz.garrolix.android.screens.home.model.section.ContinueWatchingSection
import cz.garrolix.android.screens.home.model.section.FavoriteChannelsSection
import cz.garrolix.android.screens.home.model.section.PartnerLogoSection
import cz.garrolix.android.screens.home.model.section.RecommendationSection
import cz.garrolix.android.utils.AppInfoUtil
import cz.garrolix.android.utils.ToastFactory
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * Home screen showing the partner logo, favorite channels, continue watching and recommendation sections.
 */
class HomeScreenFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var toastFactory: ToastFactory
    @Inject lateinit var sectionAdapterProvider: Provider<HomeScreenSectionAdapter>
    @Inject lateinit var appInfoUtil: AppInfoUtil

    private var binding: FragmentHomeScreenBinding? = null
    private val uiUpdateDisposables = CompositeDisposable()

    lateinit var viewModel: HomeScreenViewModel
    lateinit var sectionAdapter: HomeScreenSectionAdapter

    companion object {
        /**
         * Interval of the periodic refresh of the recommendation views.
         */
        private const val SHADOW_OVERLAY_UPDATE_INTERVAL_MS = 60000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the next lines read the injected provider and factory, and
        // reading an unset lateinit property throws.
        ComponentUtil.getActivitySubcomponent(this).inject(this)
        super.onCreate(savedInstanceState)
        // The adapter is created in onCreate, not in onCreateView, so it outlives a recreated view
        // along with the sections it holds.
        sectionAdapter = sectionAdapterProvider.get()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeScreenViewModel::class.java)
        // Loading starts once per fragment instance rather than per view, and observers attached
        // later still receive the latest LiveData values.
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_screen, container, false)
        binding?.let { binding ->
            binding.sections.layoutManager = LinearLayoutManager(binding.sections.context, LinearLayout.VERTICAL, false)
            binding.sections.adapter = sectionAdapter
            binding.sections.setSpaceBetweenItems(64)
            // Only ChannelProgram items react. Favorite channels play live, while recommendation
            // and continue-watching items use playTsOrPvrFallback. Any other section type falls
            // through the when without an else and is ignored.
            sectionAdapter.onNestedItemClickListener = { type, section, _, _, _ ->
                if (type is ChannelProgram) {
                    when(section) {
                        is FavoriteChannelsSection -> viewModel.playLive(type)
                        is RecommendationSection,
                        is ContinueWatchingSection -> viewModel.playTsOrPvrFallback(type)
                    }
                }
            }
            binding.swipeRefreshLayout.setOnRefreshListener {
                // The swipe spinner is hidden at once instead of waiting for the reload to finish.
                binding.swipeRefreshLayout.isRefreshing = false
                viewModel.load()
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRateMessage()
        observeData()
    }

    /**
     * Observe state changes from the viewModel. Feed the adapter with data groups.
     */
    private fun observeData() {
        // Each stream feeds setupUniqueSection with a newly built section, while recommendations
        // go through their own adapter method.
        viewModel.userInfo.observe(viewLifecycleOwner, Observer {
            // A user with no partner yields a null logo, which is passed on unchanged.
            sectionAdapter.setupUniqueSection(PartnerLogoSection(it.partner?.logo))
        })

        viewModel.continueWatchingEvents.observe(viewLifecycleOwner, Observer {
            sectionAdapter.setupUniqueSection(ContinueWatchingSection(getString(R.string.header_continue_playback), it))
        })

        viewModel.favoriteChannels.observe(viewLifecycleOwner, Observer {
            sectionAdapter.setupUniqueSection(FavoriteChannelsSection(getString(R.string.favorite_channels), it))
        })

        viewModel.recommendations.observe(viewLifecycleOwner, Observer {
            sectionAdapter.setupRecommendations(it)
        })

        // Progress bar and content are mutually exclusive: ready true shows the content and hides
        // the progress bar, and false does the reverse.
        viewModel.dataReady.observe(viewLifecycleOwner, Observer { ready ->
            binding?.let { it.progressBar.setVisibleOrGone(!ready) }
            binding?.let { it.contentFrame.setVisibleOrGone(ready) }
        })

        viewModel.rateMessageDisplayed.observe(viewLifecycleOwner, Observer {
            binding?.let { binding ->
                binding.rateAppMsg.setVisibleOrGone(it)
            }
        })

        viewModel.toastEvent.observe(viewLifecycleOwner, Observer {
            // A null message id is skipped, so no toast is shown for it.
            if (it != null) showToast(it)
        })

        viewModel.showStorePageEvent.observe(viewLifecycleOwner, Observer {
            showStorePage()
        })
    }

    private fun setupRateMessage() {
        // This runs in onViewCreated, after onCreateView has set binding, so the rate dialog
        // buttons below are reachable.
        viewModel.setupRateMessage()

        binding?.rateAppDialog?.let { binding ->
            binding.rateNowButton.setOnClickListener { viewModel.onRateNowButtonClicked() }
            binding.rateNeverButton.setOnClickListener { viewModel.onRateNeverButtonClicked() }
            binding.closeRateMessageButton.setOnClickListener { viewModel.onCloseRateButtonClicked() }
        }
    }

    /**
     * Schedule shadow update: periodically refresh the recommendation views.
     */
    private fun scheduleUpdateShadowOverlay() {
        // The first refresh comes after 60000 ms and repeats every 60000 ms. The subscription
        // joins uiUpdateDisposables so onPause can stop it, and each onResume schedules a new one.
        Rx.scheduleUI({
            sectionAdapter.refreshRecommendationViews()
        }, SHADOW_OVERLAY_UPDATE_INTERVAL_MS, SHADOW_OVERLAY_UPDATE_INTERVAL_MS,
                disposables = uiUpdateDisposables)
    }

    private fun showToast(messageId: Int) {
        val toast = toastFactory.make(messageId, length = Toast.LENGTH_LONG)
        toast.show()
    }

    private fun showStorePage() {
        val applicationPackage = appInfoUtil.getPackageName()
        try {
            // The market scheme opens the installed store app. When no activity handles it, the
            // https store page is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationPackage")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationPackage")))
        }
    }

    /**
     * This is for hosts that show or hide the fragment while it stays resumed. It only toggles
     * data updates and leaves the recommendation timer untouched.
     */
    fun onShow() {
        viewModel.rescheduleDataUpdate()
    }

    fun onHide() {
        viewModel.pauseDataUpdate()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("#HS onResume")
        viewModel.rescheduleDataUpdate()
        scheduleUpdateShadowOverlay()
    }

    override fun onPause() {
        viewModel.pauseDataUpdate()
        // clear is used rather than dispose because it keeps the composite usable. After dispose,
        // timers added on the next onResume would be disposed immediately.
        uiUpdateDisposables.clear()
        Timber.d("#HS onPause")
        super.onPause()
    }

    override fun onDestroy() {
        // The view model is told when the fragment itself is destroyed, not just its view.
        viewModel.onDestroy()
        super.onDestroy()
    }
}
