/*
 * Models one API call outcome as success with a JSON body, server error with messages, or network
 * error, and the constructor chosen fixes which. Server error codes are mapped to ErrorType by
 * exact string match.
 */
package cz.garrolix.androidapi.callrunner;

import cz.garrolix.androidapi.util.MiscUtils;

import org.json.JSONObject;

@Deprecated
public class ResultStatusCallResult {

    public enum Result {
        SUCCESS, SERVER_ERROR, NETWORK_ERROR
    }

    public enum ErrorType {
        UNKNOWN,
        BAD_TYPE,
        NOT_LOGGED,
        BAD_LOGIN,
        INACTIVE,
        DEVICE_LIMIT_REACHED,
        PAIRING_LIMIT_REACHED,
        INVALID_TOKEN,
        NOT_LINKED,
        OVER_LIMIT,
        DEPRECATED,
        INVALID_ITEM,
        NOT_ALLOWED
    }

    private final Result result;
    /**
     * Error code as sent by the server and the input to determineErrorType; null for success and
     * network errors.
     */
    private final String errorMsg;
    private final String userErrorMsg;

    /**
     * Non-null only for successful results; server and network errors leave it null, so callers
     * must check isSuccess before reading it.
     */
    private final JSONObject json;

    public ResultStatusCallResult(JSONObject json) {
        result = Result.SUCCESS;
        this.json = MiscUtils.checkNotNull(json);
        errorMsg = null;
        userErrorMsg = null;
    }

    public ResultStatusCallResult(String errorMsg, String userErrorMsg) {
        result = Result.SERVER_ERROR;
        this.errorMsg = errorMsg;
        this.userErrorMsg = userErrorMsg;
        json = null;
    }

    public ResultStatusCallResult() {
        result = Result.NETWORK_ERROR;
        errorMsg = null;
        userErrorMsg = null;
        json = null;
    }

    /**
     * Success with an empty JSON object, so any later getString lookup on it would throw.
     */
    static ResultStatusCallResult createSuccessfulStub() {
        return new ResultStatusCallResult(new JSONObject());
    }

    public Result getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUserErrorMsg() {
        return userErrorMsg;
    }

    /**
     * Returns null when errorMsg is null, which holds for every success and network error result.
     */
    public ErrorType getErrorType() {
        return determineErrorType(errorMsg);
    }

    public static ErrorType determineErrorType(String errorMsg) {
        // Null input means there is no server error to classify, so no type is returned rather
        // than UNKNOWN.
        if(errorMsg == null) {
            return null;
        }
        ErrorType out;
        // Matching is exact and case-sensitive: "over limit" gives OVER_LIMIT, while "Over limit"
        // or any unlisted code falls to UNKNOWN.
        switch (errorMsg) {
            case "bad type":
                out = ErrorType.BAD_TYPE;
                break;
            case "not logged":
                out = ErrorType.NOT_LOGGED;
                break;
            case "bad login":
                out = ErrorType.BAD_LOGIN;
                break;
            case "inactive":
                out = ErrorType.INACTIVE;
                break;
            case "device limit reached":
                out = ErrorType.DEVICE_LIMIT_REACHED;
                break;
            case "pairing limit reached":
                out = ErrorType.PAIRING_LIMIT_REACHED;
                break;
            case "invalid token":
                out = ErrorType.INVALID_TOKEN;
                break;
            case "not linked":
                out = ErrorType.NOT_LINKED;
                break;
            case "over limit":
                out = ErrorType.OVER_LIMIT;
                break;
            case "deprecated":
                out = ErrorType.DEPRECATED;
                break;
            case "not allowed":
                out = ErrorType.NOT_ALLOWED;
                break;
            case "invalid item":
                out = ErrorType.INVALID_ITEM;
                break;
            default:
                out = ErrorType.UNKNOWN;
        }
        return out;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isSuccess() {
        // Only the JSON constructor sets SUCCESS, so this is true exactly for results built with a
        // body.
        return result.equals(Result.SUCCESS);
    }
}
