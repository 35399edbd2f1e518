// Stand-in for Crashlytics' CrashlyticsListener (com.crashlytics.sdk.android, not served): told when the previous run crashed.
package com.crashlytics.android.core;

public interface CrashlyticsListener {

    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
