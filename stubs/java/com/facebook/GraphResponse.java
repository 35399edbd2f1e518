// Stand-in for the Facebook SDK's GraphResponse.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject mJsonObject;
    private final FacebookRequestError mError;

    GraphResponse(JSONObject jsonObject, FacebookException error) {
        mJsonObject = jsonObject;
        mError = error != null ? new FacebookRequestError(error) : null;
    }

    public JSONObject getJSONObject() {
        return mJsonObject;
    }

    /** The request's failure, or null. */
    public FacebookRequestError getError() {
        return mError;
    }
}
