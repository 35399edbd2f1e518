/*
 * Builds an ExoPlayer ExtractorMediaSource for a URI, using the injected data source factory and
 * default container extractors.
 */
package cz.garrolix.android.media.player.exo;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import javax.inject.Inject;

public class ExtractorMediaSourceFactory {

    @NonNull
    private final DataSource.Factory mDataSourceFactory;

    @Inject
    public ExtractorMediaSourceFactory(@NonNull DataSource.Factory dataSourceFactory) {
        mDataSourceFactory = dataSourceFactory;
    }

    public ExtractorMediaSource create(@NonNull Uri uri) {
        // The Handler binds to the calling thread's Looper, and a null listener means no load
        // events are reported.
        return new ExtractorMediaSource(uri,
                mDataSourceFactory,
                new DefaultExtractorsFactory(),
                new Handler(),
                null
        );
    }

}
