// Stand-in for ExoPlayer's upstream.DataSource (2.8/2.9 API): a source of bytes opened from a DataSpec.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the source and returns the length of the data, or C.LENGTH_UNSET when not known. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or C.RESULT_END_OF_INPUT at the end of the data. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
