// Stand-in for ExoPlayer's upstream.DataSpec: what a DataSource opens (the URI, and a body to POST).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;
    /** Sent as the body of a POST; null for a GET. */
    public final byte[] postBody;

    public DataSpec(Uri uri) {
        this(uri, null);
    }

    public DataSpec(Uri uri, byte[] postBody) {
        this.uri = uri;
        this.postBody = postBody;
    }
}
