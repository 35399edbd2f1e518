// Stand-in for ExoPlayer's drm.ExoMediaDrm: the DRM operations a session needs, with key and provision requests.
package com.google.android.exoplayer2.drm;

import java.util.HashMap;

/**
 * Declares only the session, key and provision calls; unlike ExoPlayer's, getKeyRequest takes no
 * key type and provideKeyResponse returns no key set ID.
 */
public interface ExoMediaDrm<T> {

    final class KeyRequest {
        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() {
            return data;
        }

        /** The URL the DRM system names for the licence, or "" when it names none. */
        public String getLicenseServerUrl() {
            return licenseServerUrl;
        }
    }

    final class ProvisionRequest {
        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }

    byte[] openSession() throws Exception;

    void closeSession(byte[] sessionId);

    KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, String mimeType,
                             HashMap<String, String> optionalParameters) throws Exception;

    void provideKeyResponse(byte[] sessionId, byte[] response) throws Exception;

    ProvisionRequest getProvisionRequest();

    void provideProvisionResponse(byte[] response) throws Exception;
}
