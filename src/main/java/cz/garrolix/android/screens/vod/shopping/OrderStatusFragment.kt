/*
 * Shows the result of an order. The arguments carry the origin screen and a status string, which
 * onCreate copies into the view model. onViewCreated binds the views and observes the status,
 * choosing an icon and texts for it. The continue button posts an event on the bus that carries
 * the origin screen.
 */
package cz.garrolix.android.screens.vod.shopping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife

import cz.garrolix.android.R
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.event.ContinueFromCompletedOrderEvent
import cz.garrolix.android.mobile.core.util.MainThreadBus
import cz.garrolix.android.screenmanager.ScreenType

import javax.inject.Inject

class OrderStatusFragment : Fragment() {

    companion object {
        const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN"
        const val ORDER_STATUS_KEY = "ORDER_STATUS"

        @JvmStatic
        var TAG = OrderStatusFragment::class.simpleName!!

        @JvmStatic
        fun newInstance(bundle: Bundle): OrderStatusFragment {
            val fragment = OrderStatusFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @BindView(R.id.status_icon)
    lateinit var statusIcon: ImageView
    @BindView(R.id.status_text)
    lateinit var statusText: TextView
    @BindView(R.id.description)
    lateinit var description: TextView
    @BindView(R.id.continue_button)
    lateinit var continueButton: Button

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: OrderCompleteViewModel

    @Inject
    lateinit var bus: MainThreadBus

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because viewModelFactory is needed a few lines below.
        ComponentUtil.getActivitySubcomponent(this).inject(this)
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(OrderCompleteViewModel::class.java)
        if (arguments != null) {
            // postValue hands the value over on a later main-thread pass, so observers receive it
            // after onCreate returns.
            viewModel.originScreen.postValue(arguments!!.getSerializable(ORIGIN_SCREEN_KEY) as ScreenType)
            viewModel.orderStatus.postValue(arguments!!.getString(ORDER_STATUS_KEY))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to come before observeData because the observer writes into these views.
        ButterKnife.bind(this, view)

        observeData()

        continueButton.setOnClickListener {
            // Reads the origin screen from the view model at the moment of the click.
            bus.post(ContinueFromCompletedOrderEvent(viewModel.originScreen.value!!))
        }
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it stops
        // when that view is destroyed. A null status is ignored.
        viewModel.orderStatus.observe(viewLifecycleOwner, Observer { status ->
            status?.let {
                // Only "pending", "paid" and "cancelled" change the views; any other status leaves
                // the layout's defaults in place. The cancelled case clears the description
                // because it has no description text of its own.
                when (status) {
                    "pending" -> {
                        statusIcon.setImageResource(R.drawable.ic_order_pending_grey)
                        statusText.text = getString(R.string.order_pending)
                        description.text = getString(R.string.order_description_pending)
                    }
                    "paid" -> {
                        statusIcon.setImageResource(R.drawable.ic_order_success_grey)
                        statusText.text = getString(R.string.order_success)
                        description.text = getString(R.string.order_description_success)
                    }
                    "cancelled" -> {
                        statusIcon.setImageResource(R.drawable.ic_order_cancelled_grey)
                        statusText.text = getString(R.string.order_cancelled)
                        description.text = ""
                    }
                }
            }
        })
    }
}
