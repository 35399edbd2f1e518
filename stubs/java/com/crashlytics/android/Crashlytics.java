// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served): the kit Fabric.with starts; its core keeps the log and notices crashes.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static volatile Crashlytics sInstance;

    public final CrashlyticsCore core;

    public Crashlytics() {
        this(new CrashlyticsCore.Builder().build());
    }

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /** The kit Fabric started last; null before Fabric.with. */
    public static Crashlytics getInstance() {
        return sInstance;
    }

    /** Called by Fabric.with. */
    public void start(Context context) {
        core.start(context);
        sInstance = this;
    }

    public static class Builder {
        private CrashlyticsCore mCore;

        public Builder core(CrashlyticsCore core) {
            mCore = core;
            return this;
        }

        public Crashlytics build() {
            return mCore != null ? new Crashlytics(mCore) : new Crashlytics();
        }
    }
}
