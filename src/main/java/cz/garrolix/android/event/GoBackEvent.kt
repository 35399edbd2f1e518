/*
 * Marker class with no fields, so only its type carries meaning.
 */
package cz.garrolix.android.event

class GoBackEvent
