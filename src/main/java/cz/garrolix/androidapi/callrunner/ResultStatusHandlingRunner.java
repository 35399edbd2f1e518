/*
 * Runs a request through SimpleCallRunner and turns each raw response into a
 * ResultStatusCallResult. A transport failure becomes a network error, status 1 becomes a success
 * holding the parsed JSON, and any other status becomes a server error.
 */
package cz.garrolix.androidapi.callrunner;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the raw result of {@link SimpleCallRunner} to a {@link ResultStatusCallResult} based on the "status" field of the response.
 */
@Deprecated
public class ResultStatusHandlingRunner {

    private SimpleCallRunner mSimpleCallRunner;

    public ResultStatusHandlingRunner(OkHttpClient client) {
        mSimpleCallRunner = new SimpleCallRunner(client);
    }

    public Observable<ResultStatusCallResult> run(Request request) {
        return mSimpleCallRunner.run(request)
                .map(simpleCallResult -> {
                    if (!simpleCallResult.isSuccess()) {
                        return new ResultStatusCallResult();
                    }

                    try {
                        String responseBody = simpleCallResult.getResponseBody();
                        JSONObject json = new JSONObject(responseBody);

                        // A body that is not JSON, or that lacks a numeric status, throws
                        // JSONException, which the catch turns into an error of the stream.
                        int status = json.getInt("status");
                        if (status == 1) {
                            return new ResultStatusCallResult(json);
                        }

                        // The "error" code goes to errorMsg, which determineErrorType classifies;
                        // the server's "errorMsg" text, null if absent, becomes the user message.
                        String errorCode = json.optString("error");
                        String errorMessage = json.optString("errorMsg", null);

                        return new ResultStatusCallResult(errorCode, errorMessage);
                    } catch (JSONException ex) {
                        throw Exceptions.propagate(ex);
                    }
                });
    }

}
