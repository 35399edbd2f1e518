/*
 * Creates an ExtractorMediaSource for a single media URI. Every source reuses the one injected
 * DataSource.Factory and the Handler named exoPlayerHandler.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import javax.inject.Inject;
import javax.inject.Named;

public class ExtractorMediaSourceFactory {

    private final DataSource.Factory mDataSourceFactory;
    private final Handler mExoPlayerHandler;

    @Inject
    public ExtractorMediaSourceFactory(DataSource.Factory dataSourceFactory,
                                       @Named("exoPlayerHandler") Handler exoPlayerHandler) {
        this.mDataSourceFactory = dataSourceFactory;
        this.mExoPlayerHandler = exoPlayerHandler;
    }

    public ExtractorMediaSource create(Uri uri) {
        // Each source gets its own new DefaultExtractorsFactory, so the container format is
        // detected with the library's default extractor set. The null last argument registers no
        // event listener.
        return new ExtractorMediaSource(
                uri,
                mDataSourceFactory,
                new DefaultExtractorsFactory(),
                mExoPlayerHandler,
                null);
    }
}
