/*
 * Shows each string item as a partner logo, loaded by Glide into a square box sized by the
 * partner_logo dimension.
 */
package cz.garrolix.android.screens.home.adapter

import com.bumptech.glide.Glide
import cz.garrolix.android.R
import cz.garrolix.android.components.ArrayRecyclerAdapter
import cz.garrolix.android.databinding.PartnerLogoBinding
import javax.inject.Inject

class PartnerLogoAdapter @Inject constructor() : ArrayRecyclerAdapter<String, PartnerLogoBinding>() {
    override fun getItemLayoutRes(): Int {
        return R.layout.partner_logo
    }

    override fun onItemBind(item: String, position: Int, binding: PartnerLogoBinding): Unit =
        with(binding) {
            val resources = root.resources
            // centerInside scales the image to fit the square without cropping, and the logo
            // drawable replaces any image that fails to load.
            Glide
                .with(partnerLogo)
                .load(item)
                .override(
                    resources.getDimensionPixelSize(R.dimen.partner_logo),
                    resources.getDimensionPixelSize(R.dimen.partner_logo)
                )
                .centerInside()
                .error(R.drawable.logo)
                .into(partnerLogo)
        }
}
