/*
 * Holds a titled list of channel programs for one recommendation category.
 */
package cz.garrolix.android.screens.home.model

class RecommendationCategory (val title : String, val events: List<ChannelProgram>)
