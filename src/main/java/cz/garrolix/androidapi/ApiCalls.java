/*
 * Client for the backend HTTP API: each public method builds a request path and query, sends it
 * through an inherited executor and turns the reply into a model, a flag or raw text, delivered as
 * an RxJava Observable. Paths come either from string concatenation fed to generateApiRequest,
 * generateVodApiRequest or generateSignedApiRequest, or from the mRequestFactory builder. Replies
 * go through one of three routes. Observable.create wraps CallOnSubscribeAuth, or CallOnSubscribe
 * with false for several pairing and login calls, and runs per subscription.
 * mResultStatusHandlingRunner with a CallRunnerMappers mapper gives an ApiCallResult.
 * mApiCallMapper does typed mapping. Inherited fields such as mClient, mUnit and mDeviceType are
 * shared by many calls.
 */
package cz.garrolix.androidapi;

import android.text.TextUtils;

import cz.garrolix.android.common.model.optional.Optional;
import cz.garrolix.android.common.time.TimeData;
import cz.garrolix.androidapi.callrunner.ApiCallResult;
import cz.garrolix.androidapi.callrunner.CallRunnerMappers;
import cz.garrolix.androidapi.model.CategoryList;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.ChannelEpgResponse;
import cz.garrolix.androidapi.model.DeviceInfo;
import cz.garrolix.androidapi.model.DevicePairing;
import cz.garrolix.androidapi.model.DrmRegistration;
import cz.garrolix.androidapi.model.EpgEventDetail;
import cz.garrolix.androidapi.model.FinishPairing;
import cz.garrolix.androidapi.model.PairingState;
import cz.garrolix.androidapi.model.Playlist;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Pvr;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.RegisterForDrm;
import cz.garrolix.androidapi.model.RegisterUser;
import cz.garrolix.androidapi.model.Rule;
import cz.garrolix.androidapi.model.StartPairing;
import cz.garrolix.androidapi.model.Stream;
import cz.garrolix.androidapi.model.StreamQuality;
import cz.garrolix.androidapi.model.StreamType;
import cz.garrolix.androidapi.model.Time;
import cz.garrolix.androidapi.model.TimeShift;
import cz.garrolix.androidapi.model.UserInfo;
import cz.garrolix.androidapi.model.contenthome.ContentHome;
import cz.garrolix.androidapi.model.recommendation.Recommendation;
import cz.garrolix.androidapi.model.recommendation.RecommendationInfo;
import cz.garrolix.androidapi.model.response.AddShoppingOrderItemResponse;
import cz.garrolix.androidapi.model.response.ContinueWatchingResponse;
import cz.garrolix.androidapi.model.response.CreatePairingResponse;
import cz.garrolix.androidapi.model.response.CreateRuleResponse;
import cz.garrolix.androidapi.model.response.CreateRuleWithRecordsResponse;
import cz.garrolix.androidapi.model.response.EpgPlayingResponse;
import cz.garrolix.androidapi.model.response.WebLoginTokenResponse;
import cz.garrolix.androidapi.model.shopping.ShoppingItem;
import cz.garrolix.androidapi.model.shopping.ShoppingOrderStatus;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodCategoryFilter;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFilter;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;
import cz.garrolix.androidapi.model.vod.VodEventStream;
import cz.garrolix.androidapi.model.vod.VodOrder;
import cz.garrolix.androidapi.model.vod.VodOrderSubscription;
import cz.garrolix.androidapi.parser.Parser;
import cz.garrolix.androidapi.util.ChannelSortHelper;
import cz.garrolix.androidapi.util.Joiner;
import cz.garrolix.androidapi.util.MiscUtils;
import cz.garrolix.androidapi.util.extensions.DateTimeExtensionsKt;
import cz.garrolix.androidapi.util.timeddata.TimedData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class ApiCalls extends ApiNew {

    public static boolean LOG_TIMED_DATA_RESPONSE = false;
    /**
     * Query key for shopping item ids, shared by addShoppingOrderItem and getShoppingItemDetail;
     * removeShoppingOrderItem sends its id under orderItemId instead.
     */
    public static final String ITEM_ID = "itemId";

    /**
     * Selects the parser variant: getVodCategories switches on it, and playlist parsing receives
     * ATV or MOBILE, with ATV calls also passing mRadioChannelsNumberingOffset where MOBILE calls
     * pass null.
     */
    public enum DeviceType {
        ATV, MOBILE
    }

    /**
     * Device features sent with playlist and timeshift calls; each constant needs a case in
     * capabilityToStr, otherwise serialising a set that holds it throws IllegalArgumentException.
     */
    public enum Capability {
        HEVC,
        ADAPTIVE
    }

    /**
     * The body is ignored: any response handed to success maps to true, so the emitted value
     * carries no information beyond the call having reached that point.
     */
    public Observable<Boolean> activateRule(String ruleId) {
        Request request = generateApiRequest("activate-rule?ruleId=" + MiscUtils.urlEncode(ruleId));
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    /**
     * flatMap makes the PVR request start only after activation has emitted, so the PVR is read
     * after the server answered the activation; it is fetched without capacity info or DRM, and
     * the rule is looked up by the same ruleId string.
     */
    public Observable<Rule> activateRuleAndGet(String ruleId) {
        return activateRule(ruleId)
                .flatMap(aBoolean -> getPvr(false, null))
                .map(pvr -> pvr.getRuleById(ruleId));
    }

    /**
     * Sends drmType under the drm key only when it is non-null and non-empty; the url must already
     * contain a query, since the parameter is joined with &.
     */
    private String addDrmTypeIfNotEmpty(String url, String drmType) {
        url = addParameterIfNotEmpty(url, "drm", drmType);
        return url;
    }

    public Observable<Boolean> addFavoriteEntry(long entryId) {
        // entryId is a long and goes in without encoding; the result is the parsed success flag
        // rather than a constant true, so a refusal reported in the body maps to false.
        Request request = generateVodApiRequest("add-favorite-entry?entryId=" + String.valueOf(entryId));
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return OldParser.getResult(responseText).isSuccess();
            }
        }));
    }

    /**
     * Appends &name=value with only the value URL-encoded, or returns url unchanged when value is
     * null or empty; for example ("playlist?uuid=1", "drm", "abc") gives
     * "playlist?uuid=1&drm=abc".
     */
    private String addParameterIfNotEmpty(String url, String name, String value) {
        return !MiscUtils.isStringEmptyOrNull(value) ? url + "&" + name + "=" + MiscUtils.urlEncode(value) : url;
    }

    public Observable<AddShoppingOrderItemResponse> addShoppingOrderItem(long itemId) {
        // Built through the request factory instead of a hand-written path, so encoding and
        // separators are left to the builder; the typed mapper converts the reply into
        // AddShoppingOrderItemResponse.
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("shopping-order-add-item")
                .param(ITEM_ID, itemId)
                .build();

        return mApiCallMapper.map(request, AddShoppingOrderItemResponse.class);
    }

    /**
     * Joins the ids with commas directly onto url: ["7","8","9"] turns "delete-records?recordIds="
     * into "delete-records?recordIds=7,8,9". Ids are not URL-encoded here, and an empty list
     * leaves url as given with an empty value.
     */
    private String appendRecordIdsToUrl(List<String> recordIds, String url) {
        for (int i = 0; i < recordIds.size(); i++) {
            url += recordIds.get(i);

            // The comma is skipped after the last id so no trailing separator is sent.
            if (i < recordIds.size() - 1)
                url += ",";
        }

        return url;
    }

    /**
     * Serialises the set as a comma list in the set's iteration order, so {HEVC, ADAPTIVE} can
     * give "h265,adaptive2"; null or empty gives "", which callers still append as an empty
     * capabilities value when the set is non-null but empty.
     */
    private String capabilitiesToStr(Set<Capability> capabilities) {
        if (capabilities == null || capabilities.isEmpty())
            return "";

        StringBuilder sb = new StringBuilder();
        for (Capability capability : capabilities) {
            sb.append(capabilityToStr(capability));
            sb.append(",");
        }

        // Removes the single comma left after the final token; the set is non-empty at this point,
        // so the builder holds at least one token plus that comma.
        return sb.delete(sb.length()-1, sb.length()).toString();
    }

    /**
     * Maps each Capability to its server token; the default branch can only fire for a constant
     * that has no case here.
     */
    private String capabilityToStr(Capability capability) {
        switch (capability) {
            case HEVC: return "h265";
            case ADAPTIVE: return "adaptive2";
            default: throw new IllegalArgumentException("Unknown capability: " + capability);
        }
    }

    public Observable<Boolean> changeEmail(String deviceId, String service, String email) {
        // The service argument is sent under the password key; this call uses CallOnSubscribe with
        // false rather than the Auth variant, and any response reaching success counts as true.
        Request request = generateApiRequest("change-email?deviceId=" + MiscUtils.urlEncode(deviceId) + "&password=" + MiscUtils.urlEncode(service) + "&email=" + MiscUtils.urlEncode(email));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }, false));
    }

    /**
     * For Android TV use
     */
    public Observable<DevicePairing> createDemoPairingAtv(String product, String serial) {
        // product is appended without URL encoding while serial and the device product name are
        // encoded, and mUnit is appended as is; OldParser.handleCreatePairing turns the reply into
        // a DevicePairing.
        Request request = generateApiRequest("create-demo-pairing?type=" + product + "&serial=" + MiscUtils.urlEncode(serial) + "&product=" + MiscUtils.urlEncode(MiscUtils.getProductName()) + "&unit=" + mUnit);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<DevicePairing>() {
            @Override
            public DevicePairing success(String responseText) {
                return OldParser.handleCreatePairing(responseText);
            }
        }, false));
    }

    /**
     * Same request as createDemoPairingAtv, but run through mResultStatusHandlingRunner so the
     * result arrives wrapped in an ApiCallResult via createPairingMapper instead of as a bare
     * DevicePairing.
     */
    public Observable<ApiCallResult<CreatePairingResponse>> createDemoPairingMobile(String product, String serial) {
        Request request = generateApiRequest("create-demo-pairing?type=" + product + "&serial=" + MiscUtils.urlEncode(serial) + "&product=" + MiscUtils.urlEncode(MiscUtils.getProductName()) + "&unit=" + mUnit);
        return mResultStatusHandlingRunner.run(request).map(CallRunnerMappers.createPairingMapper);
    }

    public Observable<ApiCallResult<CreatePairingResponse>> createOAuthPairing(String type, String remoteId, String token, String product, String serial, boolean checkLimit) {
        // Pairing through an external access service: accessService, userRemoteId and accessToken
        // take the place of username and password, checkLimit becomes "1" or "0", and showEmail is
        // sent as 1 on every call.
        Request request = generateApiRequest("create-pairing?accessService=" + MiscUtils.urlEncode(type)
                + "&userRemoteId=" + MiscUtils.urlEncode(remoteId)
                + "&accessToken=" + MiscUtils.urlEncode(token)
                + "&type=" + product
                + "&serial=" + MiscUtils.urlEncode(serial)
                + "&product=" + MiscUtils.urlEncode(MiscUtils.getProductName())
                + "&unit=" + mUnit
                + "&checkLimit=" + (checkLimit ? "1" : "0")
                + "&showEmail=" + MiscUtils.urlEncode("1"));
        return mResultStatusHandlingRunner.run(request).map(CallRunnerMappers.createPairingMapper);
    }

    public Observable<DevicePairing> createPairingAtv(String user, String service, String product, String serial) {
        // Credential pairing for Android TV; the service argument goes under the password key and
        // the reply is handled by the same parser as demo pairing.
        Request request = generateApiRequest("create-pairing?username=" + MiscUtils.urlEncode(user) + "&password=" + MiscUtils.urlEncode(service) + "&type=" + product + "&serial=" + MiscUtils.urlEncode(serial) + "&product=" + MiscUtils.urlEncode(MiscUtils.getProductName()) + "&unit=" + mUnit);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<DevicePairing>() {
            @Override
            public DevicePairing success(String responseText) {
                return OldParser.handleCreatePairing(responseText);
            }
        }, false));
    }

    /**
     * Mobile counterpart of createPairingAtv that adds checkLimit as "1" or "0" and returns an
     * ApiCallResult through the status-handling runner.
     */
    public Observable<ApiCallResult<CreatePairingResponse>> createPairingMobile(String user, String service, String product, String serial, boolean checkLimit) {
        Request request = generateApiRequest("create-pairing?username=" + MiscUtils.urlEncode(user)
                + "&password=" + MiscUtils.urlEncode(service)
                + "&type=" + product
                + "&serial=" + MiscUtils.urlEncode(serial)
                + "&product=" + MiscUtils.urlEncode(MiscUtils.getProductName())
                + "&unit=" + mUnit
                + "&checkLimit=" + (checkLimit ? "1" : "0"));
        return mResultStatusHandlingRunner.run(request).map(CallRunnerMappers.createPairingMapper);
    }

    public Observable<Long> createRule(String epgId) {
        // Parses the reply as CreateRuleResponse and emits only its rule id; createRuleAndGet
        // builds on this.
        Request request = generateApiRequest("create-rule?eventId=" + MiscUtils.urlEncode(epgId));
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Long>() {
            @Override
            public Long success(String responseText) {
                CreateRuleResponse response = Parser.parse(responseText, CreateRuleResponse.class);
                return response.getRuleId();
            }
        }));
    }

    public Observable<Long> createRuleForSeries(String epgId) {
        // Unlike createRule, the path is assembled by the request factory and adds
        // recordType=series_full; eventId is handed raw to param, so any encoding is the
        // builder's.
        Request request = mRequestFactory.on(ApiType.API)
                .request("create-rule")
                .param("eventId", epgId)
                .param("recordType","series_full")
                .build();

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Long>() {
            @Override
            public Long success(String responseText) {
                CreateRuleResponse response = Parser.parse(responseText, CreateRuleResponse.class);
                return response.getRuleId();
            }
        }));
    }

    /**
     * zipWith pairs the first rule id with the first PVR emission and subscribes to both sources,
     * rather than chaining the PVR fetch on createRule's result as activateRuleAndGet does with
     * flatMap; the id is turned back into a String only to look it up in that PVR.
     */
    public Observable<Rule> createRuleAndGet(String epgId) {
        return createRule(epgId)
                .zipWith(getPvr(false, null), (ruleId, pvr) -> pvr.getRuleById(String.valueOf(ruleId)));
    }

    public Observable<List<Record>> createRuleAndGetEpisodes(String epgId) {
        // Adds showRuleRecords=true and reads the records list from CreateRuleWithRecordsResponse
        // instead of the rule id.
        Request request = generateApiRequest("create-rule?eventId=" + MiscUtils.urlEncode(epgId) + "&showRuleRecords=true");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Record>>() {
            @Override
            public List<Record> success(String responseText) {
                return Parser.parse(responseText, CreateRuleWithRecordsResponse.class).getRuleRecords();
            }
        }));
    }


    /**
     * A null deviceId or password short-circuits to false without any request; otherwise any
     * response reaching success yields true.
     */
    public Observable<Boolean> deletePairingAtv(String deviceId, String password) {
        if (deviceId == null || password == null) {
            return Observable.just(false);
        } else {
            Request request = generateApiRequest("delete-pairing?deviceId=" + MiscUtils.urlEncode(deviceId) + "&password=" + MiscUtils.urlEncode(password) + "&unit=" + mUnit);
            return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
                @Override
                public Boolean success(String responseText) {
                    return true;
                }
            }, false));
        }
    }

    /**
     * Null arguments resolve to ApiCallResult.createSuccessfulStub() without sending anything;
     * otherwise voidMapper wraps the runner's result.
     */
    public Observable<ApiCallResult<?>> deletePairingMobile(String deviceId, String password) {
        if (deviceId == null || password == null) {
            return Observable.just(ApiCallResult.createSuccessfulStub());
        } else {
            Request request = generateApiRequest("delete-pairing?deviceId=" + MiscUtils.urlEncode(deviceId)
                    + "&password=" + MiscUtils.urlEncode(password)
                    + "&unit=" + mUnit);
            return mResultStatusHandlingRunner.run(request).map(CallRunnerMappers.voidMapper);
        }
    }

    /**
     * Marked deprecated; same request as deletePairingMobile but reduces the runner's result to
     * its isSuccess flag, and null arguments give false instead of a stub.
     */
    @Deprecated
    public Observable<Boolean> deletePairingLegacy(String deviceId, String password) {
        if (deviceId == null || password == null) {
            return Observable.just(false);
        } else {
            Request request = generateApiRequest("delete-pairing?deviceId=" + MiscUtils.urlEncode(deviceId)
                    + "&password=" + MiscUtils.urlEncode(password)
                    + "&unit=" + mUnit);
            return mResultStatusHandlingRunner.run(request).map(cr -> cr.isSuccess());
        }
    }

    public Observable<Boolean> deleteRecord(String recordId) {
        // do=delete is added on every call; the body is ignored and any response reaching success
        // maps to true.
        Request request = generateApiRequest("delete-record?recordId=" + MiscUtils.urlEncode(recordId) + "&do=delete");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    /**
     * Sends every id in one request, comma-joined by appendRecordIdsToUrl.
     */
    public Observable<Boolean> deleteRecords(List<String> recordIds) {
        String urlWithParams = appendRecordIdsToUrl(recordIds, "delete-records?recordIds=");

        Request request = generateApiRequest(urlWithParams);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    /**
     * cascade adds cascade=1; when false the key is left out entirely rather than sent as 0.
     */
    public Observable<Boolean> deleteRule(String ruleId, boolean cascade) {
        String url = "delete-rule?ruleId=" + MiscUtils.urlEncode(ruleId);
        url += (cascade ? "&cascade=1" : "");

        Request request = generateApiRequest(url);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    /**
     * Defaults to a non-cascading delete.
     */
    public Observable<Boolean> deleteRule(String ruleId) {
        return deleteRule(ruleId, false);
    }

    /**
     * For Android TV use
     */
    public Observable<String> deviceLoginAtv(String deviceId, String service, String clientVersion) {
        // Besides the credentials it sends the client version, the system language as an ISO 639
        // code and mUnit; ResponseHandler.handleLogin extracts the String that is emitted.
        Request request = generateApiRequest("device-login?deviceId=" + MiscUtils.urlEncode(deviceId)
                + "&password=" + MiscUtils.urlEncode(service)
                + "&version=" + MiscUtils.urlEncode(clientVersion)
                + "&lang=" + MiscUtils.urlEncode(MiscUtils.getSystemLanguageISO639())
                + "&unit=" + mUnit);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<String>() {
            @Override
            public String success(String responseText) {
                return ResponseHandler.handleLogin(responseText);
            }
        }, false));
    }

    /**
     * Same query as deviceLoginAtv, but the reply goes through the status-handling runner and
     * loginMapper into an ApiCallResult<String>.
     */
    public Observable<ApiCallResult<String>> deviceLoginMobile(String deviceId, String service, String clientVersion) {
        Request request = generateApiRequest("device-login?deviceId=" + MiscUtils.urlEncode(deviceId)
                + "&password=" + MiscUtils.urlEncode(service)
                + "&version=" + MiscUtils.urlEncode(clientVersion)
                + "&lang=" + MiscUtils.urlEncode(MiscUtils.getSystemLanguageISO639())
                + "&unit=" + mUnit);
        return mResultStatusHandlingRunner.run(request).map(CallRunnerMappers.loginMapper);
    }

    /**
     * retryWhen re-subscribes as RetryWithDelay(retryCount, delay) directs, which resends the
     * whole login request; blockingFirst then holds the calling thread until the first result and
     * rethrows any error that reaches it.
     */
    public ApiCallResult<String> deviceLoginSync(String deviceId, String service, String clientVersion, int retryCount, int delay) {
        return deviceLoginMobile(deviceId, service, clientVersion)
                .retryWhen(new RetryWithDelay(retryCount, delay))
                .blockingFirst();
    }

    /**
     * Uses RetryWithDelay(2, 1000), the same values keepAliveWithRetry() uses.
     */
    public ApiCallResult<String> deviceLoginSync(String deviceId, String service, String clientVersion) {
        return deviceLoginSync(deviceId, service, clientVersion, 2, 1000);
    }

    public Observable<FinishPairing> finishPairing(String pin, String product, String serial) {
        // mDeviceType supplies the type value; pin, serial and product are all URL-encoded here,
        // and the reply is parsed into FinishPairing.
        Request request = generateApiRequest("finish-pairing?type=" + MiscUtils.urlEncode(mDeviceType)
                + "&pin=" + MiscUtils.urlEncode(pin)
                + "&serial=" + MiscUtils.urlEncode(serial)
                + "&product=" + MiscUtils.urlEncode(product));

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<FinishPairing>() {
            @Override
            public FinishPairing success(String responseText) {
                return Parser.parse(responseText, FinishPairing.class);
            }
        }, false));
    }

    /**
     * Strips every character outside A-Z, a-z and 0-9 and lowercases the rest, so "AA:BB-cc"
     * becomes "aabbcc" and separators in the input don't change the value sent.
     */
    private String fixMacAddress(String mac) {
        return mac.replaceAll("[^A-Za-z0-9]", "").toLowerCase();
    }

    public Observable<FinishPairing> finishPairingMac(String mac, String product, String serial) {
        // A non-null Observable from checkSigningAvailable is returned in place of the call, so no
        // request is built in that case; the raw type lets it stand in for
        // Observable<FinishPairing>.
        final Observable checkSigningAvailable = checkSigningAvailable();
        if (checkSigningAvailable != null) {
            return checkSigningAvailable;
        }

        // Normalised first because the same value goes both into the pin key and into
        // generateSignedApiRequest's second argument.
        mac = fixMacAddress(mac);

        Request request = generateSignedApiRequest("finish-pairing?pinType=mac"
                + "&type=" + MiscUtils.urlEncode(mDeviceType)
                + "&pin=" + MiscUtils.urlEncode(mac)
                + "&serial=" + MiscUtils.urlEncode(serial)
                + "&product=" + MiscUtils.urlEncode(product), mac);

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<FinishPairing>() {
            @Override
            public FinishPairing success(String responseText) {
                return Parser.parse(responseText, FinishPairing.class);
            }
        }, false));
    }

    public Observable<Map<Channel, List<Program>>> getChannelDayEpg(Channel channel, DateTime startTime, boolean addLock, Integer posterSize, Integer backdropSize) {
        // Requests one calendar day for a single channel: time is midnight of startTime's day and
        // a duration of 1439 minutes reaches 23:59 of that day.
        String url = "epg?time=" + MiscUtils.urlEncode(startTime.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm"))
                + "&duration=1439&detail=description,score,poster,backdrop&channels=" + MiscUtils.urlEncode(channel.getId());

        // Image sizes are optional; null leaves the key out.
        if (backdropSize != null)
            url += "&backdropSize=" + backdropSize.toString();

        if (posterSize != null)
            url += "&posterSize=" + posterSize.toString();

        Request request = generateApiRequest(url + "&allowOrder=true");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Map<Channel,List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String responseText) {
                return OldParser.parseEpg(responseText);
            }
        }));
    }

    public Observable<List<Program>> getChannelProgramsWindow(String epgChannels, DateTime startTime, int windowDurationInMinutes) {
        // Floors the start to the whole hour and lengthens the window by the minutes dropped, so
        // the end stays where the caller asked: startTime 14:25 with 60 minutes sends time 14:00
        // and duration 85, ending at 15:25.
        int minuteOfHour = startTime.getMinuteOfHour();
        Request request = generateApiRequest("epg?time=" + MiscUtils.urlEncode(startTime.withMinuteOfHour(0).toString("yyyy-MM-dd HH:mm"))
                + "&duration=" + (windowDurationInMinutes + minuteOfHour)
                + "&channels=" + epgChannels
                + "&detail=description,backdrop,poster&allowOrder=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Program>>() {
            @Override
            public List<Program> success(String responseText) {
                Map<Channel, List<Program>> epgChannelPrograms = OldParser.parseEpg(responseText);

                // A null or empty map gives an empty list; with several channels in the reply,
                // only the list the map iterates first is returned.
                if (epgChannelPrograms == null || epgChannelPrograms.isEmpty())
                    return new ArrayList<>();
                else
                    return epgChannelPrograms.values().iterator().next();
            }
        }));
    }

    public Observable<ContentHome> getContentHome() {
        // Fetches content-home with neither logo option.
        return getContentHome(null, null);
    }

    /**
     * @param whiteLogo true - white logo | false - color logo
     */
    public Observable<ContentHome> getContentHome(Integer logoSize, Boolean whiteLogo) {
        // Builds the query by hand: logosize opens it with ?, and whitelogo uses & only when
        // logosize is present. (64, true) gives "content-home?logosize=64&whitelogo=1"; (null,
        // false) gives "content-home?whitelogo=0".
        String logoSizeStr = logoSize == null ? "" : "?logosize=" + MiscUtils.urlEncode(logoSize.toString());
        String whiteLogoStr = "";
        if (whiteLogo != null) {
            whiteLogoStr += logoSize == null ? "?" : "&";
            whiteLogoStr += "whitelogo=" + (whiteLogo ? "1" : "0");
        }
        Request request = generateApiRequest("content-home" + logoSizeStr + whiteLogoStr);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<ContentHome>() {
            @Override
            public ContentHome success(String responseText) {
                return Parser.parse(responseText, ContentHome.class);
            }
        }));
    }

    public Observable<Map<Channel, List<Program>>> getCurrentWindowEpgMobile(DateTime currentTime) {
        // Covers 60 minutes from currentTime as given, without flooring to the hour, with
        // detail=1.
        Request request = generateApiRequest("epg?time=" + MiscUtils.urlEncode(currentTime.toString("yyyy-MM-dd HH:mm")) + "&duration=60&detail=1&allowOrder=true");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Map<Channel,List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String responseText) {
                return OldParser.parseEpg(responseText);
            }
        }));
    }

    /**
     * For Android TV use
     */
    public Observable<Map<Channel, List<Program>>> getDayEpgAtv(DateTime dateTime) {
        // Delegates to getEpgWindow with the day start and 1439 minutes, details on, and no lock
        // flag, type or image sizes.
        DateTime startTime = dateTime.withTimeAtStartOfDay();
        return getEpgWindow(startTime, 1439, false, true, null, null, null);
    }

    /**
     * For Android TV use
     */
    public Observable<Map<Channel, List<Program>>> getDayEpgAtv(DateTime dateTime, boolean addLockStr, String epgChannels, Integer posterSize, Integer backdropSize) {
        // epgChannels is forwarded in getEpgWindow's type position, which is sent as the type
        // query value.
        DateTime startTime = dateTime.withTimeAtStartOfDay();
        return getEpgWindow(startTime, 1439, addLockStr, true, epgChannels, posterSize, backdropSize);
    }

    /**
     * Same day query as getDayEpgObject but emits the raw response text, leaving parsing to the
     * caller.
     */
    public Observable<String> getDayEpgMobile(DateTime dateTime) {
        Request request = generateApiRequest("epg?time=" + MiscUtils.urlEncode(dateTime.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm"))
                + "&duration=1439&detail=1&allowOrder=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<String>() {
            @Override
            public String success(String responseText) {
                return responseText;
            }
        }));
    }

    /**
     * Parses the same day query with OldParser.parseEpg into a channel-to-programs map.
     */
    public Observable<Map<Channel, List<Program>>> getDayEpgObject(DateTime dateTime) {
        Request request = generateApiRequest("epg?time=" + MiscUtils.urlEncode(dateTime.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm"))
                + "&duration=1439&detail=1&allowOrder=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Map<Channel, List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String responseText) {
                return OldParser.parseEpg(responseText);
            }
        }));
    }

    public Observable<DeviceInfo> getDeviceInfo(String serviceId, String serial) {
        // mDeviceType, serviceId and serial are appended without URL encoding; serviceId goes
        // under the product key.
        Request request = generateApiRequest("device-info?deviceType=" + mDeviceType
                + "&product=" + serviceId
                + "&serial=" + serial);
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<DeviceInfo>() {
            @Override
            public DeviceInfo success(String responseText) {
                return OldParser.parseDeviceInfo(responseText);
            }
        }, false));
    }

    public Observable<Program> getEpgEvent(String eventId) {
        // Fetches the event without image sizes.
        return getEpgEvent(eventId, null, null);
    }

    /**
     * Optional image sizes are added only when non-null, and allowOrder=true is appended last.
     */
    public Observable<Program> getEpgEvent(String eventId, Integer backdropSize, Integer posterSize) {
        String url = "epg-event?eventId=" + MiscUtils.urlEncode(eventId);

        if (backdropSize != null)
            url += "&backdropSize=" + backdropSize.toString();

        if (posterSize != null)
            url += "&posterSize=" + posterSize.toString();

        Request request = generateApiRequest(url + "&allowOrder=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Program>() {
            @Override
            public Program success(String responseText) {
                return Parser.parse(responseText, Program.class, "event");
            }
        }));
    }

    /**
     * Same event lookup as getEpgEvent but adds detail=series,episodes,seasons and
     * seriesSameChannel=true, and parses into EpgEventDetail rather than Program.
     */
    public Observable<EpgEventDetail> getFullEpgEvent(String eventId, Integer backdropSize, Integer posterSize) {
        String url = "epg-event?eventId=" + MiscUtils.urlEncode(eventId);

        if (backdropSize != null)
            url += "&backdropSize=" + backdropSize.toString();

        if (posterSize != null)
            url += "&posterSize=" + posterSize.toString();

        Request request = generateApiRequest(url + "&detail=series,episodes,seasons&allowOrder=true&seriesSameChannel=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<EpgEventDetail>() {
            @Override
            public EpgEventDetail success(String responseText) {
                return Parser.parse(responseText, EpgEventDetail.class);
            }
        }));
    }

    public Observable<Map<Channel, List<Program>>> getEpgWindow(DateTime startTime, int windowDurationInMinutes, boolean addLockStr, boolean addDetails, String type, Integer posterSize, Integer backdropSize) {
        Timber.d("#epgWindow Original: " + startTime);
        DateTime roundedStartTime = DateTimeExtensionsKt.hourFloor(startTime);
        Timber.d("#epgWindow Rounded: " + startTime);
        roundedStartTime.plusMinutes(windowDurationInMinutes);
        Timber.d("#epgWindow Formatted: " + MiscUtils.urlEncode(startTime.toString("yyyy-MM-dd HH:mm")));
        // time is startTime formatted as yyyy-MM-dd HH:mm, duration is the given minutes, and
        // detail is either the full field list or 0 depending on addDetails.
        String urlWithParams = "epg?time=" + MiscUtils.urlEncode(startTime.toString("yyyy-MM-dd HH:mm")) +
                "&duration=" + windowDurationInMinutes +
                "&detail=" + (addDetails ? "description,score,poster,backdrop,genres" : "0");

        // type is appended without encoding, so callers pass a ready query value.
        if (!TextUtils.isEmpty(type))
            urlWithParams += "&type=" + type;

        if (backdropSize != null)
            urlWithParams += "&backdropSize=" + backdropSize.toString();

        if (posterSize != null)
            urlWithParams += "&posterSize=" + posterSize.toString();

        Request request = generateApiRequest(urlWithParams + "&allowOrder=true");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Map<Channel,List<Program>>>() {
            @Override
            public Map<Channel, List<Program>> success(String responseText) {
                return OldParser.parseEpg(responseText);
            }
        }));
    }

    public Observable<Optional<Program>> getAdjacentProgram(String channel, String eventId, boolean isNext) {
        // isNext sends before=0 and after=1, otherwise before=1 and after=0, always with middle=0,
        // so the reply's events sit on one side of eventId.
        Request request = generateApiRequest("channel-epg?channel=" + MiscUtils.urlEncode(channel)
                                             + "&eventId=" + MiscUtils.urlEncode(eventId)
                                             + "&before=" + (isNext ? 0 : 1)
                                             + "&after=" + (isNext ? 1 : 0)
                                             + "&middle=0&allowOrder=true");

        Observable<ChannelEpgResponse> response = Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<ChannelEpgResponse>() {
            @Override
            public ChannelEpgResponse success(String responseText) {
                return Parser.parse(responseText, ChannelEpgResponse.class);
            }
        }));

        // No neighbouring event gives an empty Optional rather than an error; otherwise the first
        // event in the list is taken.
        return response.map(event -> {
                                if (event.getEvents().isEmpty())
                                    return Optional.toOptional(null);

                                return Optional.toOptional(event.getEvents().get(0));
                            });
    }

    public Observable<VodEventStream> getEventStream(VodEvent event, String format) {
        // -1 stands for no quality; the four-argument overload leaves the key out for it.
        return getEventStream(event, format, -1);
    }

    public Observable<VodEventStream> getEventStream(VodEvent event, String format, Integer quality) {
        // Defaults forChromecast to false.
        return getEventStream(event, format, quality, false);
    }

    public Observable<VodEventStream> getEventStream(VodEvent event, String format, Integer quality, boolean forChromecast) {
        // The event id is appended as is; format is added when non-empty, quality when neither
        // null nor -1, and cast=chromecast when requested.
        String url = "get-event-stream?eventId=" + event.getId();

        if (!MiscUtils.isStringEmptyOrNull(format))
            url += "&format=" + MiscUtils.urlEncode(format);

        if (quality != null && quality != -1)
            url += "&quality=" + quality.toString();

        if (forChromecast)
            url += "&cast=chromecast";

        Request request = generateVodApiRequest(url);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<VodEventStream>() {
            @Override
            public VodEventStream success(String responseText) {
                return OldParser.parseVodEventStream(responseText);
            }
        }));
    }

    public Observable<Optional<VodCategory>> getFavoriteCategory(DeviceType deviceType) {
        // Requests the favorite category and keeps its first entry; an empty list maps to an empty
        // Optional.
        return getVodCategories("favorite", deviceType)
                .map(categories -> Optional.toOptional(categories.isEmpty() ? null : categories.get(0)));
    }

    public Observable<List<VodEntry>> getFavoriteEntries() {
        // Reads the favorite category's contents as a flat VodEntry list; isFavoriteEntry scans
        // this list.
        Request request = generateVodApiRequest("get-category-entries?categories=favorite&entries=-1");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String responseText) {
                return OldParser.parseVodEntries(responseText);
            }
        }));
    }

    public Observable<Playlist> getPlaylistAtv(String uuid, Integer quality, boolean addLockStr, String streamType, Integer logosize, boolean blackLogo, boolean overrun, Set<Capability> capabilities, Channel.ChannelType channelType, String drmType) {
        // Each optional argument adds its key only when set: blackLogo sends whitelogo=true,
        // overrun sends force=1, channelType is lowercased, and drmType is added whenever
        // non-null, empty included, unlike the mobile variant's empty check.
        String url = "playlist?uuid=" + MiscUtils.urlEncode(uuid);

        if (quality != null)
            url += "&quality=" + MiscUtils.urlEncode(String.valueOf(quality));

        if (!TextUtils.isEmpty(streamType))
            url += "&format=" + MiscUtils.urlEncode(streamType);

        if (logosize != null)
            url += "&logosize=" + logosize;

        if (blackLogo)
            url += "&whitelogo=true";

        if (overrun)
            url += "&force=1";

        // A non-null but empty set still adds capabilities with an empty value.
        if (capabilities != null)
            url += "&capabilities=" + capabilitiesToStr(capabilities);

        if (channelType != null)
            url += "&type=" + channelType.toString().toLowerCase();

        if (drmType != null)
            url += "&drm=" + drmType;

        Request request = generateApiRequest(url);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Playlist>() {
            @Override
            public Playlist success(String responseText) {
                // addLockStr and mRadioChannelsNumberingOffset go to the parser, which builds the
                // Playlist.
                return OldParser.parsePlaylistLegacy(responseText, addLockStr, DeviceType.ATV, mRadioChannelsNumberingOffset);
            }
        }));
    }

    public Observable<Playlist> getPlaylistMobile(String uuid, int quality, boolean addLockStr, String drmType, Set<Capability> capabilities, boolean blackLogo) {
        // Defaults forChromecast to false.
        return getPlaylistMobile(uuid, quality, addLockStr, drmType, capabilities, blackLogo, false);
    }

    public Observable<Playlist> getPlaylistMobile(String uuid, int quality, boolean addLockStr, String drmType, Set<Capability> capabilities, boolean blackLogo, boolean forChromecast) {
        // Format comes from mStreamTypeLinear and quality is sent on every call; DRM goes through
        // addDrmTypeIfNotEmpty, so an empty drmType is dropped.
        String urlWithParams = "playlist?uuid=" + MiscUtils.urlEncode(uuid)
                + "&format=" + MiscUtils.urlEncode(mStreamTypeLinear)
                + "&quality=" + MiscUtils.urlEncode(String.valueOf(quality));

        urlWithParams = addDrmTypeIfNotEmpty(urlWithParams, drmType);

        if (capabilities != null)
            urlWithParams += "&capabilities=" + capabilitiesToStr(capabilities);

        // The mobile variant sends whitelogo=1 where the ATV variant sends whitelogo=true.
        if (blackLogo)
            urlWithParams += "&whitelogo=1";

        if (forChromecast)
            urlWithParams += "&cast=chromecast";

        Request request = generateApiRequest(urlWithParams);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Playlist>() {
            @Override
            public Playlist success(String responseText) {
                return OldParser.parsePlaylistLegacy(responseText, addLockStr, DeviceType.MOBILE, null);
            }
        }));
    }

    public Observable<Pvr> getPvr(boolean addRecordingCapacity, String drmType) {
        // Hand-builds the query: moreInfo=1 opens it when capacity is asked for, and drm then
        // joins with & or ?. (true, "x") gives "get-pvr?moreInfo=1&drm=x", (false, "x") gives
        // "get-pvr?drm=x", and (false, null) gives "get-pvr".
        String url = "get-pvr";

        if (addRecordingCapacity)
            url += "?moreInfo=1";

        if (drmType != null)
            url += (addRecordingCapacity ? "&" : "?") + "drm=" + drmType;

        Request request = generateApiRequest(url);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Pvr>() {
            @Override
            public Pvr success(String responseText) {
                return Parser.parse(responseText, Pvr.class);
            }
        }));
    }

    public Observable<CategoryList> getCategoryList()  {
        Request request = generateApiRequest("show-category-list");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<CategoryList>() {
            @Override
            public CategoryList success(String responseText) {
                return Parser.parse(responseText, CategoryList.class);
            }
        }));
    }

    public Observable<Recommendation> getRecommendation(String category, List<String> details) {
        // Leaves out the event count.
        return getRecommendation(category, details, -1);
    }

    public Observable<Recommendation> getRecommendation(String category, List<String> details, int count) {
        // details must be non-null because isEmpty is called on it; the list is comma-joined and
        // encoded as one detail value, and a count of -1 or below omits eventCount.
        String detailsParam = !details.isEmpty() ? "&detail=" + MiscUtils.urlEncode(Joiner.on(",").join(details)) : "";
        String eventCountParam = count > -1 ? "&eventCount=" + MiscUtils.urlEncode(String.valueOf(count)) : "";

        Request request = generateApiRequest("show-category?category=" + MiscUtils.urlEncode(category) + detailsParam + eventCountParam);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Recommendation>() {
            @Override
            public Recommendation success(String responseText) {
                return Parser.parse(responseText, Recommendation.class);
            }
        }));
    }

    public Observable<TimeShift> getRecordTimeShift(String recordId, String streamType, String drmType, Set<Capability> capabilities, Integer quality, boolean forChromecast) {
        // streamType becomes format without encoding while recordId is encoded; a quality of null
        // or -1 is left out.
        String urlWithParams = "record-timeshift?format=" + streamType
                + "&recordId=" + MiscUtils.urlEncode(recordId);

        urlWithParams = addDrmTypeIfNotEmpty(urlWithParams, drmType);

        if (capabilities != null)
            urlWithParams += "&capabilities=" + capabilitiesToStr(capabilities);

        if (quality != null && quality != -1)
            urlWithParams += "&quality=" + quality;

        if (forChromecast)
            urlWithParams += "&cast=chromecast";

        Request request = generateApiRequest(urlWithParams);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<TimeShift>() {
            @Override
            public TimeShift success(String responseText) {
                // The parsed TimeShift is tagged with the StreamType looked up from the same
                // string sent as format, so the result records which format was requested.
                TimeShift timeshift = OldParser.parseTimeShift(responseText);
                timeshift.setStreamType(StreamType.Companion.getStreamTypeByString(streamType));
                return timeshift;
            }
        }));
    }

    /**
     * startOver chooses mStreamTypeStartOver, otherwise mStreamTypeNonLinear; the int quality is
     * boxed for the Integer overload.
     */
    public Observable<TimeShift> getRecordTimeShift(String recordId, boolean startOver, String drmType, Set<Capability> capabilities, int quality, boolean forChromecast) {
        return getRecordTimeShift(recordId,
                startOver ? mStreamTypeStartOver : mStreamTypeNonLinear,
                drmType, capabilities, quality, forChromecast);
    }

    public Observable<ShoppingItem> getShoppingItemDetail(long itemId) {
        // The factory fills itemId under ITEM_ID and adds lang with no value supplied here; the
        // typed mapper also receives "service" alongside ShoppingItem.class.
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("shopping-item-detail")
                .param(ITEM_ID, itemId)
                .param("lang")
                .build();

        return mApiCallMapper.map(request, ShoppingItem.class, "service");
    }

    public Observable<ShoppingOrderStatus> getShoppingOrderStatus() {
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("shopping-order-status")
                .build();

        return mApiCallMapper.map(request, ShoppingOrderStatus.class);
    }

    public Observable<List<StreamQuality>> getStreamQualities()
    {
        Request request = generateApiRequest("get-stream-qualities/");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<StreamQuality>>() {
            @Override
            public List<StreamQuality> success(String responseText) {
                return OldParser.parseStreamQualities(responseText);
            }
        }));
    }

    public Observable<Time> getTime() {
        Request request = mRequestFactory.on(ApiType.API)
                .request("time")
                .build();

        return mApiCallMapper.map(request, Time.class);
    }

    public Observable<TimeData> getTimeData() {
        // Converts server time into TimeData; if DateTimeZone.forID throws for the reported zone
        // id, the exception is dropped and timeZone stays null, so the time still arrives.
        return getTime().map(time -> {
            DateTimeZone timeZone = null;
            try {
                timeZone = DateTimeZone.forID(time.getZone());
            } catch (Exception ignored) {}
            return new TimeData(time.getTime(), timeZone);
        });
    }

    public Observable<TimeShift> getTimeShift(String eventId, boolean startOver) {
        // Short form: stream type from startOver, no DRM or capabilities, quality -1 (left out)
        // and not for Chromecast.
        return getTimeShift(eventId, startOver ? mStreamTypeStartOver : mStreamTypeNonLinear, null, null, -1, false);
    }

    public Observable<TimeShift> getTimeShift(String eventId, String streamType, String drmType, Set<Capability> capabilities, Integer quality, boolean forChromecast) {
        // overrun defaults to true, which adds nothing to the query.
        return getTimeShift(eventId, streamType, drmType, capabilities, quality, forChromecast, true);
    }

    public Observable<TimeShift> getTimeShift(String eventId, String streamType, String drmType, Set<Capability> capabilities, Integer quality, boolean forChromecast, boolean overrun) {
        // format and eventId are inserted without encoding; only overrun=false is sent explicitly,
        // as overrun=0.
        String url = "event-timeshift?format=" + streamType + "&eventId=" + eventId;

        url = addDrmTypeIfNotEmpty(url, drmType);

        if (capabilities != null)
            url += "&capabilities=" + capabilitiesToStr(capabilities);

        if (quality != null && quality != -1)
            url += "&quality=" + quality;

        if (!overrun)
            url += "&overrun=0";

        if (forChromecast)
            url += "&cast=chromecast";

        Request request = generateApiRequest(url);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<TimeShift>() {
            @Override
            public TimeShift success(String responseText) {
                TimeShift timeshift = OldParser.parseTimeShift(responseText);
                timeshift.setStreamType(StreamType.Companion.getStreamTypeByString(streamType));
                return timeshift;
            }
        }));
    }

    public Observable<TimedData> getTimedDataAtv(String url) {
        // Uses a bare OkHttp request with the caller's full URL, bypassing generateApiRequest and
        // the request factory, so nothing from those is added.
        Request request = new Request.Builder()
                .url(url)
                .build();

        return mApiCallMapper.mapTimedData(request);
    }

    public Observable<TimedData> getTimedDataMobile(String url) {
        // Goes through the factory with ApiType.RAW, passing url as the request target.
        return mApiCallMapper.mapTimedData(mRequestFactory.on(ApiType.RAW)
                                                          .request(url)
                                                          .build());
    }

    public Observable<UserInfo> getUserInfoNew() {
        // Typed-mapper version of getUserInfo; getUserInfo instead parses with OldParser and
        // requests the path with a trailing slash.
        Request request = mRequestFactory.on(ApiType.API)
                .request("get-user-info")
                .build();

        return mApiCallMapper.map(request, UserInfo.class);
    }

    public Observable<UserInfo> getUserInfo() {
        Request request = generateApiRequest("get-user-info/");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<UserInfo>() {
            @Override
            public UserInfo success(String responseText) {
                return OldParser.parseUserInfo(responseText);
            }
        }));
    }

    private Observable<List<VodCategory>> getVodCategories(String param, DeviceType deviceType) {
        // An empty param omits the whole query, so no category filter is sent.
        Request request = generateVodApiRequest("get-category-entries" + (!param.isEmpty() ? "?categories=" + MiscUtils.urlEncode(param) : ""));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodCategory>>() {
            @Override
            public List<VodCategory> success(String responseText) {
                // Chooses the parser by deviceType; a null deviceType makes this switch throw
                // NullPointerException inside success.
                switch (deviceType) {
                    case ATV:
                        return OldParser.parseVodCategoriesAtv(responseText);
                    case MOBILE:
                        return OldParser.parseVodCategoriesMobile(responseText);
                    default: throw new IllegalArgumentException("device type cannot be " + deviceType);
                }
            }
        }));
    }

    public Observable<List<VodCategory>> getVodCategories(DeviceType deviceType, Long ... ids) {
        // Null or empty ids fall back to "" and so to the unfiltered request; otherwise ids are
        // joined with commas, so (ATV, 3L, 7L) sends categories "3,7" once encoded.
        return getVodCategories(!MiscUtils.isArrayEmptyOrNull(ids) ? MiscUtils.concatArrayAsStrings(ids, ",") : "", deviceType);
    }

    public Observable<List<VodCategory>> getVodCategories(VodCategoryFilter filter) {
        // The filter's query string is used as given, and the reply is parsed with the mobile
        // category parser whatever the device.
        Request request = generateVodApiRequest("get-category-entries?" + filter.toQueryString());
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodCategory>>() {
            @Override
            public List<VodCategory> success(String responseText) {
                return OldParser.parseVodCategoriesMobile(responseText);
            }
        }));
    }

    public Observable<Optional<VodCategory>> getVodCategory(Long id, DeviceType deviceType) {
        // Asks for the single category id and keeps the first one returned, or an empty Optional
        // when none come back.
        return getVodCategories(String.valueOf(id), deviceType)
                .map(categories -> Optional.toOptional(categories.isEmpty() ? null : categories.get(0)));
    }

    public Observable<List<VodEntry>> getVodEntries(VodCategoryFilter filter) {
        // Same path as getVodCategories(VodCategoryFilter), but the reply is read as entries.
        Request request = generateVodApiRequest("get-category-entries?" + filter.toQueryString());

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String responseText) {
                return OldParser.parseVodEntries(responseText);
            }
        }));
    }

    public Observable<List<VodEntry>> getVodEntriesAtv(long categoryId) {
        return getVodEntriesAtv(categoryId, null);
    }

    public Observable<List<VodEntry>> getVodEntriesAtv(long categoryId, Integer posterSize) {
        // VodCategory.FAVORITES_ID is replaced by the favorite keyword; any other id is sent as
        // its number, and posterSize is optional.
        String url = "get-category-entries?categories=" + (categoryId == VodCategory.FAVORITES_ID ? "favorite" : String.valueOf(categoryId)) + "&entries=-1";

        if (posterSize != null)
            url += "&posterSize=" + posterSize;

        Request request = generateVodApiRequest(url);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String responseText) {
                return OldParser.parseVodEntries(responseText);
            }
        }));
    }

    public Observable<List<VodEntry>> getVodEntriesMobile(long categoryId) {
        // No favorites mapping or poster size, unlike getVodEntriesAtv.
        Request request = generateVodApiRequest("get-category-entries?categories=" + String.valueOf(categoryId) + "&entries=-1");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String responseText) {
                return OldParser.parseVodEntries(responseText);
            }
        }));
    }

    public Observable<List<VodEntry>> getVodEntries(VodEntryFilter filter) {
        // The filter's whole query string is URL-encoded into the single metadata value, and the
        // reply uses the filtered-entries parser.
        Request request = generateVodApiRequest("filter-entries?metadata=" + MiscUtils.urlEncode(filter.toQueryString()));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<VodEntry>>() {
            @Override
            public List<VodEntry> success(String responseText) {
                return OldParser.parseVodEntriesFiltered(responseText);
            }
        }));
    }

    public Observable<VodEntryFull> getVodEntryAtv(long entryId) {
        return getVodEntryAtv(entryId, null);
    }

    public Observable<VodEntryFull> getVodEntryAtv(long entryId, Integer posterSize) {
        // The ATV detail list includes categories, which getVodEntryMobile leaves out.
        String url = "get-entry?detail=events,creators,order,related,comments,categories&entryId=" + String.valueOf(entryId);

        if (posterSize != null)
            url += "&posterSize=" + posterSize;

        Request request = generateVodApiRequest(url);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<VodEntryFull>() {
            @Override
            public VodEntryFull success(String responseText) {
                return OldParser.parseVodEntry(responseText);
            }
        }));
    }

    public Observable<VodEntryFull> getVodEntryMobile(long entryId) {
        Request request = generateVodApiRequest("get-entry?detail=events,creators,order,related,comments&entryId=" + String.valueOf(entryId));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<VodEntryFull>() {
            @Override
            public VodEntryFull success(String responseText) {
                return OldParser.parseVodEntry(responseText);
            }
        }));
    }

    public Observable<Stream> getVodEventStream(VodEvent event, String streamFormat, Integer quality) {
        // Unlike getEventStream, quality is sent whenever non-null, -1 included, indirect=1 is
        // added on every call, and the reply is mapped to Stream by the typed mapper.
        String url = "get-event-stream?eventId=" + event.getId();

        if (!MiscUtils.isStringEmptyOrNull(streamFormat))
            url += "&format=" + MiscUtils.urlEncode(streamFormat);

        if (quality != null)
            url += "&quality=" + quality.toString();

        url += "&indirect=1";

        Request request = generateVodApiRequest(url);
        return mApiCallMapper.map(request, Stream.class);
    }

    public Observable<List<VodOrderSubscription>> getVodOrderSubscriptions(long vodEntryId) {
        // Loads the full entry and collects one subscription per order in list order; a null
        // subscription is kept as a null element.
        return getVodEntryMobile(vodEntryId)
                .concatMap(vodEntry -> {
                    List<VodOrderSubscription> subscriptions = new ArrayList<>();
                    for (VodOrder order : vodEntry.getVodEntry().getOrders()) {
                        subscriptions.add(order.getSubscription());
                    }

                    return Observable.just(subscriptions);
                });
    }

    @Deprecated
    public Observable<Boolean> isFavoriteEntry(long entryId) {
        // Fetches the whole favorites list and scans it for a matching id, emitting false when
        // none matches.
        return getFavoriteEntries()
                .map(vodEntries -> {
                    for (VodEntry vodEntry : vodEntries) {
                        if (vodEntry.getId() == entryId) {
                            return true;
                        }
                    }
                    return false;
                });
    }

    public Observable<Boolean> isPinLocked() {
        // The reply is turned into a Boolean by OldParser.parseIsPinLocked.
        Request request = generateApiRequest("is-pin-locked/");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return OldParser.parseIsPinLocked(responseText);
            }
        }));
    }

    public Observable<Boolean> keepAlive() {
        // Any response reaching success counts as alive; the body is ignored.
        Request request = generateApiRequest("keepalive");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    /**
     * Keepalive with retry mechanism
     */
    public Observable<Boolean> keepAliveWithRetry(int count, int delay) {
        // Each retry re-subscribes keepAlive and so resends the request, as RetryWithDelay(count,
        // delay) directs.
        return keepAlive().retryWhen(new RetryWithDelay(count, delay));
    }

    /**
     * @see ApiCalls#keepAliveWithRetry(int, int)
     */
    public Observable<Boolean> keepAliveWithRetry() {
        // Same as keepAliveWithRetry(2, 1000).
        return keepAlive().retryWhen(new RetryWithDelay(2, 1000));
    }

    public Observable<ApiCallResult<Void>> linkAccount(String type, String token) {
        // accessService and accessToken are both encoded; the runner's result goes through
        // voidMapper.
        Request request = generateApiRequest("link-account?accessService=" + MiscUtils.urlEncode(type)
                + "&accessToken=" + MiscUtils.urlEncode(token));
        return mResultStatusHandlingRunner.run(request).map(CallRunnerMappers.voidMapper);
    }

    public Observable<PairingState> pairingState(String deviceId, String service) {
        // Runs without the Auth wrapper, sending the service argument under the password key.
        Request request = generateApiRequest("pairing-state?deviceId=" + MiscUtils.urlEncode(deviceId) + "&password=" + MiscUtils.urlEncode(service));
        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<PairingState>() {
            @Override
            public PairingState success(String responseText) {
                return OldParser.parsePairingState(responseText);
            }
        }, false));
    }

    public Observable<List<Channel>> pinLock() {
        // Same path as pinLockLegacy, but the reply is parsed into a channel list instead of a
        // Playlist.
        Request request = generateApiRequest("pin-lock/");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Channel>>() {
            @Override
            public List<Channel> success(String responseText) {
                return OldParser.parsePinLock(responseText);
            }
        }));
    }

    @Deprecated
    public Observable<Playlist> pinLockLegacy() {
        Request request = generateApiRequest("pin-lock/");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Playlist>() {
            @Override
            public Playlist success(String responseText) {
                return OldParser.parsePlaylistLegacy(responseText, false, DeviceType.MOBILE, null);
            }
        }));
    }

    public Observable<List<Channel>> pinUnlock(String pin, boolean blackLogo) {
        // blackLogo adds whitelogo=1; the reply is parsed the same way as in pinLock.
        String urlWithParams = "pin-unlock?pin=" + MiscUtils.urlEncode(pin);

        if (blackLogo)
            urlWithParams += "&whitelogo=" + MiscUtils.urlEncode("1");

        Request request = generateApiRequest(urlWithParams);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Channel>>() {
            @Override
            public List<Channel> success(String responseText) {
                return OldParser.parsePinLock(responseText);
            }
        }));
    }

    @Deprecated
    public Observable<Playlist> pinUnlockLegacyAtv(String pin) {
        // Parses with addLockStr true, ATV mode and the radio numbering offset.
        Request request = generateApiRequest("pin-unlock?pin=" + MiscUtils.urlEncode(pin));
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Playlist>() {
            @Override
            public Playlist success(String responseText) {
                return OldParser.parsePlaylistLegacy(responseText, true, DeviceType.ATV, mRadioChannelsNumberingOffset);
            }
        }));
    }

    @Deprecated
    public Observable<Playlist> pinUnlockLegacyMobile(String pin) {
        // Sends whitelogo=1 on every call and parses in MOBILE mode with no offset.
        Request request = generateApiRequest("pin-unlock?pin=" + MiscUtils.urlEncode(pin) + "&whitelogo=" + MiscUtils.urlEncode("1"));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Playlist>() {
            @Override
            public Playlist success(String responseText) {
                return OldParser.parsePlaylistLegacy(responseText, true, DeviceType.MOBILE, null);
            }
        }));
    }


    public Observable<Boolean> prolongRecord(String recordId) {
        // The body is ignored; any response reaching success maps to true.
        Request request = generateApiRequest("prolong-record?recordId=" + MiscUtils.urlEncode(recordId));
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    public Observable<Boolean> prolongRecords(List<String> recordIds) {
        // Sends every id in one request, comma-joined by appendRecordIdsToUrl.
        String urlWithParams = appendRecordIdsToUrl(recordIds, "prolong-records?recordIds=");

        Request request = generateApiRequest(urlWithParams);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    public Observable<String> readPlaylist(String uuid, String quality, String streamType, String drmType, Set<Capability> capabilities) {
        // Emits the raw playlist text; quality is a String here and is encoded while streamType is
        // not, and drm is added only when non-empty.
        String urlWithParams = "playlist?uuid=" + MiscUtils.urlEncode(uuid)
                + "&format=" + streamType
                + "&quality=" + MiscUtils.urlEncode(quality);

        if (!TextUtils.isEmpty(drmType))
            urlWithParams += "&drm=" + drmType;

        if (capabilities != null)
            urlWithParams += "&capabilities=" + capabilitiesToStr(capabilities);

        Request request = generateApiRequest(urlWithParams);

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<String>() {
            @Override
            public String success(String responseText) {
                return responseText;
            }
        }));
    }

    public Observable<String> readPlaylist(String uuid, String quality, String streamType, String drmType) {
        // Passes null capabilities, so no capabilities key is sent.
        return readPlaylist(uuid, quality, streamType, drmType, null);
    }

    public Observable<String> readPlaylist(String uuid, String quality, String streamType) {
        // Passes null drmType, so no drm key is sent.
        return readPlaylist(uuid, quality, streamType, null);
    }

    public Observable<String> recordEventAndGetId(String eventId) {
        Request request = generateApiRequest("record-event?eventId=" + MiscUtils.urlEncode(eventId));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<String>() {
            @Override
            public String success(String responseText) {
                // OldParser.parseRecordEventResponse extracts the id string from the reply.
                return OldParser.parseRecordEventResponse(responseText);
            }
        }));
    }

    public Observable<List<Record>> recordEventAndGetEpisodes(String eventId) {
        // Same reply handling as createRuleAndGetEpisodes, but the request goes to record-event.
        Request request = generateApiRequest("record-event?eventId=" + MiscUtils.urlEncode(eventId) + "&showRuleRecords=true");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Record>>() {
            @Override
            public List<Record> success(String responseText) {
                return Parser.parse(responseText, CreateRuleWithRecordsResponse.class).getRuleRecords();
            }
        }));
    }

    public Observable<DevicePairing> registerDevice(String user, String service, String serial, String product) {
        // mDeviceType, user, service (under the password key) and serial are encoded, but product
        // is appended raw.
        Request request = generateApiRequest("register-device?type=" + MiscUtils.urlEncode(mDeviceType) + "&username=" + MiscUtils.urlEncode(user) + "&password=" + MiscUtils.urlEncode(service) + "&serial=" + MiscUtils.urlEncode(serial) + "&product=" + product);

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<DevicePairing>() {
            @Override
            public DevicePairing success(String responseText) {
                return OldParser.parseRegisterDevice(responseText);
            }
        }, false));
    }

    @Deprecated
    public Observable<RegisterForDrm> registerForDrm(String product) {
        // Marked deprecated; product is appended without encoding and the reply is parsed into
        // RegisterForDrm.
        Request request = generateApiRequest("register-for-drm?type=" + product);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<RegisterForDrm>() {
            @Override
            public RegisterForDrm success(String responseText) {
                return OldParser.parseRegisterForDrm(responseText);
            }
        }));
    }

    public Observable<DrmRegistration> drmRegistration(String product) {
        // product is appended without encoding; OldParser.parseDrmRegistration builds the
        // DrmRegistration.
        Request request = generateApiRequest("drm-registration?type=" + product);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<DrmRegistration>() {
            @Override
            public DrmRegistration success(String responseText) {
                return OldParser.parseDrmRegistration(responseText);
            }
        }));
    }

    public Observable<RegisterUser> registerUser(String user, String product, String serial) {
        // user goes under the email key; every value here is URL-encoded.
        Request request = generateApiRequest("register-user?email=" + MiscUtils.urlEncode(user)
                + "&deviceType=" + MiscUtils.urlEncode(mDeviceType) + "&product=" + MiscUtils.urlEncode(product)
                + "&serial=" + MiscUtils.urlEncode(serial));

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<RegisterUser>() {
            @Override
            public RegisterUser success(String responseText) {
                return OldParser.parseRegisterUser(responseText);
            }
        }, false));
    }

    public Observable<Boolean> removeFavoriteEntry(long entryId) {
        // Mirror of addFavoriteEntry: the result flag is read from the body.
        Request request = generateVodApiRequest("remove-favorite-entry?entryId=" + String.valueOf(entryId));
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return OldParser.getResult(responseText).isSuccess();
            }
        }));
    }

    public Observable<Void> removeShoppingOrderItem(long itemId) {
        // Sends the id under orderItemId rather than ITEM_ID and maps the reply with Void.class.
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("shopping-order-remove-item")
                .param("orderItemId", itemId)
                .build();

        return mApiCallMapper.map(request, Void.class);
    }

    public Observable<Boolean> reportProblem(String error, String deviceId, String version) {
        // type=crash is fixed; the error text is encoded and sent as log.
        Request request = generateApiRequest("problem-report?deviceId=" + MiscUtils.urlEncode(deviceId) + "&type=crash&log=" + MiscUtils.urlEncode(error) + "&version=" + MiscUtils.urlEncode(version));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return OldParser.handleReportProblem(responseText);
            }
        }));
    }

    public Observable<String> reportVersion(String version) {
        // Emits the raw reply text.
        Request request = generateApiRequest("report?key=version&value=" + MiscUtils.urlEncode(version));

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<String>() {
            @Override
            public String success(String responseText) {
                return responseText;
            }
        }));
    }

    public Observable<Boolean> resendActivationEmail(String deviceId, String service) {
        // Runs without the Auth wrapper; any response reaching success gives true.
        Request request = generateApiRequest("resend-activation-email?deviceId=" + MiscUtils.urlEncode(deviceId) + "&password=" + MiscUtils.urlEncode(service));

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }, false));
    }

    public Observable<List<Program>> searchEpg(String query) {
        // A null query or one of up to two characters returns an empty list without a request;
        // otherwise detail=0 is sent.
        if (query == null || query.length() <= 2)
            return Observable.just(Collections.emptyList());

        Request request = generateApiRequest("epg-search?query=" + MiscUtils.urlEncode(query) + "&detail=0&allowOrder=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Program>>() {
            @Override
            public List<Program> success(String responseText) {
                return OldParser.parseSearchEpg(responseText);
            }
        }));
    }

    public Observable<List<Program>> searchEpg(String query, boolean poster, boolean description, boolean tv, boolean radio, boolean pvr) {
        // Here only null or single-character queries short-circuit, so two-character queries are
        // sent.
        if (query == null || query.length() < 2)
            return Observable.just(Collections.emptyList());

        // Flags become comma lists: poster false, description true, tv and pvr true gives
        // "&detail=description&type=tv,pvr"; with poster and description both false, detail is
        // sent empty.
        String urlWithParams = "epg-search?query=" + MiscUtils.urlEncode(query) + "&detail=";

        if (poster)
            urlWithParams += "poster";

        if (poster && description)
            urlWithParams += ",description";
        else if (description)
            urlWithParams += "description";

        // Each comma is written only when a later type is also selected, so no leading, trailing
        // or doubled separators appear.
        if (tv || radio || pvr) {
            urlWithParams += "&type=";
            if (tv) {
                urlWithParams += "tv";
                if (radio || pvr)
                    urlWithParams += ",";
            }
            if (radio) {
                urlWithParams += "radio";
                if (pvr)
                    urlWithParams += ",";
            }
            if (pvr)
                urlWithParams += "pvr";
        }

        Request request = generateApiRequest(urlWithParams + "&allowOrder=true");

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Program>>() {
            @Override
            public List<Program> success(String responseText) {
                return OldParser.parseSearchEpg(responseText);
            }
        }));
    }

    public Observable<Boolean> setWatched(long vodEventId, int progress) {
        // progress is sent as position; the result flag is parsed from the body.
        Request request = generateVodApiRequest("set-watched?eventId=" + vodEventId + "&position=" + progress);
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return OldParser.getResult(responseText).isSuccess();
            }
        }));
    }

    public Observable<StartPairing> startPairing(String product, String serial) {
        // Runs without the Auth wrapper; type comes from mDeviceType, and product and serial are
        // encoded.
        Request request = generateApiRequest("start-pairing?type=" + MiscUtils.urlEncode(mDeviceType)
                + "&product=" + MiscUtils.urlEncode(product)
                + "&serial=" + MiscUtils.urlEncode(serial));

        return Observable.create(new CallOnSubscribe<>(request, mClient, new Response<StartPairing>() {
            @Override
            public StartPairing success(String responseText) {
                return OldParser.parseStartPairing(responseText);
            }
        }, false));
    }

    @Deprecated
    public Observable<Boolean> unregisterFromDrm() {
        // Marked deprecated; the result flag is parsed from the body.
        Request request = generateApiRequest("unregister-from-drm");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return OldParser.getResult(responseText).isSuccess();
            }
        }));
    }

    public Observable<WebLoginTokenResponse> webLoginUsingToken() {
        // Passes null, so no url key is sent.
        return webLoginUsingToken(null);
    }

    public Observable<WebLoginTokenResponse> webLoginUsingToken(String redirectUrl) {
        // paramIf adds url only when redirectUrl is non-null.
        Request request = mRequestFactory.on(ApiType.API)
                .request("web-login-token")
                .paramIf(redirectUrl != null, "url", redirectUrl)
                .build();

        return mApiCallMapper.map(request, WebLoginTokenResponse.class);
    }

    public Observable<List<Program>> getContinueWatchingEvents(boolean addDetails, boolean overrun) {
        // The full detail list is added only when addDetails is set, overrun is always passed as a
        // boolean param, and the events are read from ContinueWatchingResponse.
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("continue-watching")
                .paramIf(addDetails, "detail", "description,score,poster,backdrop,genres")
                .param("overrun", overrun)
                .build();

       return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<List<Program>>() {
            @Override
            public List<Program> success(String responseText) {
                return Parser.parse(responseText, ContinueWatchingResponse.class).getEvents();
            }
        }));

    }

    public Observable<Map<String, Program>> getCurrentEpgEvents() {
        // extended=true is always set; the result is EpgPlayingResponse's channel map keyed by
        // String.
        Request request = generateApiRequest("epg-playing?extended=true");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Map<String, Program>>() {
            @Override
            public Map<String, Program> success(String responseText) {
                return Parser.parse(responseText, EpgPlayingResponse.class).getChannels();
            }
        }));
    }

    public Observable<RecommendationInfo> getTopShows() {
        // Parser reads RecommendationInfo from the reply, with "info" passed as its extra
        // argument.
        Request request = generateApiRequest("top-shows");
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<RecommendationInfo>() {
            @Override
            public RecommendationInfo success(String responseText) {
                return Parser.parse(responseText, RecommendationInfo.class, "info");
            }
        }));
    }

    public Observable<Boolean> sendChannelSort(List<Channel> channelSortList, Channel.ChannelType channelType) {
        // ChannelSortHelper serialises the list for the given channel type into body data; any
        // response reaching success counts as true.
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("set-channel-sort")
                .addPostBodyData(ChannelSortHelper.serializeChannelList(channelSortList, channelType))
                .build();
        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }

    public Observable<Boolean> changeSessionLanguage(String language) {
        // The language goes under lang through the factory; the body is ignored and success maps
        // to true.
        Request request = mRequestFactory
                .on(ApiType.API)
                .request("set-locale")
                .param("lang", language)
                .build();

        return Observable.create(new CallOnSubscribeAuth<>(request, mClient, new Response<Boolean>() {
            @Override
            public Boolean success(String responseText) {
                return true;
            }
        }));
    }
}
