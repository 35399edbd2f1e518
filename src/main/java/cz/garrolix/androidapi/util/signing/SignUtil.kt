/*
 * Signs a DataToSign and turns its parameters plus the resulting hash into one parameter string.
 */
package cz.garrolix.androidapi.util.signing

import cz.garrolix.androidapi.util.ParamStrBuilder

class SignUtil(private val paramStrBuilder: ParamStrBuilder) {

    fun createSignedParameterStr(dataToSign: DataToSign, signFunction: (stringToSign: String) -> String): String {
        val hash = signFunction(dataToSign.stringToSign)
        val params = dataToSign.paramMap.toMutableMap().apply {
            // Added to a copy, so paramMap itself stays unchanged.
            this["hash"] = hash
        }
        return paramStrBuilder.createParamStr(params)
    }
}
