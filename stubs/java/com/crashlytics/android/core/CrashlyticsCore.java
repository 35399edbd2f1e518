// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.sdk.android, not served): keeps the last log lines, writes them with the stack trace to a marker file when the main thread crashes, and on the next start tells its listener.
package com.crashlytics.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * No crash report leaves the device: a crash is kept in {@code files/crashlytics/crash-marker.txt}
 * (the last logged lines and the stack trace). The next run moves it to {@code previous-crash.txt}
 * and tells the listener of every core started in that run.
 */
public class CrashlyticsCore {

    private static final int MAX_LINES = 64;
    private static final String DIR = "crashlytics";
    private static final String MARKER = "crash-marker.txt";
    private static final String PREVIOUS = "previous-crash.txt";

    /** The run is the application context the marker was last read for. */
    private static Context sRunContext;
    private static boolean sPreviousRunCrashed;

    private final CrashlyticsListener mListener;
    private final Deque<String> mLines = new ArrayDeque<>();
    private File mMarker;

    CrashlyticsCore(CrashlyticsListener listener) {
        mListener = listener;
    }

    public void log(int priority, String tag, String msg) {
        addLine(priorityLetter(priority) + "/" + tag + ": " + msg);
    }

    /** A caught (non-fatal) exception is kept among the log lines. */
    public void logException(Throwable throwable) {
        addLine("non-fatal: " + Log.getStackTraceString(throwable));
    }

    /**
     * Called by Crashlytics when Fabric starts it: reads whether the previous run crashed, watches
     * the calling (main) thread for crashes and tells the listener on that thread's looper.
     */
    public void start(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(app.getFilesDir(), DIR);
        mMarker = new File(dir, MARKER);
        boolean crashed = previousRunCrashed(app, dir);

        Thread thread = Thread.currentThread();
        thread.setUncaughtExceptionHandler((t, e) -> {
            writeMarker(e);
            // The app's own default handler (and the platform's behind it) still runs.
            Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
            if (next != null) {
                next.uncaughtException(t, e);
            }
        });

        if (crashed && mListener != null) {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            new Handler(looper).post(mListener::crashlyticsDidDetectCrashDuringPreviousExecution);
        }
    }

    private static synchronized boolean previousRunCrashed(Context app, File dir) {
        if (sRunContext != app) {
            sRunContext = app;
            File marker = new File(dir, MARKER);
            sPreviousRunCrashed = marker.exists();
            if (sPreviousRunCrashed) {
                File previous = new File(dir, PREVIOUS);
                previous.delete();
                if (!marker.renameTo(previous)) {
                    marker.delete();
                }
            }
        }
        return sPreviousRunCrashed;
    }

    private synchronized void addLine(String line) {
        if (mLines.size() == MAX_LINES) {
            mLines.removeFirst();
        }
        mLines.addLast(line);
    }

    private synchronized void writeMarker(Throwable e) {
        if (mMarker == null) {
            return;
        }
        mMarker.getParentFile().mkdirs();
        try (Writer w = new FileWriter(mMarker)) {
            for (String line : mLines) {
                w.write(line);
                w.write('\n');
            }
            w.write("fatal: ");
            w.write(Log.getStackTraceString(e));
        } catch (IOException ignored) {
            // Nothing more can be done while the process is going down.
        }
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            case Log.ASSERT: return "A";
            default: return String.valueOf(priority);
        }
    }

    public static class Builder {
        private CrashlyticsListener mListener;

        public Builder listener(CrashlyticsListener listener) {
            mListener = listener;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(mListener);
        }
    }
}
