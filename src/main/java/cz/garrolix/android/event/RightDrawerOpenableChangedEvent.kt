/*
 * Field-less marker class; receivers learn nothing beyond its type.
 */
package cz.garrolix.android.event

class RightDrawerOpenableChangedEvent
