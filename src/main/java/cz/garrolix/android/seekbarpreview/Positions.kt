/*
 * Holds a current position together with its maximum value.
 */
package cz.garrolix.android.seekbarpreview

class Positions(val currentPositions: Long, val max: Long)
