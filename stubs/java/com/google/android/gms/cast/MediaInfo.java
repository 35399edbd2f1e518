// Stand-in for the Cast SDK's MediaInfo (play-services-cast; no cast device here): the stream, its type and the app's custom data loaded onto the stand-in cast device.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {

    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String mContentId;
    private int mStreamType;
    private String mContentType;
    private MediaMetadata mMetadata;
    private JSONObject mCustomData;

    private MediaInfo(String contentId) {
        mContentId = contentId;
    }

    /**
     * Only the custom data can be read back; the Cast SDK's getters for content ID, stream type,
     * content type and metadata are absent here.
     */
    public JSONObject getCustomData() {
        return mCustomData;
    }

    /** The form the stand-in device keeps it in between runs. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("contentId", mContentId);
        json.put("streamType", mStreamType);
        json.put("contentType", mContentType);
        json.put("metadata", mMetadata != null ? mMetadata.toJson() : null);
        json.put("customData", mCustomData);
        return json;
    }

    public static MediaInfo fromJson(JSONObject json) throws JSONException {
        MediaInfo info = new MediaInfo(json.getString("contentId"));
        info.mStreamType = json.getInt("streamType");
        info.mContentType = json.optString("contentType", null);
        JSONObject metadata = json.optJSONObject("metadata");
        info.mMetadata = metadata != null ? MediaMetadata.fromJson(metadata) : null;
        info.mCustomData = json.optJSONObject("customData");
        return info;
    }

    /** Same stream, type, metadata and custom data (compared as JSON text). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaInfo)) {
            return false;
        }
        MediaInfo other = (MediaInfo) o;
        // Custom data is compared by its JSON text, so the same entries added in another order
        // compare unequal, where the Cast SDK compares JSON values by content.
        return eq(mContentId, other.mContentId)
                && mStreamType == other.mStreamType
                && eq(mContentType, other.mContentType)
                && eq(mMetadata, other.mMetadata)
                && eq(mCustomData == null ? null : mCustomData.toString(),
                      other.mCustomData == null ? null : other.mCustomData.toString());
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (mContentId == null ? 0 : mContentId.hashCode()) * 31 + mStreamType;
    }

    @Override
    public String toString() {
        return "MediaInfo{" + mContentId + ", streamType=" + mStreamType + ", " + mContentType
                + ", " + mMetadata + ", customData=" + mCustomData + "}";
    }

    public static class Builder {
        private final MediaInfo mInfo;

        public Builder(String contentId) {
            if (contentId == null || contentId.isEmpty()) {
                throw new IllegalArgumentException("content ID cannot be empty");
            }
            mInfo = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            mInfo.mStreamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mInfo.mContentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            mInfo.mMetadata = metadata;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            mInfo.mCustomData = customData;
            return this;
        }

        public MediaInfo build() {
            return mInfo;
        }
    }
}
