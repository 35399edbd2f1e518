package cz.garrolix.android.event

/**
 * Notification to refresh the set of PiP actions available to the user currently.
 */
class PipActionsRefreshEvent
