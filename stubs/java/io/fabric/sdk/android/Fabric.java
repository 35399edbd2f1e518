// Stand-in for Fabric (io.fabric.sdk.android, not served): starts the kits it is given; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private Fabric() {
    }

    /** Each call starts its kits; a later kit replaces the earlier one as Crashlytics.getInstance(). */
    public static void with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            kit.start(context);
        }
    }
}
