/*
 * Describes the dialog screen that shows a web page. Only the URL goes into the fragment bundle,
 * while the optional header is used only for the toolbar title, which falls back to a remove
 * action when the header is absent.
 */
package cz.garrolix.android.screenmanager.screens

import android.os.Bundle

import com.google.auto.factory.AutoFactory

import cz.garrolix.android.activity.MainActivityViewModel.ToolbarNavigationButtonIcon
import cz.garrolix.android.mobile.core.dependencies.MyActivityScope
import cz.garrolix.android.screenmanager.DialogScreen
import cz.garrolix.android.screenmanager.ScreenType
import cz.garrolix.android.screens.webView.WebViewDialogFragment
import cz.garrolix.android.util.ToolbarTitle

@AutoFactory
@MyActivityScope
class WebViewDialogScreen(private val header: String?,
                          private val url: String): DialogScreen<WebViewDialogFragment>() {

    public override val tag = ScreenType.WEB_VIEW

    override val arguments
        get() = Bundle().apply {
            putString("URL", url)
        }

    override fun newFragmentInstance() = WebViewDialogFragment.newInstance(arguments)

    /**
     * A null header produces a `ToolbarTitle` carrying `Action.REMOVE` instead of text.
     */
    override val toolbarTitle get() = header?.let {
        ToolbarTitle(it)
    } ?: ToolbarTitle(ToolbarTitle.Action.REMOVE)


    override val toolbarNavigationButtonIcon get() = ToolbarNavigationButtonIcon.BACK_ARROW
}
