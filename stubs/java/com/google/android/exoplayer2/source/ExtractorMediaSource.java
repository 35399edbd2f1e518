// Stand-in for ExoPlayer's source.ExtractorMediaSource: a progressive file; its first bytes are loaded to check it is served.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource extends MediaSource {

    private static final int PROBE_BYTES = 64 * 1024;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                MediaSourceEventListener eventListener) {
        super(uri, dataSourceFactory, eventHandler, eventListener);
    }

    @Override
    protected void readManifest(Uri uri) throws IOException {
        // Without a container parser the file's length and tracks stay unknown.
        load(uri, PROBE_BYTES);
    }
}
