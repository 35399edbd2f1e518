/*
 * Builds a DashMediaSource for a manifest URI from three collaborators stored at injection: a
 * DataSource.Factory, a DashChunkSource.Factory and the Handler named exoPlayerHandler. Each
 * create call returns a new source, and all of them share those same three objects.
 */
package cz.garrolix.android.mobile.media.player.exo;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import javax.inject.Inject;
import javax.inject.Named;

public class DashMediaSourceFactory {

    private final DataSource.Factory mDataSourceFactory;
    private final DashChunkSource.Factory mDashChunkSourceFactory;
    private final Handler mExoPlayerHandler;

    @Inject
    DashMediaSourceFactory(DataSource.Factory dataSourceFactory,
                           DashChunkSource.Factory dashChunkSourceFactory,
                           @Named("exoPlayerHandler") Handler mExoPlayerHandler) {
        this.mDataSourceFactory = dataSourceFactory;
        this.mDashChunkSourceFactory = dashChunkSourceFactory;
        this.mExoPlayerHandler = mExoPlayerHandler;
    }

    public DashMediaSource create(Uri mediaUri) {
        // The last argument is the event listener, and passing null attaches none, so no load
        // events are reported to the handler.
        return new DashMediaSource(mediaUri,
                mDataSourceFactory, mDashChunkSourceFactory, mExoPlayerHandler, null);
    }

}
