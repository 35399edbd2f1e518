package cz.garrolix.androidapi

/**
 * For creating requests to particular API
 */
class ApiRequestBuilderFactory(private val api: ApiNew) {

    /**
     * Provides ApiRequestBuilder with configured URL for particular API
     *
     * @param apiType represents API type (using URL of the selected server)
     */
    fun on(apiType: ApiType): ApiRequestBuilder {
        // baseUrl is expected to end with "/", so the request name follows the trailing slash
        // directly. RAW leaves the base empty.
        val url = when (apiType) {
            ApiType.API -> "${api.baseUrl}api/"
            ApiType.VOD_API -> "${api.baseUrl}vod-api/"
            ApiType.RAW -> ""
        }
        return ApiRequestBuilder(url)
    }

}
