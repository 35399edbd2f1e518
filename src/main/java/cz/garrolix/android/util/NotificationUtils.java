/*
 * Schedules exact wake-up alarms that broadcast to ScheduleWatchingReceiver when a program starts,
 * and cancels them. It also keeps the event IDs of programs with a pending alarm as a string set
 * in the default shared preferences, so callers can ask whether a program already has one.
 * createScheduledNotification records the ID and then sets the alarm. cancelScheduledAlarm cancels
 * the alarm and then drops the ID through eraseScheduledNotification. Both build their
 * PendingIntent with preparePendingIntent, so cancelling only finds the alarm when the same intent
 * and request code are produced again.
 */
package cz.garrolix.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import cz.garrolix.android.ScheduleWatchingReceiver;
import cz.garrolix.android.mobile.core.containers.ServerDataContainer;
import cz.garrolix.androidapi.model.Program;

import java.util.HashSet;
import java.util.Set;

/**
 * Helper class for scheduling notifications
 */

public class NotificationUtils {
    /**
     * Preference key of the event ID set, shared by the add, erase and lookup paths.
     */
    private static final String SCHEDULED_NOTIFICATIONS = "SCHEDULED_NOTIFICATIONS";

    public static void createScheduledNotification(Context context, Program program) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // the set returned by SharedPreferences must not be modified, work on a copy
        Set<String> scheduledNotifications = new HashSet<>(preferences.getStringSet(SCHEDULED_NOTIFICATIONS, new HashSet<>()));
        // The set ignores duplicates, so scheduling the same program twice keeps one entry.
        scheduledNotifications.add(program.getEventId());
        preferences.edit().putStringSet(SCHEDULED_NOTIFICATIONS, scheduledNotifications).apply();
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Before API 19, set() fires at the given time; from 19 on, set() may be deferred, so
        // setExact is used there.
        if (android.os.Build.VERSION.SDK_INT < 19) {
            // The start time is in server time, so only its offset from the server's "now" is
            // added to the device clock. For example, a start at 10:30:00 with a server now of
            // 10:00:00 gives 1,800,000 ms, and the alarm fires 30 minutes from the local current
            // time whatever the device clock says. A start already past gives a trigger in the
            // past, which AlarmManager fires at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, 
                    System.currentTimeMillis() + (program.getStartTime().getMillis() - ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMillis()), 
                    preparePendingIntent(context, program));
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, 
                    System.currentTimeMillis() + (program.getStartTime().getMillis() - ServerDataContainer.INSTANCE.getTimeInfo().getNow().getMillis()), 
                    preparePendingIntent(context, program));
        }
    }

    public static void cancelScheduledAlarm(Context context, Program program) {
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // AlarmManager matches by request code and intent, not by extras, so this cancels the
        // alarm only if the program yields the same hashCode as when it was scheduled.
        alarmManager.cancel(preparePendingIntent(context, program));
        eraseScheduledNotification(context, program.getEventId());
    }

    public static void eraseScheduledNotification(Context context, String eventId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // the set returned by SharedPreferences must not be modified, work on a copy
        Set<String> scheduledNotifications = new HashSet<>(preferences.getStringSet(SCHEDULED_NOTIFICATIONS, new HashSet<>()));
        // Removing an ID that is absent changes nothing, but the set is still written back.
        scheduledNotifications.remove(eventId);
        preferences.edit().putStringSet(SCHEDULED_NOTIFICATIONS, scheduledNotifications).apply();
    }

    public static boolean isNotificationScheduled(Context context, Program program) {
        // The stored set is only read here, so no copy is made.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getStringSet(SCHEDULED_NOTIFICATIONS, new HashSet<>()).contains(program.getEventId());
    }

    private static PendingIntent preparePendingIntent(Context context, Program program) {
        // The request code keeps the PendingIntents of different programs apart.
        // FLAG_UPDATE_CURRENT replaces the extras of a matching one that already exists.
        int hashcode = program.hashCode();
        Intent intent = new Intent(context, ScheduleWatchingReceiver.class);
        intent.putExtra("PROGRAM_TITLE", program.getTitle());
        intent.putExtra("PROGRAM_ID", program.getEventId());
        return PendingIntent.getBroadcast(context.getApplicationContext(), hashcode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
