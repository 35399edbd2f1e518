/*
 * A titled section row of channel programs that extends SectionRow directly rather than
 * ChannelProgramSection.
 */
package cz.garrolix.android.screens.home.model.section

import cz.garrolix.android.components.SectionRow
import cz.garrolix.android.screens.home.model.ChannelProgram

open class FavoriteChannelsSection(title: String, items: List<ChannelProgram>) : SectionRow<ChannelProgram>(title, items)
