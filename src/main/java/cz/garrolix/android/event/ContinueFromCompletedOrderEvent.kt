/*
 * Immutable message carrying one ScreenType, exposed as originScreen, with no behavior.
 */
package cz.garrolix.android.event

import cz.garrolix.android.screenmanager.ScreenType

class ContinueFromCompletedOrderEvent(val originScreen: ScreenType)
