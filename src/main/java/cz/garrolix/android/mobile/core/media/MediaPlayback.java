/*
 * Describes one item to play, tagged with a Type, and turns its channel, program, time-shift or
 * VOD data into a playback URL and into durations and positions in milliseconds. Instances come
 * only from the nested Builder or from a Parcel, because the full constructor is private. Both
 * MediaPlayback and the nested VodInfo cross Android component boundaries as Parcelables.
 * Live-type duration and position queries first call assureFreshProgram, which may swap in the
 * channel's current Program from the shared ServerDataContainer, so those getters can change
 * state. Which fields must be non-null depends on the type: VOD paths dereference mVodEventStream
 * and live paths dereference mChannel without checks.
 */
package cz.garrolix.android.mobile.core.media;

import android.os.Parcel;
import android.os.Parcelable;

import cz.garrolix.android.mobile.core.containers.ChromecastStreamContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.util.CertificatePatcher;
import cz.garrolix.android.mobile.core.util.DeviceType;
import cz.garrolix.android.mobile.core.util.StringUtil;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.PlayBase;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.vod.VodEventStream;

import org.joda.time.DateTime;

import timber.log.Timber;

public class MediaPlayback implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, which must read fields in the
     * same order that writeToParcel writes them.
     */
    public static final Creator<MediaPlayback> CREATOR = new Creator<MediaPlayback>() {

        @Override
        public MediaPlayback createFromParcel(Parcel source) {
            return new MediaPlayback(source);
        }

        @Override
        public MediaPlayback[] newArray(int size) {
            return new MediaPlayback[size];
        }
    };

    /**
     * Each constant's ordinal is what gets written to a Parcel, so reordering or inserting
     * constants changes how parcels already written decode.
     */
    public enum Type {
        LIVE_VIDEO,
        LIVE_RADIO,
        TS, // Time-shift
        PVR, // Record
        VOD // Video-on-demand
    }

    /**
     * Display data for a VOD item, and its id doubles as the program id that getProgramId returns
     * for VOD playbacks.
     */
    public static class VodInfo implements Parcelable {

        public static final Creator<VodInfo> CREATOR = new Creator<VodInfo>() {

            @Override
            public VodInfo createFromParcel(Parcel source) {
                return new VodInfo(source);
            }

            @Override
            public VodInfo[] newArray(int size) {
                return new VodInfo[size];
            }
        };

        private final boolean isSeries;

        private final String poster;

        private final String name;

        private final int id;

        public VodInfo(boolean isSeries, String poster, String name, int id) {
            this.isSeries = isSeries;
            this.poster = poster;
            this.name = name;
            this.id = id;
        }

        public boolean isSeries() {
            return isSeries;
        }

        public String getPoster() {
            return poster;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, and the field order here must match the Parcel
            // constructor below.
            dest.writeByte(this.isSeries ? (byte) 1 : (byte) 0);
            dest.writeString(this.poster);
            dest.writeString(this.name);
            dest.writeInt(this.id);
        }

        protected VodInfo(Parcel in) {
            this.isSeries = in.readByte() != 0;
            this.poster = in.readString();
            this.name = in.readString();
            this.id = in.readInt();
        }
    }

    private Type mType;

    private final Channel mChannel;

    /**
     * This field can be replaced by setProgram, or by assureFreshProgram once a live program has
     * ended.
     */
    private Program mProgram;

    private TimeShift mTimeShift;

    private VodEventStream mVodEventStream;

    private VodInfo mVodInfo;

    /**
     * The start position is passed through unchanged, and for non-HLS time-shift playback it is
     * appended to the URL as the position parameter.
     */
    private int mStartPosition;

    private boolean mTrailer = false;

    /**
     * This constructor checks no field, so inconsistent combinations such as VOD without a stream
     * are accepted here and only fail later when a getter dereferences the missing field.
     */
    private MediaPlayback(Type type, Channel channel, Program program, TimeShift timeShift,
                          VodEventStream vodEventStream, VodInfo vodInfo, int startPosition, boolean trailer) {
        mType = type;
        mChannel = channel;
        mProgram = program;
        mTimeShift = timeShift;
        mVodEventStream = vodEventStream;
        mVodInfo = vodInfo;
        mStartPosition = startPosition;
        mTrailer = trailer;
    }

    public Type getType() {
        return mType;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public Program getProgram() {
        return mProgram;
    }

    public void setProgram(Program program) {
        mProgram = program;
    }

    public TimeShift getTimeShift() {
        return mTimeShift;
    }

    public void setStartPosition(int startPosition) {
        mStartPosition = startPosition;
    }

    public int getStartPosition() {
        return mStartPosition;
    }

    public VodEventStream getVodEventStream() {
        return mVodEventStream;
    }

    public VodInfo getVodInfo() {
        return mVodInfo;
    }

    public boolean isTrailer() {
        return mTrailer;
    }

    /**
     * Always patches the channel stream through CertificatePatcher. Only for CHROMECAST with a
     * non-null channel id does it look up a cast-specific stream, and it uses that stream only
     * when it is non-blank, returning it unpatched. Example: a Chromecast request for a channel
     * with no cast stream registered falls back to the patched regular URL.
     */
    private String getLiveStreamUrl(DeviceType deviceType) {
        String stream = CertificatePatcher.patchStreamUrl(mChannel.getStream());
        if (deviceType != DeviceType.CHROMECAST) return stream;
        String channelId = mChannel.getId();
        if (channelId == null) return stream;
        String chromecastStream = ChromecastStreamContainer.INSTANCE.getChromecastStream(channelId);
        if (!StringUtil.isEmptyOrBlank(chromecastStream)) {
            stream = chromecastStream;
        }
        return stream;
    }

    /**
     * Chooses the source by type: VOD uses the event stream URL, the two live types use
     * getLiveStreamUrl, and any other type needs a TimeShift. Without a TimeShift the method
     * returns null.
     */
    public String getPlaybackUrl(DeviceType deviceType) {
        int startPosition;
        // HLS time-shift streams always get position 0, whatever mStartPosition holds. Example:
        // with mStartPosition 120, HLS yields "&position=0" and other stream types yield
        // "&position=120".
        if (mTimeShift != null && mTimeShift.getStreamType() == StreamType.HLS) {
            startPosition = 0;
        } else {
            startPosition = mStartPosition;
        }
        if (mType == Type.VOD) {
            return CertificatePatcher.patchStreamUrl(mVodEventStream.getStream().getUrl());
        } else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            // Return stream URL for live broadcasts
            return getLiveStreamUrl(deviceType);
        } else if (mTimeShift != null) {
            // The position is appended with an ampersand rather than a question mark.
            return CertificatePatcher.patchStreamUrl(mTimeShift.getUrl())
                                + "&position=" + startPosition;
        }
        return null;
    }

    /**
     * Returns the duration in milliseconds, or -1 when it is unknown. VOD and TimeShift durations
     * are treated as seconds, while Program.getDuration is treated as minutes. Example: a
     * 90-minute program gives 90 * 60 * 1000 = 5,400,000.
     */
    public int getDuration() {
        int secondsDuration;
        if (mType == Type.VOD) {
            Integer duration = mVodEventStream.getEvent().getDuration();
            // A zero or negative VOD duration is treated as unknown.
            if (duration != null && duration > 0) {
                secondsDuration = duration;
            } else {
                return -1;
            }
        } else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
            if (mProgram == null)
                return -1;
            secondsDuration = mProgram.getDuration() * 60;
        } else {
            // For TS and PVR, the TimeShift wins when present, and otherwise the program's
            // minute-based duration is used.
            if (mTimeShift != null) {
                secondsDuration = mTimeShift.getDuration();
            } else if (mProgram != null) {
                secondsDuration = mProgram.getDuration() * 60;
            } else {
                return -1;
            }
        }

        // The multiplication is done in int, so the result stays correct only up to 2,147,483
        // seconds.
        return secondsDuration * 1000;
    }

    /**
     * Replaces mProgram with the channel's current program once its end time is before server
     * time. A null program or a null end time is left untouched, so a missing program is never
     * looked up here.
     */
    private void assureFreshProgram() {
        if (mProgram != null
                && mProgram.getEndTime() != null
                && mProgram.getEndTime().isBefore(ServerDataContainer.INSTANCE.getTimeInfo().getNow())) mProgram = ServerDataContainer.INSTANCE.getProgramGuide().getCurrentProgramOnChannel(mChannel);
    }


    /**
     * For live types the argument is ignored, and the result is the milliseconds elapsed since the
     * current program started, by server time, or -1 without a program or start time. Other types
     * return the argument unchanged. Example: now 20:30:00 with a program start of 20:00:00 gives
     * 1,800,000.
     */
    public int getCurrentPosition(int currentPosition) {
        long millisPos;
        if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
            if (mProgram != null && mProgram.getStartTime() != null) {
                // Math.abs turns a start time later than now into a positive distance rather than
                // a negative one.
                millisPos = Math.abs(ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMillis() - mProgram.getStartTime().getMillis());
            } else {
                return -1;
            }

            // Narrowing the value to int keeps it correct up to about 24.8 days of elapsed time.
            return (int) millisPos;
        } else {
            return currentPosition;
        }
    }


    /**
     * Returns a second position in milliseconds. For VOD it is the full duration, for live types
     * the elapsed program time, and for time-shift the time since start while the window is open
     * or the full duration once it has closed. The result is -1 when the needed data is missing.
     */
    public int getSecondaryPosition() {
        long millisPos;
        if (mType == Type.VOD) {
            Integer duration = mVodEventStream.getEvent().getDuration();
            // Unlike getDuration, this returns a zero or negative VOD duration scaled by 1000
            // rather than as -1.
            if (duration == null) return -1;
            return duration * 1000;
        } else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            assureFreshProgram();
            if (mProgram != null && mProgram.getStartTime() != null) {
                millisPos = Math.abs(ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMillis() - mProgram.getStartTime().getMillis());
            } else {
                return -1;
            }
        } else if (mTimeShift != null) {
            DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
            // While the window's end is still in the future, only the time up to now counts.
            // Example: start 20:00, end 22:00 and now 21:00 gives 3,600,000, and after 22:00 the
            // stored duration times 1000 is returned.
            if (mTimeShift.getEndTime().isAfter(now)) {
                millisPos = Math.abs(now.getMillis() - mTimeShift.getStartTime().getMillis());
            } else {
                return mTimeShift.getDuration() * 1000;
            }
        } else {
            return -1;
        }
        return (int) millisPos;
    }

    /**
     * Returns null when no channel is set.
     */
    public String getChannelId() {
        String channelId = null;
        if (mChannel != null) {
            channelId = mChannel.getId();
        }
        return channelId;
    }

    /**
     * VOD playbacks are identified by the VodInfo id as a string and all others by the program's
     * event id. Either result is null when its source object is absent.
     */
    public String getProgramId() {
        String programId = null;

        if (getType() == Type.VOD) {
            if (getVodInfo() != null) programId = Integer.toString(getVodInfo().getId());
        } else {
            if (getProgram() != null) programId = getProgram().getEventId();
        }

        return programId;
    }

    /**
     * Maps the type to the object that carries the DRM flag: the channel for live, the VOD stream
     * for VOD, and the time-shift for TS and PVR. The selected object can itself be null.
     */
    private PlayBase getPlayBase() {
        switch (getType()) {
            case LIVE_VIDEO:
            case LIVE_RADIO:
                return mChannel;
            case VOD:
                return mVodEventStream;
            case TS:
            case PVR:
                return mTimeShift;
        }
        return null;
    }

    /**
     * Returns false when no play base exists, and otherwise defers to that object's own DRM flag.
     */
    public boolean hasDrm() {
        if (getPlayBase() == null) {
            return false;
        }
        return getPlayBase().isPlayBaseWithDrm();
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MediaPlayback{");
        sb.append("mType=").append(mType);
        sb.append(", mChannel=").append(mChannel);
        sb.append(", mProgram=").append(mProgram);
        sb.append(", mTimeShift=").append(mTimeShift);
        sb.append(", mVodEventStream=").append(mVodEventStream);
        sb.append(", mVodInfo=").append(mVodInfo);
        sb.append(", mStartPosition=").append(mStartPosition);
        sb.append(", mTrailer=").append(mTrailer);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Live types use the channel's stream type. Other types use the TimeShift when present and
     * fall back to the channel otherwise, which requires mChannel to be non-null.
     */
    public StreamType getFormat() {

        if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
            Timber.d("getFormat live");
            return mChannel.getStreamType();
        } else if (mTimeShift != null) {
            Timber.d("getFormat ts");
            return mTimeShift.getStreamType();
        } else {
            Timber.d("getFormat fallback");
            return mChannel.getStreamType();
        }
    }

    /**
     * Collects fields in any order and hands them unchanged to the private constructor. The
     * defaults are start position 0 and not a trailer, and nothing is validated, so callers must
     * set every field the chosen type reads.
     */
    public static class Builder {

        private Type mType;

        private Channel mChannel;

        private Program mProgram;

        private TimeShift mTimeShift;

        private VodEventStream mVodEventStream;

        private VodInfo mVodInfo;

        private int mStartPosition = 0;

        private boolean mTrailer = false;

        public Builder type(Type type) {
            mType = type;
            return this;
        }

        public Builder channel(Channel channel) {
            mChannel = channel;
            return this;
        }

        public Builder program(Program program) {
            mProgram = program;
            return this;
        }

        public Builder timeShift(TimeShift timeShift) {
            mTimeShift = timeShift;
            return this;
        }

        public Builder vodEvent(VodEventStream vodEventStream) {
            mVodEventStream = vodEventStream;
            return this;
        }

        public Builder vodInfo(VodInfo vodInfo) {
            mVodInfo = vodInfo;
            return this;
        }

        public Builder startPosition(int startPosition) {
            mStartPosition = startPosition;
            // Each call logs the requested start position through Timber.
            Timber.d("Seeks startPosition " + startPosition);
            return this;
        }

        public Builder trailer(boolean trailer) {
            mTrailer = trailer;
            return this;
        }

        public MediaPlayback build() {
            return new MediaPlayback(mType, mChannel, mProgram, mTimeShift, mVodEventStream,
                                     mVodInfo, mStartPosition, mTrailer);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A value of -1 stands for a null
     * type, and any other int indexes Type.values().
     */
    protected MediaPlayback(Parcel in) {
        int tmpMType = in.readInt();
        this.mType = tmpMType == -1 ? null : Type.values()[tmpMType];
        // Each nested Parcelable is read with its own class's loader, which Android needs in order
        // to instantiate it.
        this.mChannel = in.readParcelable(Channel.class.getClassLoader());
        this.mProgram = in.readParcelable(Program.class.getClassLoader());
        this.mTimeShift = in.readParcelable(TimeShift.class.getClassLoader());
        this.mVodEventStream = in.readParcelable(VodEventStream.class.getClassLoader());
        this.mVodInfo = in.readParcelable(VodInfo.class.getClassLoader());
        this.mStartPosition = in.readInt();
        this.mTrailer = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is encoded as -1 because valid ordinals start at 0.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeParcelable(this.mChannel, flags);
        dest.writeParcelable(this.mProgram, flags);
        dest.writeParcelable(this.mTimeShift, flags);
        dest.writeParcelable(this.mVodEventStream, flags);
        dest.writeParcelable(this.mVodInfo, flags);
        dest.writeInt(this.mStartPosition);
        // The trailer flag is stored as a single byte, and the Parcel constructor decodes any
        // non-zero byte as true.
        dest.writeByte(this.mTrailer ? (byte) 1 : (byte) 0);
    }
}
