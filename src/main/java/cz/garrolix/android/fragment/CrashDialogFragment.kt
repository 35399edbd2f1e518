/*
 * Builds the crash alert: a title and message from string resources, a Send button that passes the
 * stored crash message to DebugReporter, and a Cancel button that dismisses. After showing the
 * dialog, it shrinks the message text and recolours the title from a styled resource. Injection
 * must run first, because styledResourceProvider is only read once the title is styled.
 */
package cz.garrolix.android.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cz.garrolix.android.R
import cz.garrolix.android.collector.reporter.DebugReporter
import cz.garrolix.android.dependencies.ComponentUtil
import cz.garrolix.android.mobile.core.util.StyledResourceProvider
import cz.garrolix.android.preferences.CollectorPreferences

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

/**
 * A null collectorPreferences (the dialog re-created by the system) reads the crash message from
 * the same preferences through a new CollectorPreferences.
 */
class CrashDialogFragment(val collectorPreferences: CollectorPreferences? = null) : DialogFragment() {

    @Inject
    @Named("activity")
    lateinit var styledResourceProvider: StyledResourceProvider

    companion object {
        val TAG = CrashDialogFragment::class.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must come before styledResourceProvider is used below, since reading a
        // lateinit field that was never injected throws.
        ComponentUtil.getActivitySubcomponent(this).inject(this)

        Timber.d("show CrashDialogFragment")
        val alertDialog = AlertDialog.Builder(activity).create()
        val appName = getString(R.string.app_name)
        val dialogTitle = getString(R.string.application_crashed_unexpectedly, appName)

        alertDialog.setTitle(dialogTitle)
        val dialogMessage = getString(R.string.application_crashed_feedback_message)

        alertDialog.setMessage(dialogMessage)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.send)
        ) { dialog, which ->
            DebugReporter.sendReport((collectorPreferences ?: CollectorPreferences(requireContext())).crashMessage)
        }

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel)
        ) { dialog, which -> dialog.dismiss() }

        // The dialog is shown before the lookups below because its content views exist only after
        // show, and findViewById would return null before then.
        alertDialog.show()

        // This cast throws if the message view is not found.
        val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView

        textView.textSize = 13f
        // The title view has no public id constant, so its id is looked up by name. If the name
        // did not resolve, the lookup would return null and the cast would throw.
        val alertTitle = alertDialog.findViewById<View>(alertDialog.context.resources
                .getIdentifier("android:id/alertTitle", null, null))
        (alertTitle as TextView).setTextColor(styledResourceProvider
                .getTextColorResource(R.style.Text_Selected_CrashDialogFragmentHeader))
        return alertDialog
    }
}
