// Stand-in for the Cast SDK's MediaLoadOptions (play-services-cast; no cast device here): whether the stand-in cast device starts playing once the media is loaded.
package com.google.android.gms.cast;

public class MediaLoadOptions {

    private final boolean mAutoplay;

    private MediaLoadOptions(boolean autoplay) {
        mAutoplay = autoplay;
    }

    public boolean getAutoplay() {
        return mAutoplay;
    }

    @Override
    public String toString() {
        return "MediaLoadOptions{autoplay=" + mAutoplay + "}";
    }

    public static class Builder {
        private boolean mAutoplay = true;

        public Builder setAutoplay(boolean autoplay) {
            mAutoplay = autoplay;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(mAutoplay);
        }
    }
}
