// Stand-in for ExoPlayer's drm.HttpMediaDrmCallback: POSTs DRM requests over HTTP and returns the answer.
package com.google.android.exoplayer2.drm;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HttpMediaDrmCallback implements MediaDrmCallback {

    private static final int MAX_RESPONSE_BYTES = 1024 * 1024;

    private final String defaultLicenseUrl;
    private final boolean forceDefaultLicenseUrl;
    private final DefaultHttpDataSourceFactory dataSourceFactory;

    public HttpMediaDrmCallback(String defaultLicenseUrl, DefaultHttpDataSourceFactory dataSourceFactory) {
        this(defaultLicenseUrl, false, dataSourceFactory);
    }

    /** With forceDefaultLicenseUrl, key requests go to defaultLicenseUrl even when they name a URL. */
    public HttpMediaDrmCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl,
                                DefaultHttpDataSourceFactory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws IOException {
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData(), StandardCharsets.UTF_8);
        return post(url, new byte[0]);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
        String url = request.getLicenseServerUrl();
        if (forceDefaultLicenseUrl || TextUtils.isEmpty(url)) {
            url = defaultLicenseUrl;
        }
        return post(url, request.getData());
    }

    private byte[] post(String url, byte[] body) throws IOException {
        DefaultHttpDataSource dataSource = dataSourceFactory.createDataSource();
        // Provision and key requests alike go out as octet-stream; ExoPlayer's callback sends
        // PlayReady key requests as XML with a SOAPAction header and ClearKey ones as JSON.
        dataSource.setRequestProperty("Content-Type", "application/octet-stream");
        return Util.readToEnd(dataSource, new DataSpec(Uri.parse(url), body), MAX_RESPONSE_BYTES);
    }
}
