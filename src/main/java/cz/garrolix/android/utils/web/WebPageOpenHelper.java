/*
 * Opens a URL in a browser from a platform Fragment, an AndroidX Fragment or an Activity. Each
 * overload builds the intent with BrowserUtil and asks IntentChecker whether some activity can
 * handle it. If one can, the intent is started from the given component; otherwise the error
 * listener is called. The three overloads differ only in the type of the caller.
 */
package cz.garrolix.android.utils.web;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import cz.garrolix.android.utils.IntentChecker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebPageOpenHelper {
    /**
     * Called when no activity can handle the browser intent.
     */
    public interface ErrorListener {
        void onError();
    }

    private final IntentChecker mIntentChecker;
    private final BrowserUtil mBrowserUtil;

    @Inject
    public WebPageOpenHelper(IntentChecker intentChecker, BrowserUtil browserUtil) {
        mIntentChecker = intentChecker;
        mBrowserUtil = browserUtil;
    }


    public void openWebPage(String url, Fragment fromFragment, ErrorListener errorListener) {
        Intent i = mBrowserUtil.createBrowserIntent(url);
        // Checking first keeps startActivity from throwing ActivityNotFoundException when no
        // browser exists.
        if (mIntentChecker.checkIntent(i)) {
            fromFragment.startActivity(i);
        } else if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void openWebPage(String url, androidx.fragment.app.Fragment fromFragment, ErrorListener errorListener) {
        Intent i = mBrowserUtil.createBrowserIntent(url);
        if (mIntentChecker.checkIntent(i)) {
            fromFragment.startActivity(i);
        } else if (errorListener != null) {
            errorListener.onError();
        }
    }


    public void openWebPage(String url, Activity fromActivity, ErrorListener errorListener) {
        Intent i = mBrowserUtil.createBrowserIntent(url);
        if (mIntentChecker.checkIntent(i)) {
            fromActivity.startActivity(i);
        } else if (errorListener != null) {
            errorListener.onError();
        }
    }

}
