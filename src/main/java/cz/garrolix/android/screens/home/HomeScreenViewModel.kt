/*
 * Gathers the home screen's four data sets (user info, continue-watching programs, favourite
 * channels paired with their current EPG event, and recommendation rows) once playlist and PVR
 * data are available, and exposes each through LiveData. A countdown of pending tasks sets
 * dataReady after all four requests finish, whether they succeed or fail, and then starts a
 * periodic refresh of continue-watching and favourites. Playback requests go out as events on the
 * main-thread bus, and the rate prompt is decided from the stored start count. onDestroy clears
 * both subscription groups.
 */
package cz.garrolix.android.screens.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.garrolix.android.R
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.mobile.core.containers.PlaylistContainer
import cz.garrolix.android.mobile.core.containers.ServerDataContainer
import cz.garrolix.android.mobile.core.entity.SessionData
import cz.garrolix.android.mobile.core.event.PlayLiveEvent
import cz.garrolix.android.mobile.core.event.PlayPVREvent
import cz.garrolix.android.mobile.core.event.PlayTimeShiftEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.preferences.AppPreferences
import cz.garrolix.android.repository.HomeScreenRepository
import cz.garrolix.android.screens.home.model.ChannelProgram
import cz.garrolix.android.screens.home.model.RecommendationCategory
import cz.garrolix.androidapi.ApiCalls
import cz.garrolix.androidapi.model.Channel
import cz.garrolix.androidapi.model.Program
import cz.garrolix.androidapi.model.UserInfo
import cz.garrolix.androidapi.model.recommendation.RecommendationItem
import cz.garrolix.androidtv.mvvm.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.max

class HomeScreenViewModel @Inject constructor(
    private val homeScreenRepository: HomeScreenRepository,
    private val api: ApiCalls,
    private val bus: MainThreadBus,
    private val sessionData: SessionData,
    private val preferences: AppPreferences
): ViewModel() {

    companion object {
        /**
         * Must equal the number of loaders started in load, because each calls onTaskCompleted
         * exactly once on success or error; a mismatch would leave dataReady false or set it too
         * early.
         */
        private const val INITIAL_TASK_COUNT = 4        // userinfo, continue watching, favorite channels, recommendations

        private const val UPDATE_DATA_INTERVAL_MS: Long = 60 * 1000
        /**
         * 60 000 - 5 000 = 55 000 ms, the age at which refreshed data is treated as due when
         * rescheduling.
         */
        private const val UPDATE_DATA_THRESHOLD_MS: Long = UPDATE_DATA_INTERVAL_MS - 5 * 1000
    }

    /**
     * Stays zero until a continue-watching load or any scheduled refresh succeeds.
     */
    private var lastDataUpdateMs = 0L

    val userInfo = MutableLiveData<UserInfo>()
    val continueWatchingEvents = MutableLiveData<List<ChannelProgram>>()
    val favoriteChannels = MutableLiveData<List<ChannelProgram>>()
    val recommendations = MutableLiveData<List<RecommendationCategory>>()
    val dataReady = MutableLiveData(false)

    /**
     * Flag which indicates that we should display rate message.
     */
    val rateMessageDisplayed = MutableLiveData(false)
    val toastEvent = SingleLiveEvent<Int>()
    val showStorePageEvent = SingleLiveEvent<Unit>()

    /**
     * Holds the initial load requests, while updateDisposables holds only the periodic refresh, so
     * the refresh can be paused or restarted without cancelling loading.
     */
    val disposables = CompositeDisposable()
    val updateDisposables = CompositeDisposable()

    private var tasksToLoad = INITIAL_TASK_COUNT

    /**
     * Determine whether the rate message should be displayed.
     */
    fun setupRateMessage() {
        // only evaluate on the first check
        if (!sessionData.isFirstCheck) return

        // Cleared before evaluating, so later calls in the same session return early.
        sessionData.isFirstCheck = false

        val startCount = preferences.startCount

        // With startCount 10 the prompt shows and 11 is stored; 0 never shows; 20 shows again
        // unless the user chose never or rate now.
        if (!preferences.isNeverRate
                && startCount > 0
                && startCount % 10 == 0
        ) {
            rateMessageDisplayed.value = true
        }

        // Incremented whether or not the prompt was shown.
        preferences.startCount = startCount + 1
    }

    /**
     * Load all data required to show home screen.
     */
    fun load() {
        // Resetting the counter makes a repeated load wait again for all four loaders before
        // setting dataReady.
        tasksToLoad = INITIAL_TASK_COUNT
        dataReady.value = false

        homeScreenRepository.clearCache()

        val playlistCompletable = PlaylistContainer.waitForPlaylistCompletable()
        val pvrCompletable = ServerDataContainer.waitForPvrCompletable()
        // andThen starts waiting for PVR data only after the playlist completes, and the loaders
        // run only once both are done, because the requests below look up channels and records in
        // those containers.
        val deps = playlistCompletable.andThen(pvrCompletable)

        Rx.subscribeCompletable(deps, {
            loadUserInfo()
            loadContinueWatching()
            loadFavoriteChannels()
            loadRecommendations()
        }, disposables = disposables)
    }

    private fun onTaskCompleted() {
        // The guard keeps the count from dropping below zero; a call made while it is already zero
        // still reaches onDataLoaded.
        if (tasksToLoad > 0) {
            --tasksToLoad
        }

        if (tasksToLoad == 0) {
            onDataLoaded()
        }
    }

    private fun onDataLoaded() {
        dataReady.value = true

        // dataReady is already true here, so the refresh delay is derived from lastDataUpdateMs.
        rescheduleDataUpdate()
    }

    private fun loadUserInfo() {
        Rx.subscribeSingle(api.userInfo.firstOrError(), {
            userInfo.value = it

            onTaskCompleted()
        }, {
            onTaskCompleted()
        }, disposables = disposables)
    }

    private fun getContinueWatchingRequest(): Single<List<ChannelProgram>> {
        return homeScreenRepository.getContinueWatchingEvents().map { list ->
            list.mapNotNull { program ->
                val channel = PlaylistContainer.getChannelById(program.channelId)
                // A record is looked up only when the program has a recordId and PVR data exists;
                // otherwise it is null.
                val record = program.recordId?.let { ServerDataContainer.pvr?.getRecordById(it) }

                // Programs whose channel is not in the playlist are dropped.
                channel?.let { ChannelProgram(it, program, record) }
            }
        }
    }

    private fun loadContinueWatching() {
        Rx.subscribeSingle(getContinueWatchingRequest(), {
            lastDataUpdateMs = System.currentTimeMillis()

            continueWatchingEvents.value = it

            onTaskCompleted()
        }, {
            onTaskCompleted()
        }, disposables = disposables)
    }

    private fun getFavoriteChannelsRequest(): Single<List<ChannelProgram>> {
        // Each favourite channel is paired with the first emitted current-EPG map, keyed by
        // channel id. A channel with no entry keeps a null program rather than being dropped.
        return homeScreenRepository.getFavoriteChannels().flatMap { list ->
            api.currentEpgEvents.firstOrError().map { epg ->
                Timber.d("#HS FAV channel count ${list.size}")

                list.map { channel ->
                    val program = epg[channel.id]
                    Timber.d("#HS FAV creating fav channel ${channel.title} with ${program?.title}")
                    ChannelProgram(channel, program)
                }
            }
        }
    }

    private fun loadFavoriteChannels() {
        Rx.subscribeSingle(getFavoriteChannelsRequest(), {
            favoriteChannels.value = it

            onTaskCompleted()
        }, {
            onTaskCompleted()
        }, disposables = disposables)
    }

    private fun loadRecommendations() {
        val request = homeScreenRepository.getRecommendations().map { recommendations ->
            recommendations.mapNotNull { recommendation ->
                val items = recommendation.items.mapNotNull { item ->
                    convertRecommendation(item)
                }.takeIf { it.isNotEmpty() }

                // Items that fail conversion are removed, and a category left with no items is
                // dropped entirely.
                items?.let { RecommendationCategory(recommendation.title, it) }
            }
        }

        Rx.subscribeSingle(request, { list ->
            recommendations.value = list

            onTaskCompleted()
        }, {
            onTaskCompleted()
        }, disposables = disposables)
    }

    private fun convertRecommendation(item: RecommendationItem): ChannelProgram? {
        // Only the first event of an item is used; an item without events is skipped.
        val event = item.events?.firstOrNull() ?: return null
        // The duration is divided by 60 after toInt, so 5400 becomes 90.
        val program = Program(
                event.eventId,
                event.channelId,
                item.title,
                event.startTime,
                event.endTime,
                event.availableTo,
                event.duration.toInt() / 60,
                event.availability,
                item.description,
                poster = item.poster,
                backdrop = item.backdrop,
                genres = ArrayList()
        )

        val channel = PlaylistContainer.getChannelById(event.channelId)

        // Returns null when the event's channel is not in the playlist, removing the item from its
        // category.
        return channel?.let { ChannelProgram(it, program) }
    }

    fun playLive(channelProgram: ChannelProgram) {
        // A channel without a type is played as TV.
        val type = channelProgram.channel.type ?: Channel.ChannelType.TV
        val playLive = PlayLiveEvent(type, channelProgram.channel)

        bus.postToMain(RequestPlaybackEvent(playLive))
    }

    fun playTsOrPvrFallback(channelProgram: ChannelProgram) {
        // Timeshift is chosen when the program is playable at the server's current time; 90 500 ms
        // of position gives startSecond 90. Otherwise the record is played. If the matching object
        // is null, nothing is posted.
        if (channelProgram.canBePlayedAsTimeshift(ServerDataContainer.timeInfo.now)) {
            channelProgram.program?.let {
                bus.postToMain(RequestPlaybackEvent(PlayTimeShiftEvent(it).apply {
                    startSecond = (it.positionMs ?: 0L).div(1000).toInt()
                }))
            }
        } else channelProgram.record?.let {
            bus.postToMain(RequestPlaybackEvent(PlayPVREvent(it).apply {
                startSecond = (channelProgram.program?.positionMs ?: 0L).div(1000).toInt()
            }))
        }
    }

    fun rescheduleDataUpdate(bypassLimit: Boolean = false) {
        // bypassLimit refreshes immediately; before data is ready the first refresh waits a full
        // interval; otherwise it waits out the rest of the threshold, e.g. 20 s after the last
        // update the delay is 35 000 ms.
        val delay = if (bypassLimit) 0L else if (dataReady.value != true) {
            UPDATE_DATA_INTERVAL_MS
        } else {
            max(0L, lastDataUpdateMs + UPDATE_DATA_THRESHOLD_MS - System.currentTimeMillis())
        }

        // Clearing first stops an earlier schedule, so repeated calls do not stack duplicate
        // timers.
        updateDisposables.clear()

        // The request is passed as a factory, and both refreshes share one delay and the 60-second
        // interval. No error callback is given here.
        Rx.scheduleSingle({ getContinueWatchingRequest() }, delay, UPDATE_DATA_INTERVAL_MS, {
            lastDataUpdateMs = System.currentTimeMillis()
            continueWatchingEvents.value = it
            }, disposables = updateDisposables)

        Rx.scheduleSingle({ getFavoriteChannelsRequest() }, delay, UPDATE_DATA_INTERVAL_MS, {
            lastDataUpdateMs = System.currentTimeMillis()
            favoriteChannels.value = it
            }, disposables = updateDisposables)
    }

    fun onRateNowButtonClicked() {
        // Setting isNeverRate keeps setupRateMessage from showing the prompt again.
        preferences.isNeverRate = true
        rateMessageDisplayed.value = false
        toastEvent.value = R.string.thank_you
        showStorePageEvent.call()
    }

    fun onRateNeverButtonClicked() {
        preferences.isNeverRate = true
        rateMessageDisplayed.value = false
    }

    fun onCloseRateButtonClicked() {
        // Only hides the prompt; isNeverRate is unchanged, so it can reappear at a later multiple
        // of ten starts.
        rateMessageDisplayed.value = false
    }

    fun pauseDataUpdate() {
        // Stops only the periodic refresh; rescheduleDataUpdate starts it again.
        updateDisposables.clear()
    }

    fun onDestroy() {
        disposables.clear()
        updateDisposables.clear()
    }
}
