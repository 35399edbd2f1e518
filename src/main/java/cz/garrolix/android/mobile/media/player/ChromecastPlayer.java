/*
 * Drives playback on a Cast receiver through a RemoteMediaClient, which must be attached with
 * setRemoteMediaClient before play or seek. play turns a MediaPlayback into a MediaInfo: it
 * chooses the content type and stream type, fetches a DRM license URL and packs it with content
 * ids into custom data. It then either loads that MediaInfo onto the receiver or just resumes,
 * when the same media is already loaded. Radio streams seek by reloading with a position query
 * parameter, other streams by a chain of remote seeks. Status and progress callbacks from the
 * client drive the prepared and completion listeners and a locally estimated position.
 */
package cz.garrolix.android.mobile.media.player;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.WebImage;

import cz.garrolix.android.drm.ChromecastLicenseUrlBuilder;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.media.MediaPlayback;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.media.Util;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class ChromecastPlayer implements MediaPlayer, RemoteMediaClient.Listener,
        RemoteMediaClient.ProgressListener {


    private static ChromecastPlayer sChromecastPlayer;

    private RemoteMediaClient mRemoteMediaClient;
    private boolean needPlay = false;
    private OnCompletionListener mOnCompletionListener;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private boolean mBigDiff = false;
    private boolean isStartOver = false;
    private boolean isRadio = false;

    /**
     * MediaInfo of the last load, compared against each new request in play to decide between
     * reloading and resuming.
     */
    public MediaInfo mMediaInfo;

    /**
     * aprPosition is a local position estimate in milliseconds. It is reset to the start offset on
     * play and seek, and advanced by 10000 on each progress callback, matching the 10000 ms
     * interval registered in setRemoteMediaClient.
     */
    private int aprPosition;
    private int mlastSeekTo;
    /**
     * Gap in milliseconds between the local estimate and the receiver's position above which
     * getCurrentPositionMs sets mBigDiff.
     */
    private static final int ACCEPTANCE_DIFF = 40000;
    private Channel channel;
    private boolean isProgressive;
    private boolean hasDrm;
    private MediaPlayback mMediaPlayback;

    private final ChromecastLicenseUrlBuilder mDrmUrlBuilder;


    @Inject
    public ChromecastPlayer(ChromecastLicenseUrlBuilder drmUrlBuilder) {
        mDrmUrlBuilder = drmUrlBuilder;
    }

    /**
     * Receiver player state seen at the previous status update; onStatusUpdated compares against
     * it to detect transitions.
     */
    private int mState;


    /**
     * Connects a {@link RemoteMediaClient} with this UI, allowing us to add a listener for changes
     * to the state of the cast device.
     */
    public void setRemoteMediaClient(RemoteMediaClient remoteMediaClient) {
        // Listeners are removed from the old client first, so a replaced client no longer calls
        // into this player; passing null just detaches.
        if (mRemoteMediaClient != null) {
            mRemoteMediaClient.removeListener(this);
            mRemoteMediaClient.removeProgressListener(this);
        }
        mRemoteMediaClient = remoteMediaClient;
        if (mRemoteMediaClient != null) {
            mRemoteMediaClient.addListener(this);
            mRemoteMediaClient.addProgressListener(this, 10000);
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }

    @Override
    public void play(String uriString, int seekTo, cz.garrolix.androidapi.model.Channel channel,
        boolean isProgressive, boolean hasDrm, boolean clearAudioTrackSelection, Object mediaPlayback)
            throws StartPlaybackException {
        // The arguments are kept so that seek can replay play for radio streams with a new offset.
        mlastSeekTo = seekTo;
        mMediaPlayback = (MediaPlayback) mediaPlayback;
        this.channel = channel;
        this.isProgressive = isProgressive;
        this.hasDrm = hasDrm;
        isStartOver = false;
        aprPosition = seekTo;

        Timber.d(
            "ChromecastPlayer.play(): uri = ["
                + uriString
                + "], hasDrm = ["
                + hasDrm
                + "], seekTo = ["
                + seekTo
                + "], clearAudioTrackSelection = ["
                + clearAudioTrackSelection
                + "], mediaPlayback = ["
                + mediaPlayback
                + "]");


        com.google.android.gms.cast.MediaMetadata mediaMetadata = getMediaMetadata(mMediaPlayback);
        // VOD takes its URL from the event stream; every other type asks the playback for its
        // Chromecast URL. The uriString argument never supplies the URL, it only matters for
        // forcing a reload below.
        String playbackUrl = mMediaPlayback.getType() == MediaPlayback.Type.VOD ?
                mMediaPlayback.getVodEventStream().getStream().getUrl() :
                mMediaPlayback.getPlaybackUrl(DeviceType.CHROMECAST);

        String contentType;

        if (playbackUrl == null) {
            throw new DrmRegistrationFailedException(new Exception("Playback URL is missing"));
        }
        // Content type is picked by substring in this order: "m3u8" gives HLS, then "drm" gives
        // DASH, and anything else is treated as MP3 audio and marks the stream as radio. For
        // non-live audio the start offset goes into a position parameter in whole seconds, so
        // seekTo 90500 becomes position=90; live radio keeps its URL unchanged.
        if (playbackUrl.contains("m3u8")) {
            contentType = "application/x-mpegURL";
            isRadio = false;
        } else if (playbackUrl.contains("drm")) {
            contentType = "application/dash+xml";
            isRadio = false;
        } else if (mMediaPlayback.getType() != MediaPlayback.Type.LIVE_RADIO) {
            playbackUrl = Util.replaceUriParameter(Uri.parse(playbackUrl), "position", String.valueOf(seekTo / 1000)).toString();
            isRadio = true;
            contentType = "audio/mp3";
            Timber.d("radio url " + playbackUrl);
        }else{
            isRadio = true;
            contentType = "audio/mp3";
        }


        int streamType = getStreamType(mMediaPlayback);


        // A license URL is required for every stream, unencrypted audio included; a null result
        // ends play before anything is sent to the receiver.
        String licenseUrl = getLicenseUrl(playbackUrl);
        Timber.d("#LIC license url ? " + licenseUrl);
        if (licenseUrl == null) {
            throw new DrmRegistrationFailedException(new Exception("DRM registration is missing"));
        }

        Timber.d("licenseUrl in chromecast " + licenseUrl);
        MediaInfo mediaInfo = getMediaInfo(
                playbackUrl,
                streamType,
                mediaMetadata,
                getJsonObject(mMediaPlayback, licenseUrl),
                contentType);
        if (mMediaPlayback.getTimeShift() != null) {
            isStartOver = mMediaPlayback.getTimeShift().getEndTime().isAfter(ServerDataContainer.INSTANCE.getTimeInfo().getNow());
        }
        if (streamType == MediaInfo.STREAM_TYPE_LIVE) {
            isStartOver = true;
        }

        // Only radio autoplays on load; video waits for loadToCast to move to the offset and then
        // call play.
        MediaLoadOptions mediaLoadOptions = new MediaLoadOptions.Builder()
                .setAutoplay(isRadio)
                .build();
        // A new or different MediaInfo is loaded, while an identical one, such as one left loaded
        // by stop or pause, is only resumed. A null uriString, which seek passes, forces the load
        // even when the MediaInfo matches.
        if (mediaInfo != null && (!compareMediaInfo(mMediaInfo, mediaInfo) || uriString == null) ) {
            loadToCast(mediaInfo, mediaLoadOptions, seekTo);
        }else{
            // mRemoteMediaClient must be set by now; play does not check it for null.
            mRemoteMediaClient.play();
        }
    }

    @Override
    public boolean getSupportsSeamlessAudioTrackSwitch() {
        return false;
    }

    @Override
    public List<Locale> listAudioTracks() {
        return null;
    }

    @Override
    public int getSelectedAudioTrack() {
        return 0;
    }

    @Override
    public void selectAudioTrack(int trackIndex) {
    }

    @Override
    public void resume() {
        Timber.d("ChromecastPlayer.resume(): ");
        // Only a paused session is resumed; in any other state the call does nothing.
        if ((mRemoteMediaClient != null) && mRemoteMediaClient.isPaused()) {
            mRemoteMediaClient.play();
        }
    }

    @Override
    public void seek(int msec) {
        mlastSeekTo = msec;
        Timber.d("ChromecastPlayer.seekTo(): msec = [" + msec + "]");

        // Radio seeks by reloading through play with the stored arguments and a null uri, which
        // writes the new offset into the position parameter; a StartPlaybackException from that
        // reload is dropped.
        if(isRadio){
            Timber.d("#Chromecast radio ");
            try {
                play(null,msec,channel,isProgressive,hasDrm,false,mMediaPlayback);
            } catch (StartPlaybackException e) {
            }
        }else{
            // Seeks, then plays, then seeks again while the reported position lands within 10000
            // ms of the target, up to three seeks in all. For a 60000 target, a position of 55000
            // after play triggers the second seek, while 80000 ends the chain.
            mRemoteMediaClient.seek(msec).setResultCallback(mediaChannelResult -> {
                Timber.d("#Chromecast after seek " + mRemoteMediaClient.getApproximateStreamPosition());
                mRemoteMediaClient.play().setResultCallback(mediaChannelResult1 -> {
                    Timber.d("#Chromecast after play " + mRemoteMediaClient.getApproximateStreamPosition());
                    if (Math.abs(mRemoteMediaClient.getApproximateStreamPosition() - msec) <= 10000) {
                        mRemoteMediaClient.seek(msec).setResultCallback(mediaChannelResult2 -> {
                            Timber.d("#Chromecast after play2 " + mRemoteMediaClient.getApproximateStreamPosition());
                            if (Math.abs(mRemoteMediaClient.getApproximateStreamPosition() - msec) <= 10000) {
                                mRemoteMediaClient.seek(msec);
                            }
                        });
                    }
                });

            });
        }

        // The estimate jumps to the target at once, before any of the asynchronous seeks complete.
        aprPosition = msec;
    }

    @Override
    public void pause() {
        Timber.d( "ChromecastPlayer.pause(): ");
        if((mRemoteMediaClient != null) && mRemoteMediaClient.isPlaying()){
            mRemoteMediaClient.pause();
        }
    }

    @Override
    public void stop() {
        Timber.d("ChromecastPlayer.stop(): ");
        // Stop only pauses the receiver and keeps mMediaInfo, so a later play with the same media
        // resumes instead of reloading.
        if (mRemoteMediaClient != null)
            mRemoteMediaClient.pause();

    }

    @Override
    public void onMetadataUpdated() {
    }

    @Override
    public void onStatusUpdated() {
        int state = mRemoteMediaClient.getPlayerState();
        Timber.d("ChromecastPlayer onStatusUpdated "+state);

        if (state == 4 && needPlay) {
            needPlay = false;
        }

        // Fires the prepared listener on each entry into state 2 from another state; repeated
        // updates in state 2 stay silent because mState already holds 2.
        if (state == 2 && mState != 2 && mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
        // a transition from playing to paused also notifies the prepared listener
        if (state == 3 && mState == 2 && mOnPreparedListener != null){
            mOnPreparedListener.onPrepared(this);
        }


        // Playback that finished while playing becomes idle; report it as completed.
        if (mRemoteMediaClient.getMediaStatus() != null &&
                mRemoteMediaClient.getMediaStatus().getIdleReason() == MediaStatus.IDLE_REASON_FINISHED &&
                state == MediaStatus.PLAYER_STATE_IDLE &&
                mState == MediaStatus.PLAYER_STATE_PLAYING && mOnCompletionListener != null) {
            Timber.d("ChromecastPlayer onCompletionListener");
            mOnCompletionListener.onCompletion(this);
        }
        // mState is updated last so every check above compares with the state from the previous
        // update.
        mState = state;
    }

    @Override
    public void onSendingRemoteMediaRequest() {
    }

    @Override
    public void onAdBreakStatusUpdated() {

    }

    @Override
    public void onQueueStatusUpdated() {
    }

    @Override
    public void onPreloadStatusUpdated() {

    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        Timber.d("updateStatus   " + progressMs+durationMs);
        // progressMs is ignored; the estimate advances by the registration interval whatever the
        // receiver reports.
        aprPosition += 10000 ;
    }


    private boolean compareMediaInfo(MediaInfo mi1, MediaInfo mi2) {
        Timber.d("ChromecastPlayer.compareMediaInfo(): mi1 = [" + mi1 + "], mi2 = [" + mi2 + "]");
        // Either side being null counts as different, so the first play always loads.
        return (mi1 != null) && (mi2 != null) && mi1.equals(mi2);
    }

    @Override
    public void release() {}

    @Override
    public boolean isPlaying() {
        // These queries read the receiver directly; isIdle and getDuration need a client and do
        // not check it for null, and isError always reports false.
        return mRemoteMediaClient != null && mRemoteMediaClient.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return mRemoteMediaClient != null && mRemoteMediaClient.isPaused();
    }

    @Override
    public boolean isIdle() {
        return mRemoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public int getCurrentPositionMs() {
        if (mRemoteMediaClient == null) {
            return 0;
        }
        // mBigDiff records whether the estimate and the receiver differ by more than
        // ACCEPTANCE_DIFF, so 100000 against 150000 sets it. The value returned is always the
        // receiver's position, cast to int.
        mBigDiff = Math.abs(aprPosition - mRemoteMediaClient.getApproximateStreamPosition()) > ACCEPTANCE_DIFF;
        Timber.d("#Chromecast aprPosition "+ aprPosition +" remotePosition "  + mRemoteMediaClient.getApproximateStreamPosition());

        return (int) mRemoteMediaClient.getApproximateStreamPosition();
    }

    @Override
    public int getDuration() {
        return (int) mRemoteMediaClient.getStreamDuration();
    }

    @Override
    public int toggleAspectRatio() {
        return 0;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }


    /**
     * LIVE_RADIO and LIVE_VIDEO are live streams; every other type is buffered.
     */
    private int getStreamType(MediaPlayback mediaPlayback) {
        Timber.d("ChromecastPlayer.getStreamType(): mediaPlayback = [" + mediaPlayback + "]");

        boolean isLive = mediaPlayback.getType() == MediaPlayback.Type.LIVE_RADIO ||
                mediaPlayback.getType() == MediaPlayback.Type.LIVE_VIDEO;

        int streamType = isLive ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED;

        Timber.d(isLive ? "Stream_Type_Live chromecast  mediaInfo" : "Stream_Type_Buffered chromecast  mediaInfo");
        return streamType;
    }

    /**
     * VOD shows its own name and poster; other types show the channel title and logo, with the
     * program's title as subtitle when there is one. The metadata type is always movie, and a null
     * poster adds no image.
     */
    private com.google.android.gms.cast.MediaMetadata getMediaMetadata(MediaPlayback mediaPlayback) {
        String title;
        String poster;
        Program program = null;

        if (mediaPlayback.getType() == MediaPlayback.Type.VOD) {
            title = mediaPlayback.getVodInfo().getName();
            poster = mediaPlayback.getVodInfo().getPoster();
        } else {
            title = mediaPlayback.getChannel().getTitle();
            program = mediaPlayback.getProgram();
            poster = mediaPlayback.getChannel().getLogoUrl();
        }
        Timber.d("ChromecastPlayer.getMediaMetadata(): mediaPlayback = [" + mediaPlayback + "]");
        com.google.android.gms.cast.MediaMetadata mediaMetadata = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);

        mediaMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);
        if (program != null) {
            mediaMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, program.getTitle());
        }

        if (poster != null)
            mediaMetadata.addImage(new WebImage(Uri.parse(poster)));
        return mediaMetadata;
    }

    private MediaInfo getMediaInfo(String chromecastUrl,
                                   int streamType,
                                   com.google.android.gms.cast.MediaMetadata mediaMetadata,
                                   JSONObject jsonObject,
                                   String contentType) {
        Timber.d("isCast ChromecastPlayer.getMediaInfo(): chromecastUrl = ["
                + chromecastUrl
                + "], streamType = ["
                + streamType
                + "], mediaMetadata = ["
                + mediaMetadata
                + "], jsonObject = ["
                + jsonObject
                + "], contentType = ["
                + contentType
                + "]");


        return new MediaInfo.Builder(chromecastUrl)
                .setStreamType(streamType)
                .setContentType(contentType)
                .setMetadata(mediaMetadata)
                .setCustomData(jsonObject)
                .build();

    }




    /**
     * For non-radio media, once the load result arrives, whatever its status, the stream is moved
     * to the start offset twice: once through seek with its checking chain, and once by a direct
     * seek followed by play. Radio relies on autoplay and the position parameter. mMediaInfo is
     * set right away, before the load completes.
     */
    private void loadToCast(MediaInfo mediaInfo, MediaLoadOptions mediaLoadOptions, int seek) {
        Timber.d("ChromecastPlayer.loadToCast():  mediaInfo = ["
                + mediaInfo
                + "], mediaLoadOptions = ["
                + mediaLoadOptions
                + "], seekTo = ["
                + seek
                + "]");

        PendingResult pendingResult = mRemoteMediaClient.load(mediaInfo, mediaLoadOptions);

        if (!isRadio) {
            Timber.d("pendingResult " + pendingResult);
            pendingResult.setResultCallback((ResultCallback<RemoteMediaClient.MediaChannelResult>) mediaChannelResult -> {
                            Timber.d("pendingResult2 "+ mediaChannelResult+" isRadio "+isRadio);
                            seek(seek);

                            mRemoteMediaClient.seek(seek).setResultCallback(mediaChannelResult2 -> {
                                    mRemoteMediaClient.play();
                            });
            });
        }
        needPlay = true;
        mMediaInfo = mediaInfo;
    }

    private String getLicenseUrl(String videoUrl) {
        return mDrmUrlBuilder.createLicenseUrl(videoUrl);
    }

    /**
     * Builds the custom data sent to the receiver: the license URL, a numeric content kind (0 live
     * channel, 1 TS, 2 PVR, 3 VOD) and the matching channel or program id. VOD also gets the event
     * id and the series and trailer flags. Any other type leaves type at -1 and id null, and the
     * null makes JSONObject.put leave out "id".
     */
    private JSONObject getJsonObject(MediaPlayback mediaPlayback, String licenseUrl) {

        int type = -1;
        String id = null;


        switch (mediaPlayback.getType()) {
            case LIVE_RADIO:
            case LIVE_VIDEO:
                type = 0;
                id = mediaPlayback.getChannelId();
                break;
            case TS:
                type = 1;
                id = mediaPlayback.getProgramId();
                break;
            case PVR:
                type = 2;
                id = mediaPlayback.getProgramId();
                break;
            case VOD:
                type = 3;
                id = mediaPlayback.getProgramId();
                Timber.d("idVod "+id);
                break;
        }



        JSONObject jsonObject = new JSONObject();
        try {

            Timber.d( "licenseUrl " + licenseUrl);

            jsonObject.put("licenseUrl", licenseUrl);
            jsonObject.put("type", type);

            jsonObject.put("id", id);

            if (mediaPlayback.getType() == MediaPlayback.Type.VOD) {
                jsonObject.put("vodId", mediaPlayback.getVodEventStream().getEvent().getId());
                jsonObject.put("series", mediaPlayback.getVodInfo().isSeries());
                jsonObject.put("trailer", mediaPlayback.isTrailer());
            }

        } catch (JSONException e) {
            // A JSON failure is only logged; the object comes back with whatever fields were
            // written before it.
            Timber.e(e, "json exception");
        }
        return jsonObject;
    }
}
