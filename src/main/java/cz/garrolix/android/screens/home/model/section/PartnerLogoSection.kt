/*
 * An untitled section row whose one item is the logo URL, or with no items when that URL is null.
 */
package cz.garrolix.android.screens.home.model.section

import cz.garrolix.android.components.SectionRow

class PartnerLogoSection(val logoUrl: String?) : SectionRow<String>(null, logoUrl?.let { listOf(it) } ?: emptyList())
