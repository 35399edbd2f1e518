/*
 * Static helpers that read and write the app's global state in the Data singleton and the
 * PlaylistContainer, ServerDataContainer and ChromecastStreamContainer instances. Time checks on
 * programs and records use the server clock from ServerDataContainer's time info, not the device
 * clock. updatePvr calls PlaylistContainer.waitForPlaylist before each channel lookup and adds
 * placeholder channels to the device playlist, so it depends on a device playlist set by
 * savePlaylistData or saveMainDevicePlaylistData. The other methods format durations, day titles,
 * URLs and device names, convert dp to pixels and delete file trees.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cz.garrolix.android.R;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.mobile.core.containers.ChromecastStreamContainer;
import cz.garrolix.android.mobile.core.containers.PlaylistContainer;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.android.mobile.core.entity.ProgramGuide;
import cz.garrolix.android.mobile.core.entity.User;
import cz.garrolix.android.mobile.core.event.PvrParsedEvent;
import cz.garrolix.android.mobile.core.util.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Drm;
import cz.garrolix.androidapi.model.Playlist;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.UserInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import timber.log.Timber;

public class Util {

    /**
     * Reads a boolean resource, so the answer follows whichever resource qualifiers the system
     * picks for the current configuration.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Has a side effect beyond the check: when both stored demo credentials exist, it builds a
     * demo User and installs it in the Data singleton.
     */
    public static boolean isDemoUserLoggedIn(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        User user = new User();
        user.password = sharedPref.getString("DEMO_USER_GENERATED_PASSWORD", null);
        user.deviceId = sharedPref.getString("DEMO_USER_DEVICE_ID", null);

        // Both keys must be present; a password without a device ID, or the reverse, returns false
        // and leaves Data's user unchanged.
        if (user.password != null && user.deviceId != null) {
            user.isDemo = true;
            Data.getInstance().setUser(user);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins manufacturer and model with a colon, e.g. manufacturer "X" and model "Y" give "X:Y"; a
     * missing field becomes "unknown".
     */
    public static String getProductName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "unknown";
        }

        String modelCode = android.os.Build.MODEL;
        if (modelCode == null) {
            modelCode = "unknown";
        }

        return manufacturer + ":" + modelCode;
    }

    /**
     * Formats as hours and minutes and drops leftover seconds: 3725 s gives 1 hour and 62 - 60 = 2
     * minutes, so "01:02". Hours are not capped at 24, so 90000 s gives "25:00".
     */
    public static String getHumanReadableDuration(int durationInSeconds) {
        long hours = TimeUnit.SECONDS.toHours(durationInSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds) - TimeUnit.HOURS.toMinutes(hours);

        return String.format("%02d", hours) + ":" + String.format("%02d",minutes);
    }

    //convert DP to px
    public static int getDpPixelSize(Context context, int dpToPx) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28.
        return (int) (dpToPx * scale + 0.5);
    }

    /**
     * Returns the localized "today", "yesterday" or "tomorrow" when the time's calendar day
     * matches the server's current day or a neighbouring one, otherwise a "dd. MM." date such as
     * "05. 03.".
     */
    public static String getDayTitle(Context context, DateTime time) {
        // Without a context the string resources can't be read, so even today's date is returned
        // in the numeric pattern.
        if (context == null) {
            return time.toString("dd. MM.");
        }
        Integer stringId = null;

        DateTime today = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
        // Comparing start-of-day values ignores the time of day, so any hour of yesterday matches
        // "yesterday".
        DateTime timeStartOfDay = time.withTimeAtStartOfDay();

        if (timeStartOfDay.isEqual(today.withTimeAtStartOfDay())) {
            stringId = R.string.today;
        } else if (timeStartOfDay.isEqual(today.minusDays(1).withTimeAtStartOfDay())) {
            stringId = R.string.yesterday;
        } else if (timeStartOfDay.isEqual(today.plusDays(1).withTimeAtStartOfDay())) {
            stringId = R.string.tomorrow;
        }

        if (stringId == null) {
            return time.toString("dd. MM.");
        } else {
            return context.getResources().getString(stringId);
        }
    }

    /**
     * True only when the format is "m3u8", the program has started, and server time is before its
     * end plus the channel's timeshift-after-event seconds plus 30 s of slack; a program ending at
     * 20:00 with 600 s timeshift counts until 20:10:30.
     */
    public static boolean isHlsNowPlaying(Context context, Channel channel, Program program) {
        DateTime now = ServerDataContainer.INSTANCE.getTimeInfo().getNow();
        // The program null check comes before any dereference of program, but channel must be
        // non-null whenever program is.
        return getStreamFormat(context).equals("m3u8") && program != null && program.getStartTime().isBefore(now)
                && program.getEndTime().plusSeconds(channel.getTimeshiftAfterEvent() + 30).isAfter(now);
    }

    /**
     * Counts as registered only once Data holds a Drm with a client key hash; saveUserInfo is
     * where this class stores the Drm.
     */
    public static boolean isDrmRegistered() {
        Drm drm = Data.getInstance().getDrm();
        return (drm != null && drm.getClientKeyHash() != null);
    }

    public static String getSystemLanguageISO639() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * URLEncoder produces form encoding, so spaces become "+" rather than "%20"; UTF-8 is a
     * charset every Java platform must support, so the checked exception is rethrown unchecked.
     */
    public static String urlEncode(String parameter) {
        try {
            parameter = URLEncoder.encode(parameter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 is not supported", e);
        }

        return parameter;
    }

    /**
     * Returns true while server time is still before the end time plus timeshiftAfterEvent
     * seconds: a program ending at 20:00 with 300 s gives true until 20:05 and false afterwards.
     */
    public static boolean hasProgramEnded(Program program, int timeshiftAfterEvent) {
        return program.getEndTime().plusSeconds(timeshiftAfterEvent).isAfter(ServerDataContainer.INSTANCE.getTimeInfo().getNow());
    }

    /**
     * A program without end time is treated as start over.
     */
    public static boolean isTimeShiftStreamTypeStartOver(Program program) {
        // Checked first so the end time is never dereferenced when absent.
        if (program.getEndTime() == null) {
            return true;
        }
        Channel channel = PlaylistContainer.INSTANCE.getChannel(program);
        // A program whose channel isn't in the playlist gets no extra window, so only its end time
        // counts.
        int timeshiftAfterEvent = (channel != null) ? channel.getTimeshiftAfterEvent() : 0;
        return hasProgramEnded(program, timeshiftAfterEvent);
    }

    public static boolean hasRecordEnded(Record record, int timeshiftAfterEvent) {
        return record.getEndTime().plusSeconds(timeshiftAfterEvent).isAfter(ServerDataContainer.INSTANCE.getTimeInfo().getNow());
    }

    /**
     * A record without end time is treated as start over.
     */
    public static boolean isTimeShiftStreamTypeStartOver(Record record) {
        // Checked first so hasRecordEnded never reads a missing end time.
        if (!record.hasEndTime()) {
            return true;
        }
        Channel channel = PlaylistContainer.INSTANCE.getChannel(record);
        int timeshiftAfterEvent = (channel != null) ? channel.getTimeshiftAfterEvent() : 0;
        return hasRecordEnded(record, timeshiftAfterEvent);
    }

    public static void saveMainDevicePlaylistData(Playlist playlist) {
        PlaylistContainer.INSTANCE.setDevicePlaylist(playlist);

        Timber.d("DevicePlaylist is set");
    }

    /***
     * Method stores several data. Currently it stores chromecast and main device playlist.
     * @param playlistData all playlist data
     */
    public static void savePlaylistData(ApiWrapper.DevicesPlaylistData playlistData) {
        Timber.d("Util.savePlaylistData(): playlistData = [" + playlistData + "]");

        Data.getInstance();
        // The main device's data becomes the device playlist, then a fresh map from channel ID to
        // stream is built from the Chromecast playlist's TV channels and handed to
        // ChromecastStreamContainer.
        PlaylistContainer.INSTANCE.setDevicePlaylist(playlistData.getMainDevicePlaylistData());

        List<Channel> chromecastTVChannels = playlistData.getChromecastPlaylistData().getTvChannels();
        Map<String, String> mapChanelIdToStream = new HashMap<>();
        for (Channel chromecastChannel : chromecastTVChannels) {
            // For a repeated channel ID, put keeps the stream of the last such channel.
            mapChanelIdToStream.put(chromecastChannel.getId(), chromecastChannel.getStream());
        }
        ChromecastStreamContainer.INSTANCE.setChannelIdToChromecastStream(mapChanelIdToStream);
    }

    /**
     * Store user info to the Data singleton.
     */
    public static void saveUserInfo(UserInfo userInfo) {

        Data data = Data.getInstance();

        data.setPartner(userInfo.getPartner());
        data.setDrm(userInfo.getDrm());
        data.setServices(userInfo.getServices());
    }

    public static void savePvr(Pvr pvr) {
        ServerDataContainer serverDataContainer = ServerDataContainer.INSTANCE;
        serverDataContainer.setPvr(pvr);
    }

    /**
     * Fetches the PVR and returns the subscription so the caller can dispose it. For each record
     * the map step waits for the playlist, then makes sure the record's channel exists in the
     * device playlist before the PVR is stored and PvrParsedEvent posted. Errors are only logged,
     * so on failure no event is posted and the stored PVR stays as it was.
     */
    public static Disposable updatePvr(final ApiCalls apiCalls, final MainThreadBus mainThreadBus) {
        Data.getInstance();
        return apiCalls.getPvr(false, null)
                .map(new Function<Pvr, Pvr>() {
                    @Override
                    public Pvr apply(@io.reactivex.annotations.NonNull Pvr pvr) throws Exception {
                        for (final Record record : pvr.getRecords()) {
                            PlaylistContainer playlistContainer = PlaylistContainer.INSTANCE;

                            playlistContainer.waitForPlaylist();
                            Channel channel = playlistContainer.getChannelById(record.getChannelId());
                            if (channel == null) {
                                // Placeholder channel built from the record's ID and name; its
                                // stream type is HLS only when the record plays with DRM,
                                // otherwise null, and the remaining fields are empty or defaults.
                                channel = new Channel(record.getChannelId(), null, record.getChannelName(), Channel.ChannelType.TV, record.isPlayBaseWithDrm() ? StreamType.HLS : null,
                                        null, Channel.Locked.NONE, null, 0, 0, record.isPlayBaseWithDrm(), "cable");
                                // Putting it into the playlist's channel map means later lookups,
                                // including for further records on the same channel, find this
                                // placeholder instead of creating another.
                                playlistContainer.getDevicePlaylist().getChannelIdToChannel().put(record.getChannelId(), channel);
                            }
                        }
                        return pvr;
                    }
                })
                .compose(cz.garrolix.android.mobile.core.util.Util.applySchedulers())
                .subscribe(new Consumer<Pvr>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Pvr pvr) throws Exception {
                        // Stored before the event is posted so listeners reading
                        // ServerDataContainer see the new PVR.
                        savePvr(pvr);
                        mainThreadBus.post(new PvrParsedEvent());
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        Timber.w(throwable, "cannot get pvr");
                    }
                });
    }

    /***
     * Adds the programs of each channel to the program guide.
     */
    public static void saveEpg(Map<Channel, List<Program>> epg) {
        ProgramGuide programGuide = ServerDataContainer.INSTANCE.getProgramGuide();

        for (Map.Entry<Channel, List<Program>> epgEntry : epg.entrySet()) {
            programGuide.addPrograms(epgEntry.getKey(), epgEntry.getValue());
        }
    }

    /**
     * Deletes depth-first so each directory is emptied before its own delete, since File.delete
     * fails on a non-empty directory; the boolean result is ignored, so failures go unreported.
     */
    public static void deleteDirectoryTree(File directory) {
        if (directory.isDirectory()) {
            for (File child : directory.listFiles()) {
                deleteDirectoryTree(child);
            }
        }
        directory.delete();
    }

    /**
     * Appends trailing slash to url if not present.
     */
    public static String assureEndSlash(String url) {
        // "api" becomes "api/", while "api/" is returned unchanged.
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url;
    }

    /**
     * Playing means start <= now < end: the exact start instant counts, the exact end instant
     * doesn't.
     */
    public static boolean isPlaying(Program program, DateTime now) {
        return (program.getStartTime().isEqual(now)
                || (program.getStartTime().isBefore(now) && program.getEndTime().isAfter(now)));
    }

    /**
     * Returns "m3u8" regardless of the context, so the format check in isHlsNowPlaying always
     * passes.
     */
    public static String getStreamFormat(Context context) {
        return "m3u8";
    }

    /**
     * Milliseconds elapsed on the server clock since the program started, e.g. start 20:00 and now
     * 20:05 give 300000; negative before the start, and 0 for a null program.
     */
    public static long getLiveProgress(Program program) {
        if (program != null) {
            return ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMillis() - program.getStartTime().getMillis();
        }

        return 0;
    }
}
