// Stand-in for ExoPlayer's util.Util: the content type of a stream URI, and reading a source to its end.
package com.google.android.exoplayer2.util;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class Util {

    private Util() {
    }

    /** C.TYPE_DASH for .mpd, C.TYPE_HLS for .m3u8, C.TYPE_SS for .ism(l)[/manifest], else C.TYPE_OTHER. */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (path.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    /** Opens the source, reads at most maxBytes of it and closes it. */
    public static byte[] readToEnd(DataSource dataSource, DataSpec dataSpec, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            dataSource.open(dataSpec);
            byte[] buffer = new byte[16 * 1024];
            int read;
            while (out.size() < maxBytes
                    && (read = dataSource.read(buffer, 0, Math.min(buffer.length, maxBytes - out.size())))
                    != C.RESULT_END_OF_INPUT) {
                out.write(buffer, 0, read);
            }
        } finally {
            dataSource.close();
        }
        return out.toByteArray();
    }
}
