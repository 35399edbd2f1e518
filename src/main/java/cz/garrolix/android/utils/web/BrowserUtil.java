package cz.garrolix.android.utils.web;

import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BrowserUtil {

    @Inject
    public BrowserUtil() {
    }

    /**
     * A view intent for the URL, which a web browser handles.
     */
    public Intent createBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
