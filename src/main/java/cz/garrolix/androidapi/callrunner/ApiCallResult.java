/*
 * Pairs a ResultStatusCallResult with an optional parsed payload of type T, taking success from
 * the wrapped call result.
 */
package cz.garrolix.androidapi.callrunner;

import cz.garrolix.androidapi.util.MiscUtils;

@Deprecated
public class ApiCallResult<T> {

    private final ResultStatusCallResult mCallResult;
    private final T mResult;

    ApiCallResult(ResultStatusCallResult callResult, T result) {
        mCallResult = MiscUtils.checkNotNull(callResult);
        mResult = result;
    }

    /**
     * Used for failed calls and stubs, so getResult returns null.
     */
    ApiCallResult(ResultStatusCallResult callResult) {
        mCallResult = MiscUtils.checkNotNull(callResult);
        mResult = null;
    }

    /**
     * Wraps a successful result holding an empty JSON object and no payload.
     */
    public static ApiCallResult<?> createSuccessfulStub() {
        return new ApiCallResult<>(ResultStatusCallResult.createSuccessfulStub());
    }

    public T getResult() {
        return mResult;
    }

    public ResultStatusCallResult getCallResult() {
        return mCallResult;
    }

    public boolean isSuccess() {
        return mCallResult.isSuccess();
    }

}
