package cz.garrolix.android.resourceinfo;

/**
 * CPU use over one interval, in percent: all processes, and this app alone.
 */
public class CpuUsageInfo {

    private final double mTotalCpuPercentage;
    private final double mAppCpuPercentage;

    public CpuUsageInfo(double totalCpuPercentage, double appCpuPercentage) {
        mTotalCpuPercentage = totalCpuPercentage;
        mAppCpuPercentage = appCpuPercentage;
    }

    public double getTotalCpuPercentage() {
        return mTotalCpuPercentage;
    }

    public double getAppCpuPercentage() {
        return mAppCpuPercentage;
    }
}
