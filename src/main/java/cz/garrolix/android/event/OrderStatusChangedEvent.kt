/*
 * Immutable message carrying one order status as an unconstrained String value.
 */
package cz.garrolix.android.event

class OrderStatusChangedEvent(val orderStatus: String)
