package cz.garrolix.android.mobile.core.util;

import cz.garrolix.androidapi.ApiCalls;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class WebServiceUrlUtil {

	private static final String SESSIONID_PARAM = "PHPSESSID";
	private static final String SEARCHED_STR = "://";
	private final String mBaseUrl;
	private final ApiCalls mApi;

	@Inject
	public WebServiceUrlUtil(@Named("prefsApiUrl") String apiUrl,
			ApiCalls api) {
		this.mBaseUrl = apiUrl;
		this.mApi = api;
	}

	/**
	 * Returns a string that can be appended to a web service URL to make the request authenticated.
	 */
	private String getSessionIdParam() {
		// The token is read on every call, so each URL carries the current session. A null token
		// becomes the text "null".
		String token = mApi.getAuthToken();
		return SESSIONID_PARAM + "=" + token;
	}

	public String getVodEntryUrl(int vodId) {
		// mBaseUrl must end with "/". A base ".../api/" and id 42 give
		// ".../api/vod/detail/42?PHPSESSID=<token>".
		return mBaseUrl
				+ "vod/detail/" + Integer.toString(vodId)
				+ "?" + getSessionIdParam();
	}

	/**
	 * provide base domain of API for Display purposes
	 * @return the base URL without the scheme and the last character
	 */
	public String getBaseUrlForDisplay() {
		int startPos = this.mBaseUrl
				.indexOf(SEARCHED_STR);
		return this.mBaseUrl.substring(startPos+SEARCHED_STR.length(), mBaseUrl.length() - 1);    // get Domain for Display
	}


}
