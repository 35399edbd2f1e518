/*
 * Samples device health (connection type, wifi level, memory, uptime, and optionally CPU usage and
 * temperature) into a DeviceStatus and, once started, sends one to DeviceReporter on a repeating
 * ScheduledTask. setReportInterval and setIncludeTemperature tune the behaviour; the interval only
 * takes effect on a later start, while the temperature flag is read on every sample.
 * stopDeviceStatusReporting cancels the task.
 */
package cz.garrolix.android.collector.util;

import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;

import cz.garrolix.android.collector.model.flowType.DeviceStatus;
import cz.garrolix.android.collector.reporter.DeviceReporter;
import cz.garrolix.android.resourceinfo.CpuInfoUnavailableException;
import cz.garrolix.android.resourceinfo.CpuUsageTracker;
import cz.garrolix.android.resourceinfo.TemperatureReader;
import cz.garrolix.android.utils.ScheduledTask;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceReportSensor {

    private final ConnectivityManager mConnectivityManager;
    private final WifiManager mWifiManager;
    private final ActivityManager mActivityManager;
    private final ScheduledTask mScheduledTask;
    private final CpuUsageTracker mCpuUsageTracker;
    private final TemperatureReader mTemperatureReader;
    private final DeviceReporter mDeviceReport;

    private long mReportInterval = DeviceReporter.REPORT_DELAY_MS;
    /**
     * Off by default, so temperature is read only after setIncludeTemperature(true).
     */
    private boolean mIncludeTemperature = false;

    @Inject
    public DeviceReportSensor(ConnectivityManager connectivityManager, WifiManager wifiManager, ActivityManager activityManager, ScheduledTask scheduledTask, CpuUsageTracker cpuUsageTracker,
            TemperatureReader temperatureReader, DeviceReporter deviceReport) {
        mConnectivityManager = connectivityManager;
        mWifiManager = wifiManager;
        mActivityManager = activityManager;
        mScheduledTask = scheduledTask;
        mCpuUsageTracker = cpuUsageTracker;
        mTemperatureReader = temperatureReader;
        mDeviceReport = deviceReport;
    }


    public void setReportInterval(long reportInterval) {
        mReportInterval = reportInterval;
    }

    public void setIncludeTemperature(boolean includeTemperature) {
        mIncludeTemperature = includeTemperature;
    }

    public void startDeviceStatusReporting() {
        // An initial delay of 0 sends the first status right away; mReportInterval is read here,
        // so changing it later needs a stop and restart. Each tick builds a fresh status.
        mScheduledTask.runDelayedRepeating(0, mReportInterval, () -> mDeviceReport.sendToCollector(getDeviceStatus()));
    }

    public void stopDeviceStatusReporting() {
        mScheduledTask.cancel();
    }

    public DeviceStatus getDeviceStatus() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memInfo);

        // The enum name is lower-cased, e.g. WIFI becomes "wifi" and NOINTERNET becomes
        // "nointernet".
        String connectionType = mDeviceReport.getConnectionType(mConnectivityManager.getActiveNetworkInfo()).toString().toLowerCase();
        float wifiSignal = getWifiLevel(mWifiManager.getConnectionInfo());
        long freeMemory = memInfo.availMem;
        long totalMemory = memInfo.totalMem;
        // uptimeMillis does not count deep sleep; e.g. 125000 ms becomes 125 by integer division.
        long uptime = SystemClock.uptimeMillis() / 1000; // seconds
        String cpuUsage = null;
        Float temperature = null;

        if (Build.VERSION.SDK_INT < 24) { // cpu usage is read only below Android 7.0
            try {
                cpuUsage = String.valueOf(mCpuUsageTracker.getCpuUsageInfo().getTotalCpuPercentage());
            } catch (CpuInfoUnavailableException e) {
                Timber.e("Cpu unavailable");
            }
        }

        // When disabled, temperature stays null in the report.
        if (mIncludeTemperature) {
            temperature = mTemperatureReader.getTemperature();
        }

        Timber.d(String.format("#device status connectionType %s wifiSignal %s totalMemory %d freeMemory %d cpuUsage %s temperature %s", connectionType, wifiSignal, totalMemory, freeMemory, cpuUsage, temperature));
        return new DeviceStatus(connectionType, wifiSignal, uptime, totalMemory, freeMemory, cpuUsage, null, temperature);
    }

    private static float getWifiLevel(WifiInfo wifiInfo) {
        // With NUMBER_OF_LEVEL at 100, the RSSI maps to an integer from 0 to 99, which is widened
        // to float.
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), DeviceReporter.NUMBER_OF_LEVEL);
    }
}
