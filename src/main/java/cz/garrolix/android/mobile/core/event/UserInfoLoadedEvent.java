/*
 * Immutable wrapper around one UserInfo reference, which getUserInfo() returns exactly as it was
 * passed in.
 */
package cz.garrolix.android.mobile.core.event;

import cz.garrolix.androidapi.model.UserInfo;

public class UserInfoLoadedEvent {
    private final UserInfo mUserInfo;

    public UserInfoLoadedEvent(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
