/*
 * A titled section row of channel programs, extended by the continue-watching and recommendation
 * sections.
 */
package cz.garrolix.android.screens.home.model.section

import cz.garrolix.android.components.SectionRow
import cz.garrolix.android.screens.home.model.ChannelProgram

open class ChannelProgramSection(title: String, items: List<ChannelProgram>) : SectionRow<ChannelProgram>(title, items)
