/*
 * Wraps another MediaPlayer for progressive streams. To seek, it rewrites the URL's "position"
 * parameter in whole seconds and restarts the inner player from 0. mSeekTo holds the offset in
 * milliseconds where the current inner playback began. getCurrentPositionMs adds the inner
 * player's own position to it. play must run first, because seek, resume, pause and
 * selectAudioTrack reuse the url, channel and flags it stores. Other calls pass straight to the
 * inner player.
 */
package cz.garrolix.android.mobile.media.player;

import cz.garrolix.android.mobile.media.Util;
import cz.garrolix.androidapi.model.Channel;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ProgressivePlayer implements MediaPlayer {
    private int mSeekTo;
    private MediaPlayer mPlayer;
    private String url;
    private boolean isProgressive;
    private boolean hasDrm;
    private Channel channel;

    public ProgressivePlayer(MediaPlayer player) {
        mPlayer = player;
    }

    @Override
    public void play(String url, int msec, Channel channel, boolean isProgressive, boolean hasDrm, boolean renderVideoTrack, Object context) throws StartPlaybackException {
        // Integer division drops the remainder, so 90500 ms becomes position=90.
        int seconds = msec/1000;
        this.url = Util.replaceUrlParameter(url, "position", String.valueOf(seconds));
        Timber.d("Radio url in play " + url.toString() + " seekTo " + msec + " stringValue " + String.valueOf(seconds));
        // the "position" URL parameter is in seconds, the stored offset in ms
        mSeekTo = msec;
        this.channel = channel;
        this.isProgressive = isProgressive;
        this.hasDrm = hasDrm;
        // The inner player starts at 0 because the offset is already in the URL. The context
        // argument is not passed on; null is sent instead.
        mPlayer.play(this.url, 0, channel, isProgressive, hasDrm, renderVideoTrack, null);
    }

    @Override
    public void resume() {
        Timber.d("Resume in progressivePlayer");
        try {
            // Starts the inner player again on the stored URL, whose position pause has updated,
            // rather than resuming the inner player. Start failures are printed and not passed to
            // the caller.
            mPlayer.play(url, 0, channel, isProgressive, hasDrm, false, null);
        } catch (StartPlaybackException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seek(int msec) {
        // Sets an absolute offset. For example, seek(125000) sets position=125 and replays from
        // there.
        this.mSeekTo = msec;
        url = Util.replaceUrlParameter(url, "position", String.valueOf(mSeekTo / 1000));
        Timber.d("Radio url in seekTo " + url.toString() + " seekTo " + mSeekTo + " stringValue " + String.valueOf(mSeekTo / 1000));
        try {
            mPlayer.play(url, 0, channel, isProgressive, hasDrm, false, null);
        } catch (StartPlaybackException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // Adds the time played since the last restart. For example, after play at 60000 ms and
        // 30000 ms of inner playback, mSeekTo is 90000 and the URL gets position=90 for the next
        // resume.
        mSeekTo += mPlayer.getCurrentPositionMs();
        url = Util.replaceUrlParameter(url, "position", String.valueOf(mSeekTo / 1000));
        Timber.d("Radio url in pause " + url.toString() + " seekTo " + mSeekTo + " stringValue " + String.valueOf(mSeekTo / 1000));
        mPlayer.pause();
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
        Timber.d("progressivePlayer is Paused " + mPlayer.isPaused());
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
    public void release() {
        mPlayer.release();
    }

    @Override
    public int getCurrentPositionMs() {
        // Absolute position is the restart offset plus inner progress. For example, 60000 + 5000
        // gives 65000 ms.
        return mSeekTo + mPlayer.getCurrentPositionMs();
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
        // Captures the absolute position before the switch, because play below restarts the stream
        // and resets the inner position to 0.
        int seekTo = getCurrentPositionMs();

        mPlayer.selectAudioTrack(index);

        try {
            play(url, seekTo, channel, isProgressive, hasDrm, false, null);
        } catch (StartPlaybackException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean getSupportsSeamlessAudioTrackSwitch() {
        // Always false, because selectAudioTrack restarts playback through a new URL.
        return false;
    }

    @Override
    public int toggleAspectRatio() {
        return mPlayer.toggleAspectRatio();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mPlayer.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mPlayer.setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mPlayer.setOnErrorListener(onErrorListener);
    }
}
