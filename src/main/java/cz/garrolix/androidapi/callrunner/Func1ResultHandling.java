/*
 * Template for mappers: a failed call result is wrapped without a payload, while a successful one
 * is parsed by callResultHandling and wrapped with the parsed value.
 */
package cz.garrolix.androidapi.callrunner;

@Deprecated
abstract class Func1ResultHandling<T>
        extends Func1Rethrow<ResultStatusCallResult, ApiCallResult<T>> {

    @Override
    ApiCallResult<T> callRethrow(ResultStatusCallResult callResult) throws Exception {
        if (!callResult.isSuccess()) {
            return new ApiCallResult<>(callResult);
        }

        T result = callResultHandling(callResult);

        return new ApiCallResult<>(callResult, result);
    }

    abstract T callResultHandling(ResultStatusCallResult callResult) throws Exception;

}
