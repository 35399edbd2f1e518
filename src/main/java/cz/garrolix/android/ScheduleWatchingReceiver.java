/*
 * Turns a scheduled-event broadcast into a notification that opens EntryActivity with the event's
 * sharing link when tapped. onReceive reads the event id and title from the intent extras and
 * builds the link and a PendingIntent. On API 26 and later it makes sure a channel exists. It then
 * posts the notification and passes the event id to NotificationUtils.eraseScheduledNotification.
 */
package cz.garrolix.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.util.NotificationUtils;

public class ScheduleWatchingReceiver extends BroadcastReceiver {

    /**
     * Extra keys the sender must fill: the event id used in the link, and the text shown as the
     * notification title.
     */
    public static final String NOTIFICATION_PROGRAM_ID = "PROGRAM_ID";
    public static final String NOTIFICATION_TITLE = "PROGRAM_TITLE";
    /**
     * Fixed id, so each new notification replaces the one still shown instead of stacking beside
     * it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Extender extender = new NotificationCompat.WearableExtender().setHintHideIcon(true);

        // Compute entry activity intent based on sharing link and event id
        String eventId = intent.getStringExtra(NOTIFICATION_PROGRAM_ID);
        Uri sharingLink = Uri.parse("http://" + context.getString(R.string.sharing_prefix) + "/share/event/" + eventId);
        Intent intentEntry = new Intent(Intent.ACTION_VIEW, sharingLink, context, EntryActivity.class);

        PendingIntent redirect = PendingIntent.getActivity(context, 0, intentEntry, 0);

        // Channels exist only from API 26; on older versions the empty id is passed, and the
        // compat builder does not use it there.
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                createNotificationChannel(context, "event_notification_service", ScheduleWatchingReceiver.class.getSimpleName()) : "";

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(intent.getStringExtra(NOTIFICATION_TITLE))
                .setContentText(context.getString(R.string.notification_starting))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(redirect)
                .setAutoCancel(true)
                .extend(extender)
                .build();

        // Auto-cancel removes the notification once it is tapped, and minimum priority keeps it
        // unobtrusive.
        notificationManager.notify(NOTIFICATION_ID, notification);
        NotificationUtils.eraseScheduledNotification(context, eventId);
    }

    @RequiresApi(26)
    private String createNotificationChannel(Context context, String channelId, String channelName) {
        // Registering a channel whose id already exists with the same values does nothing, so
        // repeating this on every broadcast keeps a single channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager service = context.getSystemService(NotificationManager.class);
        service.createNotificationChannel(channel);
        return channelId;
    }

}
