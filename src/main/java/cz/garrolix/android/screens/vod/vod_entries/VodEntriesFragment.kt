/*
 * Shows a list of VOD entries whose kind and filters come from the fragment arguments. The view
 * model's LiveData switches the progress, content and empty views. onCreate injects dependencies
 * and copies the arguments into VodEntriesViewModel. onViewCreated binds the views, starts
 * observing, routes entry clicks back to the view model and then asks it to load. The bus is
 * registered only between onResume and onPause, so a loading failure is turned into a message
 * event only while the fragment is resumed.
 */
package cz.garrolix.android.screens.vod.vod_entries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.otto.Subscribe
import cz.garrolix.android.R
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.event.ToolbarTitleChangedEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.mobile.vod.event.LoadingFailedEvent
import cz.garrolix.android.mobile.vod.screens.OnEntryClickListener
import cz.garrolix.android.mobile.vod.viewmodels.VodEntriesViewModel
import javax.inject.Inject

class VodEntriesFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var bus: MainThreadBus

    @Inject
    lateinit var adapter: VodEntriesAdapter

    @BindView(R.id.vod_category_entries_list)
    lateinit var content: RecyclerView

    @BindView(R.id.vod_category_entries_no_items)
    lateinit var emptyContent: View

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    lateinit var viewModel: VodEntriesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtil.getActivitySubcomponent(this).inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VodEntriesViewModel::class.java)
        val bundle = arguments
        bundle?.let {
            // When arguments exist, a missing or non-Type value under TYPE_KEY makes this cast
            // throw.
            viewModel.type = bundle.getSerializable(TYPE_KEY) as VodEntriesViewModel.Type
            // Missing ids default to -1 and a missing search string to null.
            viewModel.categoryId = bundle.getLong(CATEGORY_ID_KEY, -1)
            viewModel.searchString = bundle.getString(SEARCH_STRING_KEY, null)
            viewModel.shoppingPackageId = bundle.getLong(SHOPPING_PACKAGE_KEY, -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vod_entries, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. They
        // are attached before loadEntries runs at the end of this method.
        observeData()

        content.adapter = adapter
        adapter.setOnEntryClickListener(object : OnEntryClickListener {
            override fun onClick(id: Long) {
                viewModel.onEntryClick(id)
            }
        })

        if (viewModel.type == VodEntriesViewModel.Type.SHOPPING_PACKAGE) {
            // Extra 60 dp bottom space so the last entries can scroll past the overlay
            content.clipToPadding = false
            // Converts 60 dp to pixels, rounding to the nearest value. At density 2.0 this is 60 ×
            // 2 + 0.5 = 120.5, giving 120 px. At density 1.5 it is 90.5, giving 90 px.
            val px = (60 * resources.displayMetrics.density + 0.5f).toInt()
            content.setPadding(0, 0, 0, px)
        }

        viewModel.loadEntries()
    }

    private fun observeData() {
        viewModel.isProgressBarDisplayed.observe(viewLifecycleOwner, Observer {
            // The `!!` throws if this flag ever holds null, and the same holds for the two
            // observers below.
            if (it!!) {
                progressBar.visibility = View.VISIBLE

            }
            else {
                progressBar.visibility = View.GONE
            }
        })

        viewModel.isContentDisplayed.observe(viewLifecycleOwner, Observer {
            if (it!!) {
                content.visibility = View.VISIBLE

            }
            else {
                content.visibility = View.GONE
            }
        })

        viewModel.isEmptyContentDisplayed.observe(viewLifecycleOwner, Observer {
            if (it!!) {
                emptyContent.visibility = View.VISIBLE
            }
            else {
                emptyContent.visibility = View.GONE
            }
        })

        viewModel.header.observe(viewLifecycleOwner, Observer {
            // The header value itself is not sent; the event only signals that the title should
            // change.
            bus.post(ToolbarTitleChangedEvent())
        })

        viewModel.vodEntries.observe(viewLifecycleOwner, Observer {
            // A null list is ignored, so the adapter keeps showing its previous entries.
            it?.let {
                adapter.setEntries(it)
            }
        })
    }

    override fun onPause() {
        // Pairs with the register call in onResume, so the fragment is registered on the bus at
        // most once at a time.
        bus.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    @Subscribe
    fun onLoadingFailed(event: LoadingFailedEvent) {
        // Passes the failure's throwable on to whichever subscriber shows messages.
        bus.post(ShowMessageEvent(event.throwable))
    }

    companion object {
        @JvmStatic
        var TAG: String = VodEntriesFragment::class.simpleName!!

        const val TYPE_KEY = "TYPE_KEY"
        const val CATEGORY_ID_KEY = "CATEGORY_ID_KEY"
        const val SEARCH_STRING_KEY = "SEARCH_STRING_KEY"
        const val SHOPPING_PACKAGE_KEY = "SHOPPING_PACKAGE_KEY"

        @JvmStatic
        fun newInstance(bundle: Bundle): VodEntriesFragment {
            val fragment = VodEntriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
