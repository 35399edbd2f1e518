/*
 * Static helpers for URL handling: rewriting one query parameter of a Uri or URL string, and
 * classifying a stream URL as HLS or DASH by substring.
 */
package cz.garrolix.android.mobile.media;

import android.net.Uri;

import java.util.Set;

public class Util {

    /**
     * Rebuilds the query from scratch in its original parameter order, swapping in newValue for
     * key, or appending key at the end if it is absent. For "a=1&b=2", key b with value 5 gives
     * "a=1&b=5", and key c gives "a=1&b=2&c=5". A name repeated in the query is written once, with
     * its first value.
     */
    public static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        final Set<String> params = uri.getQueryParameterNames();
        final Uri.Builder newUri = uri.buildUpon().clearQuery();

        boolean mHasKey = false;
        for (String param : params) {
            String value;
            if (param.equals(key)) {
                mHasKey = true;
                value = newValue;
            } else {
                value = uri.getQueryParameter(param);
            }
            newUri.appendQueryParameter(param, value);
        }
        if (!mHasKey) {
            newUri.appendQueryParameter(key, newValue);
        }
        return newUri.build();
    }

    public static String replaceUrlParameter(String url, String parameter, String newValue) {
        return replaceUriParameter(Uri.parse(url), parameter, newValue).toString();
    }

    public static boolean isHlsOrDash(String url) {
        return url != null && (url.contains(".m3u8") || url.contains(".mpd"));
    }

    /**
     * Unlike isHlsOrDash, isHls and isDash expect a non-null url.
     */
    public static boolean isHls(String url) { return url.contains(".m3u8"); }

    public static boolean isDash(String url) { return url.contains(".mpd"); }
}
