// Stand-in for ExoPlayer's upstream.DefaultHttpDataSourceFactory: makes DefaultHttpDataSources with one setting.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final DefaultBandwidthMeter listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    /** The listener (may be null) is told the size and time of every transfer. */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener,
                                        int connectTimeoutMillis, int readTimeoutMillis,
                                        boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public DefaultHttpDataSource createDataSource() {
        // No default request properties reach the new source, unlike ExoPlayer's factory, so
        // headers must be set on each source.
        return new DefaultHttpDataSource(userAgent, listener, connectTimeoutMillis, readTimeoutMillis,
                allowCrossProtocolRedirects);
    }
}
