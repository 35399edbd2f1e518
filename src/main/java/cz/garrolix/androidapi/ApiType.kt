package cz.garrolix.androidapi

/**
 * Represents particular API
 */
enum class ApiType {
    /**
     * The base is empty, so request() must be given the complete URL.
     */
    RAW, // without adding URL
    API,
    VOD_API
}
