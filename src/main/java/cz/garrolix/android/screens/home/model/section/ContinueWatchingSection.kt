/*
 * A channel program section with no members beyond its own type.
 */
package cz.garrolix.android.screens.home.model.section

import cz.garrolix.android.screens.home.model.ChannelProgram

open class ContinueWatchingSection(title: String, items: List<ChannelProgram>) : ChannelProgramSection(title, items)
