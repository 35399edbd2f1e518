/*
 * A channel program section that also carries an integer order value.
 */
package cz.garrolix.android.screens.home.model.section

import cz.garrolix.android.screens.home.model.ChannelProgram

class RecommendationSection(val order: Int, title : String, data: List<ChannelProgram>) : ChannelProgramSection(title, data)
