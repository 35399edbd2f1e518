// Stand-in for the Cast SDK's NotificationOptions (play-services-cast-framework; no cast device here): the activity a media notification would open; the stand-in shows no notification.
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {

    private final String mTargetActivityClassName;

    private NotificationOptions(String targetActivityClassName) {
        mTargetActivityClassName = targetActivityClassName;
    }

    public static class Builder {
        private String mTargetActivityClassName;

        public Builder setTargetActivityClassName(String className) {
            mTargetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(mTargetActivityClassName);
        }
    }
}
