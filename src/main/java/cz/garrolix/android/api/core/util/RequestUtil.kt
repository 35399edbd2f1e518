/*
 * Percent-encodes text as UTF-8 in form-encoding style, so spaces become "+".
 */
package cz.garrolix.android.api.core.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class RequestUtil {
    companion object {
        @JvmStatic
        fun urlEncode(string: String): String {
            try {
                return URLEncoder.encode(string, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // Every Java platform must support UTF-8, so the checked exception is only wrapped
                // as an unchecked one.
                throw RuntimeException("UTF-8 is not supported", e)
            }
        }
    }
}
