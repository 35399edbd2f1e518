/*
 * Turns JSON response text from the backend API into model objects, error results and plain
 * values. Most methods build an org.json JSONObject by hand. Some hand the text to Moshi adapters
 * or to Parser.parse, and a few mix both by re-serializing a sub-object for one of those. Failures
 * mostly come out as RuntimeException or IllegalArgumentException wrapping the JSONException or
 * IOException, so callers see only unchecked exceptions. getStatusMsg is the shared status check
 * behind getResult, parseSearchEpg and parseUserInfo. The class keeps no state between calls:
 * every method is static and builds its own Moshi instance and date formatters.
 */
package cz.garrolix.androidapi;

import android.text.TextUtils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Collector;
import cz.garrolix.androidapi.model.Device;
import cz.garrolix.androidapi.model.DeviceInfo;
import cz.garrolix.androidapi.model.DevicePairing;
import cz.garrolix.androidapi.model.Drm;
import cz.garrolix.androidapi.model.DrmRegistration;
import cz.garrolix.androidapi.model.EpgResponse;
import cz.garrolix.androidapi.model.GenericService;
import cz.garrolix.androidapi.model.PairingState;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Playlist;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.ProviderService;
import cz.garrolix.androidapi.model.RegisterForDrm;
import cz.garrolix.androidapi.model.RegisterUser;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.StartPairing;
import cz.garrolix.androidapi.model.StreamQuality;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.UserActiveTo;
import cz.garrolix.androidapi.model.UserInfo;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;
import cz.garrolix.androidapi.model.vod.VodEventStream;
import cz.garrolix.androidapi.model.vod.VodPrice;
import cz.garrolix.androidapi.model.vod.VodStream;
import cz.garrolix.androidapi.parser.Parser;
import cz.garrolix.androidapi.util.MiscUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Outer class that only groups static parse methods and the Result and ErrorType types; it holds
 * no fields, so calls can come in any order.
 */
@Deprecated
public class OldParser {

    /**
     * Outcome of getResult: a success flag, plus an error type that is set only through the
     * ErrorType constructor.
     */
    public static class Result {
        private final boolean mSuccess;
        private final ErrorType mErrorType;

        /**
         * Leaves the error type null even when success is false, so a null error type alone does
         * not mean success.
         */
        public Result(boolean success) {
            mSuccess = success;
            mErrorType = null;
        }

        /**
         * Any result built from an error type reports failure.
         */
        public Result(ErrorType errorType) {
            mSuccess = false;
            mErrorType = errorType;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public ErrorType getErrorType() {
            return mErrorType;
        }
    }

    /**
     * Targets of strToErrorType; any status message it does not recognise becomes UNKNOWN_ERROR.
     */
    public enum ErrorType {
        NOT_LOGGED,
        UNKNOWN_ENTRY,
        UNKNOWN_ERROR,
    }

    /**
     * Returns true only when the text parses and its integer field continue is 1; a missing field
     * counts as 0. Unlike most methods here, malformed JSON is logged and turned into false
     * instead of an exception.
     */
    public static boolean handleReportProblem(String a_Result)
    {
        try
        {
            JSONObject l_JsonObject = new JSONObject(a_Result);
            if (l_JsonObject.optInt("continue", 0) == 1)
            {
                return true;
            }
        }
        catch (JSONException err)
        {
            Timber.e(err, "Cannot parse error report response");
        }

        return false;
    }

    /**
     * Maps the locked string of a channel to Channel.Locked; unknown values fall back to NONE, as
     * does "none". A null argument throws NullPointerException, because Java's switch on a string
     * dereferences it.
     */
    static Channel.Locked getLocked(String a_Locked)
    {
        switch (a_Locked)
        {
            case "pin":
                return Channel.Locked.PIN;
            case "noAccess":
                return Channel.Locked.NO_ACCESS;
            case "networkNotAllowed":
                return Channel.Locked.NETWORK_NOT_ALLOWED;
            case "none":
                return Channel.Locked.NONE;
        }

        return Channel.Locked.NONE;
    }

    /**
     * Splits a comma-separated list of codes into Locales, rewriting "cze" to "cs" and "slo" to
     * "sk" and passing other codes through unchanged. For example "cze,eng" gives [cs, eng]. Items
     * are not trimmed, so the input must have no spaces after the commas. A null argument gives an
     * immutable empty list.
     */
    static List<Locale> parseAudioLanguages(String a_AudioLanguages)
    {
        if (a_AudioLanguages == null)
        {
            return Collections.emptyList();
        }

        String[] l_Langs = a_AudioLanguages.split(",");
        List<Locale> a_Locales = new ArrayList<>(l_Langs.length);

        for (String l_LangCode : l_Langs)
        {
            if ("cze".equals(l_LangCode))
            {
                a_Locales.add(new Locale("cs"));
            }
            else if ("slo".equals(l_LangCode))
            {
                a_Locales.add(new Locale("sk"));
            }
            else
            {
                a_Locales.add(new Locale(l_LangCode));
            }
        }

        return a_Locales;
    }

    /**
     * Builds one VodEvent from an event object. id is required, and getInt throws JSONException if
     * it is missing. Every other field is set only when present and not JSON null, so an absent
     * field keeps whatever default VodEvent has.
     */
    private static VodEvent parseVodEvent(JSONObject l_Json)
            throws JSONException
    {
        VodEvent l_VodEvent = new VodEvent();
        l_VodEvent.setId(l_Json.getInt("id"));

        if (!l_Json.isNull("season"))
        {
            l_VodEvent.setSeason(l_Json.getString("season"));
        }

        if (!l_Json.isNull("episode"))
        {
            l_VodEvent.setEpisode(l_Json.getString("episode"));
        }

        if (!l_Json.isNull("audio"))
        {
            l_VodEvent.setAudio(l_Json.getString("audio"));
        }

        if (!l_Json.isNull("duration"))
        {
            l_VodEvent.setDuration(l_Json.getInt("duration"));
        }

        if (!l_Json.isNull("aspectRatio"))
        {
            l_VodEvent.setAspectRatio(l_Json.getString("aspectRatio"));
        }

        if (!l_Json.isNull("watchedLast"))
        {
            l_VodEvent.setWatchedLast(l_Json.getInt("watchedLast"));
        }

        if (!l_Json.isNull("watchedPosition"))
        {
            l_VodEvent.setWatchedPosition(l_Json.getInt("watchedPosition"));
        }

        // A missing type defaults to "video"; any value other than "video", such as "audio" or
        // "clip", gives AUDIO.
        l_VodEvent.setType("video".equals(l_Json.optString("type", "video")) ? VodEvent.Type.VIDEO : VodEvent.Type.AUDIO);

        return l_VodEvent;
    }

    /**
     * Parses events in array order and numbers them. The season number goes up each time a
     * non-empty season string differs from the last non-empty one, and an empty season forces 1
     * without changing that last value. The episode number runs across the whole array and does
     * not restart per season. Example: seasons A, B, empty, B give season numbers 1, 2, 1, 2 and
     * episode numbers 1, 2, 3, 4.
     */
    static public List<VodEvent> parseVodEvents(JSONArray a_Json)
            throws JSONException
    {
        List<VodEvent> a_VodEvents = new ArrayList<>();

        // Starts at 0 because the first non-empty season always differs from the initial empty
        // last season and raises the number to 1.
        int l_SeasonNumber = 0;
        int l_EpisodeNumber = 1;

        String l_LastSeason = "";

        for (int l_Index = 0; l_Index < a_Json.length(); l_Index++)
        {
            JSONObject l_EventJson = a_Json.getJSONObject(l_Index);
            VodEvent l_VodEvent = parseVodEvent(l_EventJson);

            String l_CurrentSeason = l_VodEvent.getSeason();
            if (MiscUtils.isStringEmptyOrNull(l_CurrentSeason))
            {
                l_SeasonNumber = 1;
            }
            else if (!l_LastSeason.equals(l_CurrentSeason))
            {
                l_SeasonNumber++;
                l_LastSeason = l_CurrentSeason;
            }

            l_VodEvent.setSeasonNumber(l_SeasonNumber);
            l_VodEvent.setEpisodeNumber(l_EpisodeNumber);

            a_VodEvents.add(l_VodEvent);

            l_EpisodeNumber++;
        }

        return a_VodEvents;
    }

    /**
     * drm and url are required, and drm counts as true only for the integer 1. The two optional
     * URLs come from optString, so they are empty strings rather than null when absent.
     */
    private static VodStream parseVodStream(JSONObject l_Json) throws JSONException
    {
        boolean l_Drm = l_Json.getInt("drm") == 1;
        String l_Url = l_Json.getString("url");
        String l_TimedataUrl = l_Json.optString("timedataUrl");
        String l_VastUrl = l_Json.optString("vastUrl");

        return new VodStream(l_Drm, l_Url, l_TimedataUrl, l_VastUrl);
    }

    /**
     * Expects both an event object and a stream object. Either one missing raises JSONException,
     * which is wrapped in RuntimeException.
     */
    static public VodEventStream parseVodEventStream(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            VodEvent l_VodEvent = parseVodEvent(l_Json.getJSONObject("event"));
            VodStream l_VodStream = parseVodStream(l_Json.getJSONObject("stream"));

            return new VodEventStream(l_VodEvent, l_VodStream);
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: VodEventStream", err);
        }
    }

    /**
     * Logs the raw response at debug level, then lets Moshi map it onto RegisterForDrm. An
     * IOException from malformed JSON is rethrown as IllegalArgumentException.
     */
    static public RegisterForDrm parseRegisterForDrm(String a_Result)
    {
        Timber.d("register for drm response : " + a_Result);

        Moshi moshi = new Moshi.Builder().build();
        try {
            JsonAdapter<RegisterForDrm> adapter = moshi.adapter(RegisterForDrm.class);
            RegisterForDrm registerForDrm = adapter.fromJson(a_Result);
            return registerForDrm;
        } catch (IOException err) {
            throw new IllegalArgumentException("Wrong API data format: register for drm", err);
        }
    }

    /**
     * Same Moshi pattern as parseRegisterForDrm, with DrmRegistration as the target type.
     */
    static public DrmRegistration parseDrmRegistration(String a_Result)
    {
        Timber.d("drm registration response : " + a_Result);
        Moshi moshi = new Moshi.Builder().build();
        try {
            JsonAdapter<DrmRegistration> adapter = moshi.adapter(DrmRegistration.class);
            DrmRegistration drmReg = adapter.fromJson(a_Result);
            return drmReg;
        } catch (IOException err) {
            throw new IllegalArgumentException("Wrong API data format: drm registration", err);
        }
    }

    /**
     * Returns the error text only when status is the integer 0. Any other status gives null, which
     * the callers read as success. A missing status, or status 0 without an error field, becomes
     * RuntimeException.
     */
    static public String getStatusMsg(JSONObject a_Json)
    {
        try
        {
            if (a_Json.getInt("status") == 0)
            {
                return a_Json.getString("error");
            }
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: status message", err);
        }

        return null;
    }

    /**
     * Compares case-insensitively, so "Not Logged" maps to NOT_LOGGED; every other text maps to
     * UNKNOWN_ERROR.
     */
    private static ErrorType strToErrorType(String a_Str)
    {
        switch (a_Str.toLowerCase())
        {
            case "not logged":
                return ErrorType.NOT_LOGGED;
            case "unknown entry":
                return ErrorType.UNKNOWN_ENTRY;
        }

        return ErrorType.UNKNOWN_ERROR;
    }

    /**
     * Turns a status response into a Result. For example {"status":1} gives success, and
     * {"status":0,"error":"Unknown entry"} gives a failure with UNKNOWN_ENTRY.
     */
    public static Result getResult(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            String l_StatusMsg = getStatusMsg(l_Json);

            if (l_StatusMsg == null)
            {
                return new Result(true);
            }

            return new Result(strToErrorType(l_StatusMsg));
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: status message", err);
        }
    }

    /**
     * Re-serializes the org.json object to text so that the Moshi adapter for VodEntry can read
     * it. Moshi IOExceptions become IllegalArgumentException.
     */
    static public VodEntry parseVodEntry(JSONObject a_Json) throws JSONException {
        Moshi moshi = new Moshi.Builder().build();
        try {
            JsonAdapter<VodEntry> adapter = moshi.adapter(VodEntry.class);
            VodEntry vodEntry = adapter.fromJson(a_Json.toString());
            return vodEntry;
        } catch (IOException err) {
            throw new IllegalArgumentException("Wrong API data format: VodEntry", err);
        }
    }

    /**
     * Keeps array order, and every element must be a JSON object, or getJSONObject throws
     * JSONException to the caller.
     */
    static public List<VodEntry> parseVodEntries(JSONArray a_Json) throws JSONException
    {
        List<VodEntry> a_Entries = new ArrayList<>();

        for (int l_Index = 0; l_Index < a_Json.length(); l_Index++)
        {
            JSONObject l_EntryJson = a_Json.getJSONObject(l_Index);
            a_Entries.add(parseVodEntry(l_EntryJson));
        }

        return a_Entries;
    }

    /**
     * Here entries is a JSON array, while parseVodEntries(String) expects entries to be an object
     * keyed by id; the two shapes are not interchangeable.
     */
    static public List<VodEntry> parseVodEntriesFiltered(String a_Result)
    {
        try {
            JSONObject l_Json = new JSONObject(a_Result);
            return parseVodEntries(l_Json.getJSONArray("entries"));
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: vod entries (filtered result)", err);
        }
    }

    /**
     * Collects the values of the entries object in the order keys() yields them and drops the
     * keys. A value that is not an object fails the cast with ClassCastException, which is not
     * wrapped.
     */
    static public List<VodEntry> parseVodEntries(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            JSONObject l_Entries = l_Json.getJSONObject("entries");

            List<VodEntry> l_VodEntries = new ArrayList<>();

            for (Iterator<String> l_Iter = l_Entries.keys(); l_Iter.hasNext(); )
            {
                String l_Key = l_Iter.next();
                l_VodEntries.add(parseVodEntry((JSONObject) l_Entries.get(l_Key)));
            }

            return l_VodEntries;
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: vod entries", err);
        }
    }

    /**
     * Builds the full detail of one entry from the required entry object and the optional events,
     * related and categories arrays. Each optional array that is missing or null becomes an
     * immutable empty list, so callers must not add to those lists.
     */
    static public VodEntryFull parseVodEntry(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            VodEntry l_VodEntry = parseVodEntry(l_Json.getJSONObject("entry"));

            List<VodEvent> l_VodEvents = Collections.emptyList();
            if (!l_Json.isNull("events"))
            {
                l_VodEvents = parseVodEvents(l_Json.getJSONArray("events"));
            }

            List<VodEntry> l_RelatedEntries = Collections.emptyList();
            if (!l_Json.isNull("related"))
            {
                l_RelatedEntries = parseVodEntries(l_Json.getJSONArray("related"));
            }

            List<VodCategory> l_Categories = Collections.emptyList();
            if (!l_Json.isNull("categories"))
            {
                l_Categories = parseVodCategoriesJsonArray(l_Json.getJSONArray("categories"));
            }

            // Catalog names come from entry.order[].catalogName. Any exception here is swallowed,
            // so a missing order yields an empty list, and a failure partway through keeps the
            // names already added.
            List<String> l_CatalogNames = new ArrayList<>();
            try {
                JSONArray l_Order = l_Json.getJSONObject("entry").getJSONArray("order");

                for(int l_Index = 0; l_Index < l_Order.length(); l_Index++) {
                    l_CatalogNames.add(l_Order.getJSONObject(l_Index).getString("catalogName"));
                }

            } catch (Exception err) {
                // no item - empty list
            }

            return new VodEntryFull(l_VodEntry, l_VodEvents, l_RelatedEntries, l_Categories, l_CatalogNames);
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: vod entry", err);
        }
    }

    /**
     * Builds lightweight categories that hold only id, name and logo, used by
     * parseVodCategoriesAtv and by parseVodEntry(String). A missing logo becomes an empty string
     * through optString, where parseVodCategory gives null.
     */
    public static List<VodCategory> parseVodCategoriesJsonArray(JSONArray a_Json) {
        List<VodCategory> a_VodCategories;

        try{
            a_VodCategories=new ArrayList<>();

            for (int l_Index = 0; l_Index < a_Json.length(); l_Index++)
            {
                JSONObject l_CategoryJson = a_Json.getJSONObject(l_Index);

                String l_Id = l_CategoryJson.getString("id");
                // The id "favorite" maps to VodCategory.FAVORITES_ID, kept identical in
                // parseVodCategory. Any other id must be a decimal long, or Long.parseLong throws
                // NumberFormatException, which the JSONException handler does not catch.
                long l_Idw = l_Id.equals("favorite") ? VodCategory.FAVORITES_ID : Long.parseLong(l_Id);

                String l_Name = l_CategoryJson.getString("name");

                String l_Logo = l_CategoryJson.optString("logo");


                // The logo goes in the last constructor argument; the third and fourth arguments
                // are null and the entry list starts empty.
                VodCategory l_VodCategory = new VodCategory(l_Idw, l_Name, null, null, new ArrayList<Long>(), l_Logo);

                a_VodCategories.add(l_VodCategory);
            }

            return a_VodCategories;

        }catch (JSONException err) {
            throw new RuntimeException("Wrong API data format: vod categories", err);
        }
    }


    /**
     * When the status check reports success, each element of the events array is re-serialized and
     * converted to a Program by Parser.parse. An error status returns a new empty mutable list
     * instead of throwing.
     */
    static public List<Program> parseSearchEpg(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            if (getStatusMsg(l_Json) == null)
            {
                JSONArray l_Events = l_Json.getJSONArray("events");

                List<Program> l_Programs = new ArrayList<>(l_Events.length());
                for (int l_Index = 0; l_Index < l_Events.length(); l_Index++)
                {
                    Program l_Program = Parser.parse(l_Events.getJSONObject(l_Index).toString(), Program.class);
                    l_Programs.add(l_Program);
                }

                return l_Programs;
            }
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: search epg", err);
        }

        return new ArrayList<>();
    }

    /**
     * All three fields are required. The price stays a string, exactly as sent, while vatPercent
     * must be an integer.
     */
    static public VodPrice parsePrice(JSONObject a_Object) throws JSONException {
        VodPrice l_Price = new VodPrice(a_Object.getString("price"), a_Object.getInt("vatPercent"), a_Object.getString("currency"));

        return l_Price;
    }

    /**
     * Reads each element of the qualities array. id, name and allowed are all required, and
     * allowed is true only when its text equals "1". An empty array gives an empty list.
     */
    static public List<StreamQuality> parseStreamQualities(String a_Result)
    {
        List<StreamQuality> l_Qualities = new ArrayList<>();

        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            JSONArray l_Qs = l_Json.getJSONArray("qualities");

            if (l_Qs.length() > 0)
            {
                for (int l_Index = 0; l_Index < l_Qs.length(); l_Index++)
                {
                    StreamQuality l_StreamQuality = new StreamQuality();
                    l_StreamQuality.setId(l_Qs.getJSONObject(l_Index).getString("id"));
                    l_StreamQuality.setName(l_Qs.getJSONObject(l_Index).getString("name"));
                    l_StreamQuality.setAllowed(l_Qs.getJSONObject(l_Index).getString("allowed").equals("1"));

                    l_Qualities.add(l_StreamQuality);

                }
            }
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: stream qualities", err);
        }

        return l_Qualities;
    }

    /**
     * id, url, locked and logoUrl are required for every channel. whiteLogoUrl is set only when
     * present and not null, and locked goes through getLocked, so unknown values become NONE.
     */
    static public List<Channel> parsePinLock(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);

            JSONArray l_ChannelsJson = l_Json.getJSONArray("channels");
            List<Channel> l_Channels = new ArrayList<>();
            for (int l_Index = 0; l_Index < l_ChannelsJson.length(); l_Index++)
            {
                JSONObject l_ChannelJson = l_ChannelsJson.getJSONObject(l_Index);

                String l_Id = l_ChannelJson.getString("id");
                Channel l_Channel = new Channel(l_Id, l_ChannelJson.getString("url"));
                l_Channel.setLocked(getLocked(l_ChannelJson.getString("locked")));
                l_Channel.setLogoUrl(l_ChannelJson.getString("logoUrl"));

                if (!l_ChannelJson.isNull("whiteLogoUrl"))
                {
                    l_Channel.setWhiteLogoUrl(l_ChannelJson.getString("whiteLogoUrl"));
                }

                l_Channels.add(l_Channel);
            }

            return l_Channels;
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: pin", err);
        }
    }

    /**
     * startTime has no offset in its pattern, so it is read in the formatter's default zone rather
     * than the Europe/Prague zone used below. The end time is the start plus duration seconds; for
     * example a 10:00:00 start with duration 5400 ends at 11:30:00.
     */
    static public TimeShift parseTimeShift(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            int l_Duration = l_Json.getInt("duration");

            DateTimeFormatter l_Format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withOffsetParsed();
            DateTime l_StartTime = DateTime.parse(l_Json.getString("startTime"), l_Format);
            DateTime l_EndTime = l_StartTime.plusSeconds(l_Duration);

            String l_Url = l_Json.getString("url");
            TimeShift l_TimeShift = new TimeShift(l_StartTime, l_EndTime, l_Duration, l_Url);

            if (!l_Json.isNull("vastUrl"))
            {
                l_TimeShift.setVastUrl(l_Json.optString("vastUrl"));
            }

            if (!l_Json.isNull("timedataUrl"))
            {
                l_TimeShift.setTimedataUrl(l_Json.getString("timedataUrl"));
            }

            if (!l_Json.isNull("event"))
            {
                // The event is re-serialized and converted by Parser.parse into the Program shown
                // for the timeshift.
                l_TimeShift.setEventEpg(Parser.parse(l_Json.getJSONObject("event").toString(), Program.class));
            }

            // Evaluation stops early, so getInt runs only when drm is present and not null; a
            // missing or null drm means false.
            l_TimeShift.setDrm(!l_Json.isNull("drm") && l_Json.getInt("drm") == 1);

            return l_TimeShift;

        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: timeshift", err);
        }
    }

    /**
     * The argument is plain date text, not JSON, in minutes precision, read in the default time
     * zone. A new SimpleDateFormat is created on each call because that class is not thread-safe.
     */
    static public Date parseTime(String a_Result)
    {
        SimpleDateFormat l_Format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try
        {
            return l_Format.parse(a_Result);
        }
        catch (ParseException err)
        {
            throw new IllegalArgumentException("Wrong date/time format", err);
        }
    }

    /**
     * Moshi maps the whole response onto DeviceInfo; an IOException from malformed JSON becomes
     * IllegalArgumentException.
     */
    static public DeviceInfo parseDeviceInfo(String result)
    {
        Moshi moshi = new Moshi.Builder().build();
        try {
            JsonAdapter<DeviceInfo> adapter = moshi.adapter(DeviceInfo.class);
            DeviceInfo deviceInfo = adapter.fromJson(result);
            return deviceInfo;
        } catch (IOException err) {
            throw new IllegalArgumentException("Wrong API data format: device info", err);
        }
    }

    /**
     * The argument must itself be JSON text with a time field in "yyyy-MM-dd HH:mm:ss", which is
     * read in the Europe/Prague zone. The server-minus-local difference in milliseconds is only
     * logged, and the server time is returned. Every failure, including a Joda parse error,
     * becomes IllegalArgumentException.
     */
    private static org.joda.time.DateTime handleGetTime(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);

            DateTimeFormatter l_Format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            l_Format = l_Format.withZone(DateTimeZone.forID("Europe/Prague"));
            DateTime l_ServerTime = l_Format.parseDateTime(l_Json.getString("time"));

            Timber.d("server time : " + l_ServerTime.toString("HH:mm:ss"));

            DateTime l_LocalTime = new DateTime();
            Timber.d("API TimeDiff : " + (l_ServerTime.getMillis() - l_LocalTime.getMillis()));

            return l_ServerTime;
        }
        catch (Exception err)
        {
            throw new IllegalArgumentException("Wrong date/time format", err);
        }
    }

    /**
     * When the status check fails, the UserInfo comes back with nothing set rather than an
     * exception. Otherwise email, fullName, id, login, active, activeTo and device are required,
     * and partner, drm and services are optional blocks. Any exception inside, including those
     * from handleGetTime, is wrapped in RuntimeException.
     */
    static public UserInfo parseUserInfo(String a_Result)
    {
        UserInfo l_UserInfo = new UserInfo();

        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            if (getStatusMsg(l_Json) == null)
            {
                l_UserInfo.setEmail(l_Json.getString("email"));
                l_UserInfo.setFullName(l_Json.getString("fullName"));
                l_UserInfo.setId(l_Json.getLong("id"));
                l_UserInfo.setLogin(l_Json.getString("login"));
                l_UserInfo.setActive(l_Json.getInt("active") == 1);

                // An empty value or the text null leaves activeTo unset. Any other value is handed
                // to handleGetTime, which parses it again as JSON, so it must be a nested JSON
                // text with a time field.
                String l_ActiveTo = l_Json.getString("activeTo");
                if (!TextUtils.isEmpty(l_ActiveTo) && !l_ActiveTo.equals("null"))
                {
                    DateTime l_Time = handleGetTime(l_ActiveTo);

                    UserActiveTo l_UserActiveTo = new UserActiveTo();
                    l_UserActiveTo.setDateTime(l_Time);
                    l_UserInfo.setActiveTo(l_UserActiveTo);
                }

                // The device object is required and must hold both id and label.
                Long deviceId = l_Json.getJSONObject("device").getLong("id");
                String deviceLabel = l_Json.getJSONObject("device").getString("label");
                l_UserInfo.setDevice(new Device(deviceId, deviceLabel));

                // A present partner object may still lack either logo, which then stays unset.
                if (!l_Json.isNull("partner"))
                {
                    Partner l_Partner = new Partner();
                    JSONObject l_PartnerJson = l_Json.getJSONObject("partner");
                    if (!l_PartnerJson.isNull("logo"))
                    {
                        l_Partner.setLogo(l_PartnerJson.getString("logo"));
                    }

                    if (!l_PartnerJson.isNull("appLogo"))
                    {
                        l_Partner.setAppLogo(l_PartnerJson.getString("appLogo"));
                    }

                    l_UserInfo.setPartner(l_Partner);
                }

                // Once drm is present, all five of its fields are required, and a missing one
                // fails the whole parse.
                if (!l_Json.isNull("drm"))
                {
                    Drm l_Drm = new Drm();
                    JSONObject l_DrmJson = l_Json.getJSONObject("drm");
                    l_Drm.setType(l_DrmJson.getString("type"));
                    l_Drm.setSystem(l_DrmJson.getString("system"));
                    l_Drm.setClientKeyHash(l_DrmJson.getString("clientKeyHash"));
                    l_Drm.setClientKey(l_DrmJson.getString("clientKey"));
                    l_Drm.setRegisterUrl(l_DrmJson.getString("registerUrl"));

                    l_UserInfo.setDrm(l_Drm);
                }

                // Each known service is optional. vod, radio, tv and pvr need an integer enabled
                // field, where 1 means on, and pvr is stored as the record service.
                if (!l_Json.isNull("services"))
                {
                    Services l_Services = new Services();

                    JSONObject l_ServicesJson = l_Json.getJSONObject("services");

                    if (!l_ServicesJson.isNull("vod"))
                    {
                        l_Services.setVod(new GenericService(l_ServicesJson.getJSONObject("vod").getInt("enabled") == 1));
                    }

                    if (!l_ServicesJson.isNull("radio"))
                    {
                        l_Services.setRadio(new GenericService(l_ServicesJson.getJSONObject("radio").getInt("enabled") == 1));
                    }

                    if (!l_ServicesJson.isNull("tv"))
                    {
                        l_Services.setTv(new GenericService(l_ServicesJson.getJSONObject("tv").getInt("enabled") == 1));
                    }

                    if (!l_ServicesJson.isNull("pvr"))
                    {
                        l_Services.setRecord(new GenericService(l_ServicesJson.getJSONObject("pvr").getInt("enabled") == 1));
                    }

                    if (!l_ServicesJson.isNull("webViewProvider"))
                    {
                        // A webViewProvider object without a url still yields a ProviderService,
                        // holding a null url.
                        JSONObject l_WebViewProvider = l_ServicesJson.getJSONObject("webViewProvider");
                        String l_Url = null;

                        if (!l_WebViewProvider.isNull("url"))
                        {
                            l_Url = l_WebViewProvider.getString("url");
                        }

                        l_Services.setWebViewProvider(new ProviderService(l_Url));
                    }

                    // Same rule as webViewProvider: a vastProvider object without a url yields a
                    // ProviderService with a null url.
                    if (!l_ServicesJson.isNull("vastProvider"))
                    {
                        JSONObject l_ObjVastProvider = l_ServicesJson.getJSONObject("vastProvider");

                        String l_VastProvider = null;
                        if (!l_ObjVastProvider.isNull("url"))
                        {
                            l_VastProvider = l_ObjVastProvider.getString("url");
                        }

                        l_Services.setVastProvider(new ProviderService(l_VastProvider));
                    }

                    if (!l_ServicesJson.isNull("collector"))
                    {
                        Collector l_Collector = new Collector();
                        JSONObject l_CollectorJson = l_ServicesJson.getJSONObject("collector");

                        if (!l_CollectorJson.isNull("enabled"))
                        {
                            // Unlike the other services, collector reads enabled as text and
                            // compares it with "1".
                            l_Collector.setEnabled(l_CollectorJson.getString("enabled").equals("1"));
                        }
                        if (!l_CollectorJson.isNull("httpEndpoint"))
                        {
                            l_Collector.setHttpEndpoint(l_CollectorJson.getString("httpEndpoint"));
                        }
                        if (!l_CollectorJson.isNull("httpsEndpoint"))
                        {
                            l_Collector.setHttpsEndpoint(l_CollectorJson.getString("httpsEndpoint"));
                        }
                        if (!l_CollectorJson.isNull("app"))
                        {
                            l_Collector.setApp(l_CollectorJson.getString("app"));
                        }
                        if (!l_CollectorJson.isNull("clientId"))
                        {
                            l_Collector.setClientId(l_CollectorJson.getString("clientId"));
                        }
                        if (!l_CollectorJson.isNull("secret"))
                        {
                            l_Collector.setSecret(l_CollectorJson.getString("secret"));
                        }

                        l_Services.setCollector(l_Collector);
                    }
					
                    l_UserInfo.setServices(l_Services);
                }
            }
        }
        catch (Exception err)
        {
            throw new RuntimeException("Wrong API data format: user info", err);
        }

        return l_UserInfo;
    }

    /**
     * Parser.parse reads the whole response into an EpgResponse whose channels map is keyed by
     * channel id. Each key is wrapped in an id-only Channel. The result is a HashMap, so channel
     * order is not kept.
     */
    static public Map<Channel, List<Program>> parseEpg(String a_Result)
    {
        EpgResponse l_EpgResponse = Parser.parse(a_Result, EpgResponse.class);

        Map<Channel, List<Program>> l_Epg = new HashMap<>();

        for (Map.Entry<String, List<Program>> l_Channel : l_EpgResponse.getChannels().entrySet())
        {
            l_Epg.put(new Channel(l_Channel.getKey()), l_Channel.getValue());
        }

        return l_Epg;
    }

    /**
     * Indexes every channel by id, and every PIN-locked channel goes into the pin list whether or
     * not it is included. Channels locked as NO_ACCESS or NETWORK_NOT_ALLOWED are left out of the
     * TV and radio lists unless a_IncludeLocked is true. The numbering of included channels
     * depends on the device type.
     */
    @Deprecated
    static public Playlist parsePlaylistLegacy(String a_Result, boolean a_IncludeLocked, ApiCalls.DeviceType a_Type, Integer a_RadioChannelsCount)
    {
        boolean l_Atv = a_Type.equals(ApiCalls.DeviceType.ATV);

        Playlist l_Playlist = Parser.parse(a_Result, Playlist.class);

        int l_TvChannelsCount = 0;

        for (Channel l_Channel : l_Playlist.getChannels())
        {
            l_Playlist.getChannelIdToChannel().put(l_Channel.getId(), l_Channel);

            boolean l_PinLocked = l_Channel.getLocked() == Channel.Locked.PIN;

            if (l_PinLocked)
            {
                l_Playlist.getPinLockedChannels().add(l_Channel);
            }

            // Parse only unlocked channels or pin locked channels if a_IncludeLocked parameter is false
            // Parse all channels if a_IncludeLocked parameter is true
            if (a_IncludeLocked || l_Channel.getLocked() == Channel.Locked.NONE || l_PinLocked)
            {
                // Separate channels and radios
                if (l_Channel.getType() == Channel.ChannelType.TV)
                {
                    // AndroidTV channel position start from 1
                    if (l_Atv)
                    {
                        // Pre-increment gives 1-based positions on ATV; for example three TV
                        // channels get 1, 2 and 3.
                        l_Channel.setChannelPosition(++l_TvChannelsCount);
                    }

                    l_Playlist.getTvChannels().add(l_Channel);

                    // On ATV the number equals the 1-based position. Elsewhere it is the
                    // zero-based index in the TV list, so the same three channels get 0, 1 and 2.
                    int l_ChannelNumber = l_Atv ? l_TvChannelsCount : (l_Playlist.getTvChannels().size() - 1);

                    l_Playlist.getChannelIdToNumber().put(l_Channel.getId(), l_ChannelNumber);
                }
                else
                {
                    // AndroidTV channel position start from 1
                    if (l_Atv)
                    {
                        // Radio positions continue from the caller's starting count; a start of 10
                        // gives 11, 12 and so on. The increment rebinds only the local Integer
                        // parameter, so the caller's value is unchanged.
                        a_RadioChannelsCount++;
                        l_Channel.setChannelPosition(a_RadioChannelsCount);
                    }

                    l_Playlist.getRadioChannels().add(l_Channel);

                    // Only ATV gets id-to-number entries for radio channels; on other device types
                    // radios have no number.
                    if (l_Atv)
                    {
                        l_Playlist.getChannelIdToNumber().put(l_Channel.getId(), a_RadioChannelsCount);
                    }
                }
            }
        }

        return l_Playlist;
    }

    /**
     * Logs the raw response, then lets Moshi map it onto DevicePairing; an IOException becomes
     * IllegalArgumentException.
     */
    public static DevicePairing handleCreatePairing(String a_Result)
    {
        Timber.d("createPairing response : " + a_Result);

        Moshi moshi = new Moshi.Builder().build();
        try {
            JsonAdapter<DevicePairing> adapter = moshi.adapter(DevicePairing.class);
            DevicePairing devicePairing = adapter.fromJson(a_Result);
            return devicePairing;
        } catch (IOException err) {
            throw new IllegalArgumentException("Wrong API data format: create pairing", err);
        }
    }

    /**
     * deviceId, password, pairingPin and expires are all required. expires is read in the
     * Europe/Prague zone, and a badly formatted value raises Joda's IllegalArgumentException
     * unwrapped.
     */
    public static StartPairing parseStartPairing(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);

            String a_DeviceId = l_Json.getString("deviceId");
            String a_Password = l_Json.getString("password");
            String a_PairingPin = l_Json.getString("pairingPin");

            DateTimeFormatter l_Format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            l_Format = l_Format.withZone(DateTimeZone.forID("Europe/Prague"));
            DateTime a_Expires = l_Format.parseDateTime(l_Json.getString("expires"));

            return new StartPairing(a_DeviceId, a_Password, a_PairingPin, a_Expires);
        }
        catch (JSONException err)
        {
            throw new IllegalArgumentException("Wrong API data format: start pairing", err);
        }
    }

    /**
     * state must be one of the four known strings, or IllegalArgumentException is thrown. expires
     * is optional: optString gives an empty string when it is absent, and the expiry then stays
     * unset.
     */
    public static PairingState parsePairingState(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);

            PairingState l_PairingState = new PairingState();

            PairingState.State l_State;
            switch (l_Json.getString("state"))
            {
                case "waiting":
                    l_State = PairingState.State.WAITING;
                    break;
                case "paired":
                    l_State = PairingState.State.PAIRED;
                    break;
                case "expired":
                    l_State = PairingState.State.EXPIRED;
                    break;
                case "notFound":
                    l_State = PairingState.State.NOT_FOUND;
                    break;
                default:
                    throw new IllegalArgumentException("Wrong API data format: pairing state not recognized");
            }

            l_PairingState.setState(l_State);

            String l_Expires = l_Json.optString("expires");
            if (!TextUtils.isEmpty(l_Expires))
            {
                DateTimeFormatter l_Format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                l_Format = l_Format.withZone(DateTimeZone.forID("Europe/Prague"));
                DateTime a_Expires = l_Format.parseDateTime(l_Expires);
                l_PairingState.setExpires(a_Expires);
            }

            return l_PairingState;
        }
        catch (JSONException err)
        {
            throw new IllegalArgumentException("Wrong API data format: pairing state", err);
        }
    }

    /**
     * Reads only the id and password of the required device object.
     */
    public static DevicePairing parseRegisterDevice(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            JSONObject l_DeviceJson = l_Json.getJSONObject("device");

            String a_DeviceId = l_DeviceJson.getString("id");
            String a_Password = l_DeviceJson.getString("password");

            return new DevicePairing(a_DeviceId, a_Password);
        }
        catch (JSONException err)
        {
            throw new IllegalArgumentException("Wrong API data format: register device", err);
        }
    }

    /**
     * activationEmailSent must be a boolean, and active is stored as the raw integer. activeTo
     * goes through handleGetTime, so it must be a nested JSON text with a time field; a failure
     * there throws IllegalArgumentException unwrapped.
     */
    public static RegisterUser parseRegisterUser(String a_Result)
    {
        try
        {
            RegisterUser l_RegisterUser = new RegisterUser();

            JSONObject l_Json = new JSONObject(a_Result);
            JSONObject l_UserJson = l_Json.getJSONObject("user");

            l_RegisterUser.setActivationEmailSent(l_UserJson.getBoolean("activationEmailSent"));
            l_RegisterUser.setUserActive(l_UserJson.getInt("active"));

            DateTime l_ActiveTo = handleGetTime(l_UserJson.getString("activeTo"));
            l_RegisterUser.setActiveTime(l_ActiveTo);

            JSONObject l_DeviceJson = l_Json.getJSONObject("device");

            String a_DeviceId = l_DeviceJson.getString("id");
            String a_Password = l_DeviceJson.getString("password");

            DevicePairing l_DevicePairing = new DevicePairing(a_DeviceId, a_Password);
            l_RegisterUser.setDevicePairing(l_DevicePairing);

            return l_RegisterUser;
        }
        catch (JSONException err)
        {
            throw new IllegalArgumentException("Wrong API data format: register user", err);
        }
    }

    /**
     * recordId is required. A missing recordId becomes RuntimeException, so the method never
     * returns its initial null.
     */
    public static String parseRecordEventResponse(String a_Result)
    {
        String l_RecordId = null;

        try {
            JSONObject l_Json = new JSONObject(a_Result);

            l_RecordId = l_Json.getString("recordId");

            Timber.d("parseRecordEventResponse return value: " + l_RecordId);
        }
        catch (JSONException err) {
            throw new RuntimeException("Wrong API data format: record event response", err);
        }

        return l_RecordId;
    }

    /**
     * Reads the categories array in the short form of parseVodCategoriesJsonArray, with no entry
     * counts and no entry lists.
     */
    public static List<VodCategory> parseVodCategoriesAtv(final String a_Result) {

        List<VodCategory> l_Ret;

        try {
            JSONObject l_Json = new JSONObject(a_Result);
            JSONArray l_Categories = l_Json.getJSONArray("categories");

            l_Ret = parseVodCategoriesJsonArray(l_Categories);

        } catch (final JSONException err) {
            throw new RuntimeException("Wrong API data format: vod categories", err);
        }

        return l_Ret;
    }

    /**
     * Reads the categories array in the full form of parseVodCategory and logs each category.
     * IllegalArgumentException and NumberFormatException from that method pass through without
     * being wrapped.
     */
    public static List<VodCategory> parseVodCategoriesMobile(String a_Result)
    {
        try
        {
            JSONObject l_Json = new JSONObject(a_Result);
            JSONArray l_Categories = l_Json.getJSONArray("categories");

            List<VodCategory> a_VodCategories = new ArrayList<>();

            for (int l_Index = 0; l_Index < l_Categories.length(); l_Index++)
            {
                JSONObject l_CategoryJson = l_Categories.getJSONObject(l_Index);

                VodCategory l_VodCategory = parseVodCategory(l_CategoryJson);
                a_VodCategories.add(l_VodCategory);

                Timber.d("Adding category %s", l_VodCategory);
            }

            return a_VodCategories;
        }
        catch (JSONException err)
        {
            throw new RuntimeException("Wrong API data format: vod categories", err);
        }
    }

    /**
     * id and name are required; logo, entryCount and entries are optional. entryCount and each
     * entry id are read as text and parsed as numbers; for example
     * {"id":"12","name":"News","entryCount":"3","entries":["5","7"]} gives id 12, count 3 and
     * entries [5, 7].
     */
    private static VodCategory parseVodCategory(JSONObject a_Json) throws JSONException
    {
        long l_Id;
        String l_Name;
        String l_Logo;
        Integer l_EntryCount;
        List<Long> l_Entries = new ArrayList<>();

        // isNull is also true for a missing key, so an absent id and a null id give the same
        // error.
        if (a_Json.isNull("id"))
        {
            throw new IllegalArgumentException("Category ID is missing");
        }

        String l_Id_temp = a_Json.getString("id");
        // Mirrors the favorite mapping in parseVodCategoriesJsonArray; any other id must be a
        // decimal long.
        l_Id = l_Id_temp.equals("favorite") ? VodCategory.FAVORITES_ID : Long.parseLong(l_Id_temp);



        if (a_Json.isNull("name"))
        {
            throw new IllegalArgumentException("Category name is missing");
        }
        l_Name = a_Json.getString("name");

        l_Logo = a_Json.isNull("logo") ? null : a_Json.getString("logo");
        l_EntryCount = a_Json.isNull("entryCount") ? null : Integer.parseInt(a_Json.getString("entryCount"));

        if (!a_Json.isNull("entries"))
        {
            JSONArray l_EntriesJson = a_Json.getJSONArray("entries");
            for (int l_Index = 0; l_Index < l_EntriesJson.length(); l_Index++)
            {
                l_Entries.add(Long.parseLong(l_EntriesJson.getString(l_Index)));
            }
        }

        return new VodCategory(l_Id, l_Name, l_Logo, l_EntryCount, l_Entries, null);
    }

    /**
     * Returns true only when pinLocked is the integer 1. A missing or non-integer value becomes
     * RuntimeException.
     */
    public static boolean parseIsPinLocked(String a_Result)
    {
        try {
            JSONObject l_Json = new JSONObject(a_Result);
            boolean l_IsPinLocked = l_Json.getInt("pinLocked") == 1;

            return l_IsPinLocked;
        }
        catch (JSONException err) {
            throw new RuntimeException("Wrong API data format: is pin locked", err);
        }
    }
}
