/*
 * Describes the screen that lists video-on-demand entries, either for one category or for a search
 * string. The two factory constructors fix `type`, `source`, `categoryId` and `searchString`.
 * Those fields then shape the fragment's argument bundle, which video screen is dropped before
 * creation, and which drawer category is highlighted while the screen is shown. The toolbar title
 * is read live from the fragment's view model header.
 */
package cz.garrolix.android.screenmanager.screens

import android.content.res.Resources
import android.os.Bundle

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import cz.garrolix.android.activity.MainActivityViewModel.ToolbarIcon
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.mobile.vod.event.VodCategoryClickedEvent.Source
import cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel.Type
import cz.garrolix.android.screenmanager.MainActivityScreenManager
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment
import cz.garrolix.android.util.ToolbarTitle

/**
 * The private constructor is reached only through the two factory constructors, so CATEGORY always
 * comes with a non-null `categoryId`, and SEARCH always comes with a null `categoryId` and a
 * non-null `searchString`.
 */
@MyActivityScope
class VodEntriesScreen private constructor(
        private val screenManager: MainActivityScreenManager,
        private val resources: Resources,
        private val type: Type,
        private val source: Source,
        private val categoryId: Long?,
        private val searchString: String?
) : Screen<VodEntriesFragment>() {

    @AutoFactory
    constructor(@Provided resources: Resources,
                @Provided screenManager: MainActivityScreenManager,
                source: Source,
                categoryId: Long) :
            this(screenManager, resources, Type.CATEGORY, source, categoryId, null)

    /**
     * A search is always tagged `Source.DRAWER`, so `onBeforeCreate` also drops the video screen
     * for every search.
     */
    @AutoFactory
    constructor(@Provided resources: Resources,
                @Provided screenManager: MainActivityScreenManager,
                searchString: String) :
            this(screenManager, resources, Type.SEARCH, Source.DRAWER, null, searchString)

    public override val tag = ScreenType.VOD_ENTRIES

    /**
     * A new Bundle is built on each read. `categoryId` is checked first, so a category screen
     * stores `CATEGORY_ID_KEY` and a search screen stores `SEARCH_STRING_KEY`, each next to
     * `TYPE_KEY`.
     */
    override val arguments
        get() = Bundle().apply {
            putSerializable("TYPE_KEY", type)
            if (categoryId != null) {
                putLong("CATEGORY_ID_KEY", categoryId)
            } else {
                if (searchString != null)
                    putString("SEARCH_STRING_KEY", searchString)
            }
        }

    override fun newFragmentInstance() = VodEntriesFragment.newInstance(arguments)

    override val toolbarIcons: Set<ToolbarIcon>
        get() = mutableSetOf(
                ToolbarIcon.HOME,
                ToolbarIcon.EPG,
                ToolbarIcon.ABOUT,
                ToolbarIcon.DEBUG,
                ToolbarIcon.SETTINGS,
                ToolbarIcon.SIGN_OUT
        )

    override fun onBeforeCreate() {
        // user selected category in drawer -> remove video screen
        if (source == Source.DRAWER) {
            // When no video screen exists, `getScreen` yields null and an empty list is passed
            // instead.
            val videoScreen = screenManager.getScreen(ScreenType.VIDEO)
            screenManager.clearHistory(videoScreen?.let { listOf(it) } ?: emptyList())
        }
    }

    override fun onShow() = when (type) {
        // The `!!` holds because `Type.CATEGORY` is set only by the category constructor, which
        // always passes an id.
        Type.CATEGORY -> screenManager.getLeftDrawerFragment().setVodCategorySelected(categoryId!!)
        else -> Unit
    }

    override fun onHide() {
        screenManager.getLeftDrawerFragment().setNoVodCategorySelected()
    }

    /**
     * The header value from the fragment's view model becomes the title. While that value is null,
     * the base class title is used.
     */
    override val toolbarTitle: ToolbarTitle get() = retrieveFragmentInstance().let {
        it.viewModel.header.value
                ?.let { header -> ToolbarTitle(header) }
                ?: super.toolbarTitle
    }

}
