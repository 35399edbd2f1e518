/*
 * Describes one item to play, which can be live video, live radio, a time shift, a recording or
 * VOD. From that description it derives the stream URL, the stream format, the duration and the
 * seek positions that the player shows, in milliseconds. mType picks the branch in each method.
 * VOD reads mVodEventStream, live types read mChannel, and the other types read mTimeShift and
 * otherwise fall back to mProgram. Instances are made with Builder and passed between components
 * as a Parcelable. For the live types, the duration and position getters consult the Data
 * singleton's clock and program guide. They may also replace mProgram, so calling a getter can
 * change state.
 */
package cz.garrolix.android.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.garrolix.android.entity.Data;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.vod.VodEventStream;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Holds the information about media
 */
public class MediaPlayback implements Parcelable {

	/**
	 * Never reassigned after construction. It supplies the live URL and is the fallback source of
	 * the stream format.
	 */
	@NonNull
	private final Channel mChannel;
	/**
	 * Selects the branch in every getter. It can be null after unparcelling from a stored -1.
	 */
	@NonNull
	private MediaPlayback.Type mType;
	@Nullable
	private Program mProgram;
    @Nullable
    private TimeShift mTimeShift;
	/**
	 * Builder default is 0, and setStartPosition can change it later. Only time-shift URLs use it.
	 */
	private int mStartPosition;
	@Nullable
	private VodEventStream mVodEventStream;
	@Nullable
	private VodInfo mVodInfo;

    public enum Type {
		LIVE_VIDEO, LIVE_RADIO, TS, PVR, VOD
	}

	/**
	 * Instances are made only through Builder or the Parcel constructor. Neither one checks the
	 * NonNull fields.
	 */
	private MediaPlayback(@NonNull Type type, @NonNull Channel channel, @Nullable Program program, @Nullable TimeShift timeShift,
						  @Nullable VodEventStream vodEventStream, @Nullable VodInfo vodInfo, int startPosition) {
		mType = type;
		mChannel = channel;
		mProgram = program;
		mTimeShift = timeShift;
		mVodEventStream = vodEventStream;
		mVodInfo = vodInfo;
		mStartPosition = startPosition;
	}

	@NonNull
	public Type getType() {
		return mType;
	}

	@NonNull
	public Channel getChannel() {
		return mChannel;
	}

	@Nullable
	public Program getProgram() {
		return mProgram;
	}

	@Nullable
	public TimeShift getTimeShift() {
		return mTimeShift;
	}

	public void setStartPosition(int startPosition) {
		mStartPosition = startPosition;
	}

	public int getStartPosition() {
		return mStartPosition;
	}

	@Nullable
	public VodEventStream getVodEventStream() {
		return mVodEventStream;
	}

	@Nullable
	public VodInfo getVodInfo() {
		return mVodInfo;
	}

	@Nullable
	public String getPlaybackUrl() {
		// HLS time shifts always request position 0. Other time shifts get the stored start, so a
		// start of 120 produces "&position=120".
		int truePositon = mTimeShift != null && mTimeShift.getStreamType() == StreamType.HLS? 0 : mStartPosition;
		String url = null;
		// Order matters. TS and PVR fall through to the time-shift branch, and without a time
		// shift they return null.
		if (mType == Type.VOD) {
			url = mVodEventStream.getStream().getUrl();
		} else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
			url = mChannel.stream;
		} else if (mTimeShift != null) {
			url = mTimeShift.getUrl() + "&position=" + truePositon;
		}
		return url;
	}

	/**
	 * Returns milliseconds, or -1 when no length is known.
	 */
	public int getDuration() {
		if (mType == Type.VOD) {
			Integer duration = mVodEventStream.getEvent().getDuration();
			if (duration != null && duration > 0) {
				// VOD durations are multiplied as seconds, so 95 becomes 95000. A null or zero
				// duration falls through to -1.
				return duration * 1000;
			}
		} else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
			// program may have switched during watching - update if necessary
			assureFreshProgram();
			if (mProgram != null) {
				// Program durations are in minutes, so 90 becomes 90*60*1000 = 5400000.
				return mProgram.duration * 60 * 1000;
			}
		} else if (mTimeShift != null) {
			return mTimeShift.getDuration() * 1000;
		} else if (mProgram != null){
			return mProgram.duration * 60 * 1000;
		}
		return -1;
	}

	/**
	 * Replaces the program only once its end time has passed. A program without an end time is
	 * never refreshed. If the guide returns null, later calls skip the refresh, because mProgram
	 * is then null.
	 */
	private void assureFreshProgram() {
		if (mProgram != null && mProgram.endTime != null) {
			DateTime now = Data.getInstance().getNow();
			if (mProgram.endTime.isBefore(now)) {
				mProgram = Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(mChannel);
			}
		}
	}

	/**
	 * @param mediaPlayerPosition from MediaPlayer
	 * @return current video position in ms
	 */
	public int getCurrentPosition(int mediaPlayerPosition) {
		// VOD and time-shift types pass the player's position straight through. Live types ignore
		// it and report the time elapsed since the program started. For example, a program that
		// began 10 minutes ago gives 600000, and Math.abs keeps a start in the future positive.
		if (mType == Type.VOD) {
			return mediaPlayerPosition;
		} else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
			assureFreshProgram();
			if (mProgram != null && mProgram.startTime != null) {
				return (int) Math.abs(Data.getInstance().getNow().getMillis() - mProgram.startTime.getMillis());
			} else {
				return -1;
			}
		}
		return mediaPlayerPosition;
	}

	/**
	 * Gives the extent of the secondary seek bar in milliseconds. Unlike getDuration, VOD returns
	 * a zero duration as 0 rather than -1.
	 */
	public int getSecondaryPosition() {
		if (mType == Type.VOD) {
			Integer duration = mVodEventStream.getEvent().getDuration();
			return duration != null ? duration * 1000 : -1;
		} else if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
			// program may have switched during watching - update if necessary
			assureFreshProgram();
			if (mProgram != null && mProgram.startTime != null) {
				return (int) Math.abs(Data.getInstance().getNow().getMillis() - mProgram.startTime.getMillis());
			} else {
				return -1;
			}
		} else if (mTimeShift != null) {
			DateTime now = Data.getInstance().getNow();
			// if time shift is not finished => compute duration for second seek bar
			if (mTimeShift.getEndTime().isAfter(now)) {
				// For a time shift that is still running and began 30 minutes ago, this gives
				// 1800000. A finished one uses its full duration.
				return (int) Math.abs(now.getMillis() - mTimeShift.getStartTime().getMillis());
			} else {
				return mTimeShift.getDuration() * 1000;
			}
		}
		return -1;
    }

	/**
	 * Only a non-live playback with a time shift takes the format from the time shift. VOD without
	 * one uses the channel's stream type.
	 */
	public StreamType getFormat() {
		StreamType streamType;
		if (mType == Type.LIVE_VIDEO || mType == Type.LIVE_RADIO) {
			Timber.d("getFormat live");
			// for live stream we take the type from the channel
			streamType = mChannel.getStreamType();
		} else if (mTimeShift != null) {
            Timber.d("getFormat ts");
            streamType = mTimeShift.getStreamType();
        } else {
            Timber.d("getFormat fallback");
            // otherwise fall back to the channel's stream type
            streamType = mChannel.getStreamType();
        }
		return streamType;
	}

	@Override
	public String toString() {
		// The VOD stream and VodInfo are left out of this text.
		return "MediaPlayback{" +
				"mType=" + mType +
				", mChannel=" + mChannel +
				", mProgram=" + mProgram +
				", mTimeShift=" + mTimeShift +
				", mStartPosition=" + mStartPosition +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads in this same order, so both must change together. -1
		// encodes a null type, and the other values are enum ordinals, so reordering Type changes
		// what a stored value means. -1 also encodes a null VodInfo.
		dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
		dest.writeParcelable(this.mChannel, 0);
		dest.writeParcelable(this.mProgram, 0);
		dest.writeParcelable(this.mTimeShift, 0);
		dest.writeParcelable(this.mVodEventStream, 0);
		// VodInfo is flattened into an int and a string. A series gives 1, otherwise 0, and the
		// poster follows. When VodInfo is null, -1 and a null string are written.
		dest.writeInt(this.mVodInfo == null ? -1 : this.mVodInfo.isSeries() ? 1 : 0);
		dest.writeString(this.mVodInfo == null ? null : this.mVodInfo.getPoster());
		dest.writeInt(this.mStartPosition);
	}

	protected MediaPlayback(Parcel in) {
		int tmpMType = in.readInt();
		// An ordinal outside the current Type values throws ArrayIndexOutOfBoundsException.
		this.mType = tmpMType == -1 ? null : MediaPlayback.Type.values()[tmpMType];
		this.mChannel = in.readParcelable(Channel.class.getClassLoader());
		this.mProgram = in.readParcelable(Program.class.getClassLoader());
		this.mTimeShift = in.readParcelable(TimeShift.class.getClassLoader());
		this.mVodEventStream = in.readParcelable(VodEventStream.class.getClassLoader());
		int tmpVodInfo = in.readInt();
		// The poster is read even when the flag is -1, so that the start position after it is read
		// from the right place.
		String tmpPoster = in.readString();
		this.mVodInfo = tmpVodInfo == -1 ? null : new VodInfo(tmpVodInfo == 1, tmpPoster);
		this.mStartPosition = in.readInt();
	}

	/**
	 * Android requires this field to recreate MediaPlayback from a Parcel.
	 */
	public static final Parcelable.Creator<MediaPlayback> CREATOR = new Parcelable.Creator<MediaPlayback>() {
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
	 * Builds a playback without validation. Unset fields stay null and the start position stays 0.
	 * Each setter returns this for chaining, and every build() call makes a new MediaPlayback from
	 * the current values.
	 */
	public static class Builder {
		private Type mType;
		private Channel mChannel;
		private Program mProgram;
		private TimeShift mTimeShift;
		private int mStartPosition = 0;
		private VodEventStream mVodEventStream;
		private VodInfo mVodInfo;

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
			return this;
		}

		public MediaPlayback build() {
			return new MediaPlayback(mType, mChannel, mProgram, mTimeShift, mVodEventStream, mVodInfo, mStartPosition);
		}
	}

	/**
	 * Immutable VOD details. Only isSeries and poster travel through the parcel.
	 */
	public static class VodInfo {
		private final boolean isSeries;
		private final String poster;

		public VodInfo(boolean isSeries, String poster) {
			this.isSeries = isSeries;
			this.poster = poster;
		}

		public boolean isSeries() {
			return isSeries;
		}

		public String getPoster() {
			return poster;
		}
	}
}
