package cz.garrolix.android.util;

import android.app.Fragment;
import android.widget.Toast;

import cz.garrolix.android.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helps to open a web page in a web browser and shows a toast when it can't be opened.
 */
@Singleton
public class WebPageOpenUiHelper {

    private final WebPageOpenHelper mWebPageOpenHelper;
    private final ToastFactory mToastFactory;

    @Inject
    public WebPageOpenUiHelper(WebPageOpenHelper webPageOpenHelper, ToastFactory toastFactory) {
        mWebPageOpenHelper = webPageOpenHelper;
        mToastFactory = toastFactory;
    }

    public void openWebPage(String url, Fragment fragment) {
        // The toast is built only when no activity resolves the browser intent; a successful start
        // shows nothing.
        mWebPageOpenHelper.openWebPage(url, fragment, () ->
                mToastFactory.make(R.string.error_opening_web_browser, Toast.LENGTH_LONG).show());
    }
}
