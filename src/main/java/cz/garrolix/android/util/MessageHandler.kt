/*
 * Shows a ShowMessageEvent as a long toast and first cancels any toast this handler showed before.
 * Errors become the localized error label followed by a message chosen from the API error type and
 * its detail. Notices and warnings show their own text. apiErrorToString maps API error types to
 * string resources, and some types give no text at all.
 */
package cz.garrolix.android.util

import android.content.res.Resources
import android.widget.Toast

import cz.garrolix.android.R
import cz.garrolix.androidapi.exception.ApiCallException
import cz.garrolix.androidapi.exception.ApiCallException.Type.*
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.utils.ToastFactory

import javax.inject.Inject

import timber.log.Timber

class MessageHandler @Inject constructor(
    private val resources: Resources,
    private val toastFactory: ToastFactory
) {

    /**
     * Holds the last toast so handle can cancel it before it shows the next one.
     */
    private var toast : Toast? = null

    fun handle(event: ShowMessageEvent) {
        val toastTextBuilder = StringBuilder()

        // A null type throws. An ERROR event must also carry an exception, because a non-API
        // exception goes through !!.
        when (event.type!!) {
            ShowMessageEvent.Type.ERROR -> {
                toastTextBuilder.append(resources.getString(R.string.error))
                toastTextBuilder.append(": ")

                var exception = event.exception

                if (exception is ApiCallException) {
                    // For example, CONNECTION_FAILED with detail "timeout" gives the error label,
                    // ": ", the network message, " - timeout".
                    toastTextBuilder.append(apiErrorToString(exception.type))

                    if (exception.detail != null) {
                        toastTextBuilder.append(" - ")
                        toastTextBuilder.append(exception.detail)
                    }
                    exception.printStackTrace()
                } else {
                    Timber.e("ERROR - %s", exception!!.javaClass.simpleName)
                    exception.printStackTrace()
                }
            }
            ShowMessageEvent.Type.NOTICE, ShowMessageEvent.Type.IMPORTANT_NOTICE, ShowMessageEvent.Type.WARNING -> {
                // A null message leaves the text empty, and the empty toast is still shown.
                event.message?.let {
                    toastTextBuilder.append(it)
                }
            }
        }

        // - create toast
        val duration = Toast.LENGTH_LONG
        toast?.cancel()
        toast = toastFactory.make(toastTextBuilder, duration)
        toast?.show()
    }

    private fun apiErrorToString(error: ApiCallException.Type): String {
        var messageId = R.string.error_unknown
        when (error) {
            CONNECTION_FAILED -> messageId = R.string.error_network_connection
            BAD_TYPE, DEPRECATED, API_NOT_CONSISTENT, INVALID_ITEM -> messageId = R.string.error_api_not_consistent
            // -1 marks types that get an empty message; getString is skipped for them, so the
            // error toast ends after ": ".
            PAIRING_LIMIT_REACHED, NOT_LINKED, DEVICE_LIMIT_REACHED -> messageId = -1
            BAD_LOGIN -> messageId = R.string.error_bad_login
            OVER_LIMIT -> messageId = R.string.error_account_already_linked
            INACTIVE -> messageId = R.string.error_inactive
            NOT_LOGGED -> messageId = R.string.err_not_logged
            NOT_ALLOWED -> messageId = R.string.error_not_allowed
            INVALID_TOKEN -> messageId = R.string.error_oauth_authentication
            else -> {
            }
        }
        return if (messageId == -1) "" else resources.getString(messageId)
    }
}
