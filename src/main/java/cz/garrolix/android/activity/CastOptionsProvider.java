/*
 * Supplies the Cast framework's configuration: the receiver application id, plus media
 * notifications that open MainActivity when tapped.
 */
package cz.garrolix.android.activity;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {

        // Tapping the Cast media notification starts MainActivity.
        NotificationOptions notificationOptions =
                new NotificationOptions.Builder()
                        .setTargetActivityClassName(MainActivity.class.getName())
                        .build();

        CastMediaOptions mediaOptions =
                new CastMediaOptions.Builder()
                        .setNotificationOptions(notificationOptions)
                        .build();

        // Combines the receiver application id with the media options built above.
        return new CastOptions.Builder()
                .setReceiverApplicationId("CAST_APP_ID")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * Adds no session providers beyond the framework's default Cast ones.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
