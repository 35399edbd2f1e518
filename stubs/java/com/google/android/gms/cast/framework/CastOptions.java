// Stand-in for the Cast SDK's CastOptions (play-services-cast-framework; no cast device here): the receiver application the stand-in cast device's route is published for.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {

    private final String mReceiverApplicationId;
    /**
     * These options are kept but never exposed; the Cast SDK's getCastMediaOptions getter is
     * absent here.
     */
    private final CastMediaOptions mCastMediaOptions;

    private CastOptions(String receiverApplicationId, CastMediaOptions castMediaOptions) {
        mReceiverApplicationId = receiverApplicationId;
        mCastMediaOptions = castMediaOptions;
    }

    public String getReceiverApplicationId() {
        return mReceiverApplicationId;
    }

    public static class Builder {
        private String mReceiverApplicationId;
        private CastMediaOptions mCastMediaOptions;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            mReceiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            mCastMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(mReceiverApplicationId, mCastMediaOptions);
        }
    }
}
