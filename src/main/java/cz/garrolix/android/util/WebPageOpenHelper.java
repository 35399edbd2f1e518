/*
 * Opens a URL in a browser from a Fragment: it builds a browser intent, asks IntentChecker whether
 * any activity can handle it, and then either starts it or reports the failure through an optional
 * ErrorListener.
 */
package cz.garrolix.android.util;

import android.app.Fragment;
import android.content.Intent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helps to open a web page in a web browser.
 */
@Singleton
public class WebPageOpenHelper {

    private final IntentChecker mIntentChecker;
    private final BrowserUtil mBrowserUtil;

    @Inject
    public WebPageOpenHelper(IntentChecker intentChecker, BrowserUtil browserUtil) {
        mIntentChecker = intentChecker;
        mBrowserUtil = browserUtil;
    }

    public void openWebPage(String url, Fragment fragment, ErrorListener errorListener) {
        Intent intent = mBrowserUtil.createBrowserIntent(url);
        if (mIntentChecker.checkIntent(intent)) {
            fragment.startActivity(intent);
        } else {
            // The listener is optional; when it is null, a URL that no activity can handle is
            // silently ignored.
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public interface ErrorListener {

        void onError();

    }
}
