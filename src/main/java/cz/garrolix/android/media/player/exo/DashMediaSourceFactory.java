/*
 * Builds an ExoPlayer DashMediaSource for a given URI, reusing the injected data source and DASH
 * chunk source factories for every source it creates.
 */
package cz.garrolix.android.media.player.exo;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import javax.inject.Inject;

public class DashMediaSourceFactory {

    @NonNull
    private final DataSource.Factory mDataSourceFactory;
    @NonNull
    private final DashChunkSource.Factory mDashChunkSourceFactory;

    @Inject
    DashMediaSourceFactory(@NonNull DataSource.Factory dataSourceFactory,
                           @NonNull DashChunkSource.Factory dashChunkSourceFactory) {
        mDataSourceFactory = dataSourceFactory;
        mDashChunkSourceFactory = dashChunkSourceFactory;
    }

    public DashMediaSource create(Uri uri) {
        // new Handler() binds to the calling thread's Looper, so create must run on a thread that
        // has one. With a null listener, no source events are reported.
        return new DashMediaSource(uri,
                mDataSourceFactory,
                mDashChunkSourceFactory,
                new Handler(),
                null
        );
    }
}
