/*
 * Holds ready-made RxJava functions that turn a ResultStatusCallResult into a typed ApiCallResult.
 * Func1ResultHandling passes failed results through unparsed, so each mapper body reads JSON only
 * from successful responses.
 */
package cz.garrolix.androidapi.callrunner;

import cz.garrolix.androidapi.model.response.CreatePairingResponse;

import io.reactivex.functions.Function;

import org.json.JSONObject;

@Deprecated
public class CallRunnerMappers {

    private CallRunnerMappers() {
    }

    public static final Function<ResultStatusCallResult, ApiCallResult<CreatePairingResponse>>
            createPairingMapper = new Func1ResultHandling<CreatePairingResponse>() {
        @Override
        CreatePairingResponse callResultHandling(ResultStatusCallResult callResult) throws Exception {
            JSONObject jsonObject = callResult.getJson();

            // getString throws JSONException when deviceId or password is missing, which
            // Func1Rethrow logs and rethrows, failing the stream.
            String deviceId = jsonObject.getString("deviceId");
            String password = jsonObject.getString("password");
            String verificationEmail;
            // The email is optional: optString gives back an empty string rather than throwing
            // when it is absent.
            verificationEmail = jsonObject.optString("email");

            return new CreatePairingResponse(deviceId, password, verificationEmail);
        }
    };

    public static final Function<ResultStatusCallResult, ApiCallResult<String>>
            loginMapper = new Func1ResultHandling<String>() {
        @Override
        String callResultHandling(ResultStatusCallResult callResult) throws Exception {
            JSONObject jsonObject = callResult.getJson();
            return jsonObject.getString("PHPSESSID");
        }
    };

    public static final Function<ResultStatusCallResult, ApiCallResult<Void>>
            voidMapper = new Func1ResultHandling<Void>() {
        @Override
        Void callResultHandling(ResultStatusCallResult callResult) throws Exception {
            // Successful calls carry no payload, so the result is always null.
            return null;
        }
    };

}
