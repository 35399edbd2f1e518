/*
 * Wraps another ModernPlayer so that seeking works by reloading the stream with a "position" query
 * parameter, in whole seconds, instead of seeking inside the wrapped player. The wrapped player is
 * always started at offset 0, and mSeekTo holds the offset where that start lies in the stream.
 * getPosition adds the two, so callers see positions on the full stream. pause folds the played
 * time into mSeekTo and stores it in mUri before stopping, which lets resume restart from there.
 * Every other call is passed straight through.
 */
package cz.garrolix.android.media.player;

import android.net.Uri;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ProgressivePlayer implements ModernPlayer {
    // real player
    private ModernPlayer mPlayer;

    /**
     * Stream address with the latest "position" value written in; resume and seekTo reload it.
     */
    private Uri mUri;
    /**
     * Offset in milliseconds of the wrapped player's zero point within the stream.
     */
    private int mSeekTo;
    private boolean mHasDrm;

    public ProgressivePlayer(ModernPlayer player) {
        mPlayer = player;
    }

    @Override
    public void play(Uri uri, boolean hasDrm, int seekTo, boolean clearAudioTrackSelection) {
        // Example: seekTo 90500 gives position=90, while mSeekTo keeps 90500.
        mUri = replaceUriParameter(uri, "position", String.valueOf(seekTo / 1000));
        mSeekTo = seekTo;
        mHasDrm = hasDrm;

        // Always 0, because the offset is already carried in the URI.
        mPlayer.play(mUri, hasDrm, 0, clearAudioTrackSelection);
    }

    @Override
    public void resume() {
        mPlayer.play(mUri, mHasDrm, 0, false);
    }

    @Override
    public void seekTo(int msec) {
        mSeekTo = msec;
        mUri = replaceUriParameter(mUri, "position", String.valueOf(msec / 1000));

        mPlayer.play(mUri, mHasDrm, 0, false);
    }

    @Override
    public void pause() {
        // Example: mSeekTo 90500 after 30000 ms of playback becomes 120500, and the URI becomes
        // position=120.
        mSeekTo += mPlayer.getPosition();
        mUri = replaceUriParameter(mUri, "position", String.valueOf(mSeekTo / 1000));

        mPlayer.stop();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return mPlayer.isPaused();
    }

    @Override
    public boolean isIdle() {
        return mPlayer.isIdle();
    }

    @Override
    public boolean isError() {
        return mPlayer.isError();
    }

    @Override
    public void release(boolean clearTargetState) {
        mPlayer.release(clearTargetState);
    }

    @Override
    public int getPosition() {
        // Valid only while mSeekTo matches the position written into mUri, which play, seekTo and
        // pause keep in step.
        return mSeekTo + mPlayer.getPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public List<Locale> listAudioTracks() {
        return mPlayer.listAudioTracks();
    }

    @Override
    public int getSelectedAudioTrack() {
        return mPlayer.getSelectedAudioTrack();
    }

    @Override
    public void selectAudioTrack(int index) {
        // Read before the track change, because play restarts the wrapped player and resets its
        // position to 0.
        int position = getPosition();
        mPlayer.selectAudioTrack(index);
        play(mUri, mHasDrm, position, false);
    }

    @Override
    public int toggleAspectRatio() {
        return mPlayer.toggleAspectRatio();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mPlayer.setOnErrorListener(listener);
    }

    /**
     * Rebuilds the query with key set to the new value and every other name keeping its first
     * value, which drops repeated values. If the key is missing it is appended, so "a=1" with
     * position 90 becomes "a=1&position=90".
     */
    private static Uri replaceUriParameter(Uri uri, String key, String replaceWithValue) {

        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        boolean paramFound = false;

        for (String param : params) {
            String newValue;
            if (param.equals(key)) {
                newValue = replaceWithValue;
                paramFound = true;
            } else {
                newValue = uri.getQueryParameter(param);
            }

            newUri.appendQueryParameter(param, newValue);
        }

        if (!paramFound) {
            newUri.appendQueryParameter(key, replaceWithValue);
        }

        return newUri.build();
    }


}
