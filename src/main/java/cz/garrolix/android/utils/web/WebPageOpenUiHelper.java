/*
 * Wraps WebPageOpenHelper so that a failed open shows a long toast with an injected message, and
 * callers pass no listener. The same three caller types are accepted.
 */
package cz.garrolix.android.utils.web;

import android.app.Activity;
import android.app.Fragment;
import android.widget.Toast;

import cz.garrolix.android.utils.ToastFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class WebPageOpenUiHelper {

    private final ToastFactory mToastFactory;
    private final WebPageOpenHelper mWebPageOpenHelper;
    /**
     * The string resource id of the error message, supplied under the named qualifier.
     */
    private final int mWebPageOpenUiHelperErrorStrId;

    @Inject
    public WebPageOpenUiHelper(WebPageOpenHelper webPageOpenHelper, ToastFactory toastFactory, @Named("webPageOpenUiHelperErrorStrId") int webPageOpenUiHelperErrorStrId) {
        mWebPageOpenHelper = webPageOpenHelper;
        mToastFactory = toastFactory;
        mWebPageOpenUiHelperErrorStrId = webPageOpenUiHelperErrorStrId;
    }


    public void openWebPage(String url, Fragment fromFragment) {
        mWebPageOpenHelper.openWebPage(url, fromFragment,
                () -> handleError());
    }

    public void openWebPage(String url, androidx.fragment.app.Fragment fromFragment) {
        mWebPageOpenHelper.openWebPage(url, fromFragment,
                () -> handleError());
    }


    public void openWebPage(String url, Activity fromActivity) {
        mWebPageOpenHelper.openWebPage(url, fromActivity,
                () -> handleError());
    }


    private void handleError() {
        // Asks the ToastFactory for a long toast of the error string and shows it right away.
        mToastFactory.make(mWebPageOpenUiHelperErrorStrId, Toast.LENGTH_LONG).show();
    }
}
