package cz.garrolix.android.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Makes toasts with the application context; the caller shows them.
 */
@Singleton
class ToastFactory @Inject constructor(private val context: Context) {

    fun make(@StringRes resId: Int, length: Int): Toast = Toast.makeText(context, resId, length)

    fun make(text: CharSequence, length: Int): Toast = Toast.makeText(context, text, length)
}
