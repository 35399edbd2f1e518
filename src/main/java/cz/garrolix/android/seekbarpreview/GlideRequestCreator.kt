/*
 * Wraps Glide.with so callers can get a RequestManager through injection instead of a static call.
 */
package cz.garrolix.android.seekbarpreview

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import javax.inject.Inject

class GlideRequestCreator @Inject constructor() {
    fun createRequest(context: Context): RequestManager {
        return Glide.with(context)
    }
}
