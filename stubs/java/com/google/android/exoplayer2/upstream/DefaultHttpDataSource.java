// Stand-in for ExoPlayer's upstream.DefaultHttpDataSource: GET or POST over HttpURLConnection.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements DataSource {

    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final DefaultBandwidthMeter listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final Map<String, String> requestProperties = new HashMap<>();

    private HttpURLConnection connection;
    private InputStream inputStream;
    private Uri uri;
    private long bytesRead;
    private long openedAtMs;

    DefaultHttpDataSource(String userAgent, DefaultBandwidthMeter listener, int connectTimeoutMillis,
                          int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        openedAtMs = SystemClock.elapsedRealtime();
        bytesRead = 0;
        // Only the URI and POST body of the DataSpec are used. Its position and length are
        // ignored, so the whole resource is fetched and its full length returned, where ExoPlayer
        // sends a Range header and returns the bytes left.
        URL url = new URL(dataSpec.uri.toString());
        for (int redirects = 0; ; redirects++) {
            connection = connect(url, dataSpec.postBody);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code < 300 || code > 308 || location == null) {
                if (code < 200 || code > 299) {
                    connection.disconnect();
                    connection = null;
                    // This throws a plain IOException, where ExoPlayer throws its
                    // InvalidResponseCodeException carrying the code and headers.
                    throw new IOException("Response code: " + code + " for " + url);
                }
                break;
            }
            connection.disconnect();
            URL target = new URL(url, location);
            if (redirects == MAX_REDIRECTS
                    || (!allowCrossProtocolRedirects && !target.getProtocol().equals(url.getProtocol()))) {
                throw new IOException("Redirect not followed: " + url + " -> " + target);
            }
            url = target;
        }
        uri = Uri.parse(url.toString());
        inputStream = connection.getInputStream();
        long length = connection.getContentLengthLong();
        return length >= 0 ? length : C.LENGTH_UNSET;
    }

    private HttpURLConnection connect(URL url, byte[] postBody) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(connectTimeoutMillis);
        c.setReadTimeout(readTimeoutMillis);
        c.setInstanceFollowRedirects(false);
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
            c.setRequestProperty(property.getKey(), property.getValue());
        }
        c.setRequestProperty("User-Agent", userAgent);
        if (postBody != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(postBody.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(postBody);
            }
        }
        return c;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = inputStream.read(buffer, offset, readLength);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesRead += read;
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
                if (listener != null) {
                    listener.onTransferEnd(bytesRead, SystemClock.elapsedRealtime() - openedAtMs);
                }
            }
            inputStream = null;
            connection = null;
        }
    }
}
