/*
 * Callback that receives a VideoInfo whenever it changes.
 */
package cz.garrolix.android.videoinfo;

public interface VideoInfoChangeListener {
    void onVideoInfoChange(VideoInfo videoInfo);
}
