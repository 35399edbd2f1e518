// Stand-in for the Facebook SDK's FacebookRequestError: why a Graph request failed.
package com.facebook;

public class FacebookRequestError {
    private final FacebookException mException;

    FacebookRequestError(FacebookException exception) {
        mException = exception;
    }

    public FacebookException getException() {
        return mException;
    }

    public String getErrorMessage() {
        return mException.getMessage();
    }
}
