// Stand-in for the Cast SDK's MediaMetadata (play-services-cast; no cast device here): titles and images of the media loaded onto the stand-in cast device.
package com.google.android.gms.cast;

import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaMetadata {

    public static final int MEDIA_TYPE_MOVIE = 1;

    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final int mMediaType;
    private final Map<String, String> mStrings = new TreeMap<>();
    private final List<WebImage> mImages = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        mMediaType = mediaType;
    }

    /**
     * Any key accepts a string here, while the Cast SDK throws IllegalArgumentException when a
     * known key holds another type of value.
     */
    public void putString(String key, String value) {
        mStrings.put(key, value);
    }

    public void addImage(WebImage image) {
        mImages.add(image);
    }

    /** The form the stand-in device keeps it in. */
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", mMediaType);
        json.put("strings", new JSONObject(mStrings));
        JSONArray images = new JSONArray();
        for (WebImage image : mImages) {
            images.put(image.getUrl().toString());
        }
        json.put("images", images);
        return json;
    }

    static MediaMetadata fromJson(JSONObject json) throws JSONException {
        MediaMetadata metadata = new MediaMetadata(json.getInt("type"));
        JSONObject strings = json.getJSONObject("strings");
        JSONArray names = strings.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            metadata.putString(names.getString(i), strings.getString(names.getString(i)));
        }
        JSONArray images = json.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            metadata.addImage(new WebImage(Uri.parse(images.getString(i))));
        }
        return metadata;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata other = (MediaMetadata) o;
        return mMediaType == other.mMediaType && mStrings.equals(other.mStrings) && mImages.equals(other.mImages);
    }

    @Override
    public int hashCode() {
        return 31 * mStrings.hashCode() + mMediaType;
    }

    @Override
    public String toString() {
        return "MediaMetadata{type=" + mMediaType + ", " + mStrings + ", images=" + mImages + "}";
    }
}
