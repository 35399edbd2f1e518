package cz.garrolix.android.mobile.core.event

/**
 * Event fired to show the user a dialog asking about mobile data usage.
 */
class ShowMobileDataDialogEvent(
    val onBeforeDialogDisplayedListener: () -> Unit,
    val okButtonOnClickListener: () -> Unit
)
