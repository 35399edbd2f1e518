/*
 * Turns raw OkHttp replies into the three outcomes subclasses implement: success with the body,
 * failure with an exception, or notLogged. A successful HTTP reply is optionally rewritten by the
 * static custom body handler, logged, and parsed as JSON, and its "status" field decides the
 * outcome. For status 0, the "error" text is mapped to an account, signing or generic error
 * exception. Transport failures, non-2xx codes, unparsable bodies and unknown status values all
 * end in failure.
 */
package cz.garrolix.androidapi;

import android.text.TextUtils;
import android.util.Log;

import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.exception.ServerResponseCodeException;
import cz.garrolix.androidapi.exception.SigningException;
import cz.garrolix.androidapi.exception.UnknownResponseException;
import cz.garrolix.androidapi.exception.UserAccountException;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Deprecated
public abstract class Callback implements okhttp3.Callback {
    private static final String TAG = Callback.class.getSimpleName();

    /**
     * Bodies longer than this many characters are cut before logging; a 15000-character body logs
     * its first 10240 characters followed by "...".
     */
    private static final int LOG_LIMIT = 10240;

    // error codes of the "error" field in a failed response
    private static final int NOT_LOGGED = 0;
    private static final int BAD_LOGIN = 1;
    private static final int INACTIVE = 2;
    private static final int DISABLED = 3;
    private static final int KEY_NOT_FOUND = 4;
    private static final int KEY_EXPIRED = 5;
    private static final int BAD_REQUEST_TIME = 6;
    private static final int INCORRECT_HASH = 7;

    public abstract void success(String response);

    /**
     * t - IOException when the call failed, otherwise an exception describing the error response.
     * @param t - error
     */
    public abstract void failure(Throwable t);

    /**
     * Called instead of failure when the server reports "not logged", so the subscriber can
     * refresh the session and retry.
     */
    public abstract void notLogged();

    /**
     * Static, so one handler rewrites bodies for every Callback instance. It receives the URL path
     * and the original body, and null leaves bodies untouched.
     */
    private static Function2<String, String, String> customResponseBodyHandler = null;

    @Override
    public void onFailure(Call call, final IOException e) {
        Log.e(TAG, "garrolix onFailure called");

        failure(e);
    }

    @Override
    public void onResponse(final Call call, final okhttp3.Response response) throws IOException {
        final ResponseBody body = response.body();
        if (response.isSuccessful() && body != null) {
            try {
                // string() reads and closes the body, so the body is consumed once here.
                final String stringBody = body.string();
                String responseBody = stringBody;
                if (customResponseBodyHandler != null) {
                    String url = call.request().url().url().getPath();
                    responseBody = customResponseBodyHandler.invoke(url, stringBody);
                }

                // getDeviceType must be non-null here, so init has to have run. Logging of the
                // body is skipped for the first box type.
                boolean isBoxDevice = ApiNew.getInstance().getDeviceType().equals(ApiNew.BOX_TYPE_1);
                if (!isBoxDevice) {
                    String bodyTrimmed = responseBody;
                    boolean trimmed = responseBody.length() > LOG_LIMIT;
                    if (trimmed) {
                        bodyTrimmed = responseBody.substring(0, LOG_LIMIT) + "...";
                    }

                    Timber.d(new StringBuilder().append("onResponse(), body ")
                            .append(trimmed ? "(trimmed) = " : "= ").append(bodyTrimmed).toString());
                }

                // A body that is not a JSON object, or that has no numeric "status", throws
                // JSONException and is reported below as an UnknownResponseException.
                final JSONObject jsonResponse = new JSONObject(responseBody);
                final int status = jsonResponse.getInt("status");
                if (status == 1) {
                    success(responseBody);
                } else if (status == 0) {
                    // optString returns an empty string for a missing field, so a status 0 reply
                    // without "error" falls to the default branch.
                    final String error = jsonResponse.optString("error");
                    final String errorMsg = jsonResponse.optString("errorMsg");
                    final int errorCode;
                    // Works in two steps: the text is first mapped to a code, with unknown text
                    // becoming -1, and the code then picks the outcome.
                    switch (error) {
                        case "not logged":
                            errorCode = NOT_LOGGED;
                            break;
                        case "inactive":
                            errorCode = INACTIVE;
                            break;
                        case "bad login":
                            errorCode = BAD_LOGIN;
                            break;
                        case "disabled":
                            errorCode = DISABLED;
                            break;
                        case "key not found":
                            errorCode = KEY_NOT_FOUND;
                            break;
                        case "key expired":
                            errorCode = KEY_EXPIRED;
                            break;
                        case "bad request time":
                            errorCode = BAD_REQUEST_TIME;
                            break;
                        case "incorrect hash":
                            errorCode = INCORRECT_HASH;
                            break;
                        default:
                            errorCode = -1;
                            break;
                    }
                    switch (errorCode) {
                        case NOT_LOGGED:
                            notLogged();
                            break;
                        case INACTIVE:
                        case DISABLED:
                        // Account problems keep both the server's error text and its message, so
                        // the device login handler can later read the message.
                        case BAD_LOGIN:
                            failure(new UserAccountException(error, errorMsg));
                            break;
                        // Signing rejections carry only their type; the server message is not
                        // passed on.
                        case KEY_NOT_FOUND:
                            failure(new SigningException(SigningException.Type.KEY_NOT_FOUND));
                            break;
                        case KEY_EXPIRED:
                            failure(new SigningException(SigningException.Type.KEY_EXPIRED));
                            break;
                        case BAD_REQUEST_TIME:
                            failure(new SigningException(SigningException.Type.BAD_REQUEST_TIME));
                            break;
                        case INCORRECT_HASH:
                            failure(new SigningException(SigningException.Type.INCORRECT_HASH));
                            break;
                        // Unknown error text is reported alone when there is no message; otherwise
                        // the text and the message are wrapped together.
                        default:
                            if (TextUtils.isEmpty(errorMsg)) {
                                failure(new ErrorResponseException(error));
                            } else {
                                ErrorResponseException errorResponseException = new ErrorResponseException(error, errorMsg);
                                failure(new ErrorResponseException(errorResponseException));
                            }
                            break;
                    }
                } else {
                    failure(new UnknownResponseException("response body: " + responseBody));
                }
            } catch (IOException e) {
                failure(e);
            } catch (JSONException e) {
                // The message uses the response's summary string, not the body.
                failure(new UnknownResponseException("response: " + response.toString()));
            }
        } else {
            // Closing the unread body releases the connection; the exception carries the response
            // description rather than the body.
            if (body != null) {
                body.close();
            }
            failure(new ServerResponseCodeException(response.toString()));
        }
    }

    public static void setCustomResponseBodyHandler(Function2<String, String, String> customResponseBodyHandler) {
        Callback.customResponseBodyHandler = customResponseBodyHandler;
    }

}
