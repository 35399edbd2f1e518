// Stand-in for the Cast SDK's CastMediaOptions (play-services-cast-framework; no cast device here): holds the notification options.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {

    private final NotificationOptions mNotificationOptions;

    private CastMediaOptions(NotificationOptions notificationOptions) {
        mNotificationOptions = notificationOptions;
    }

    public static class Builder {
        private NotificationOptions mNotificationOptions;

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            mNotificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(mNotificationOptions);
        }
    }
}
