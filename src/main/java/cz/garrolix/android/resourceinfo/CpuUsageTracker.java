/*
 * Turns cumulative CPU counters from CpuUsageReader into percentages over the interval since the
 * previous call. The three fields keep the last readings, so each call both measures and resets
 * the baseline. On the first call the baseline is 0, so both percentages come back as 0.0.
 */
package cz.garrolix.android.resourceinfo;

import javax.inject.Inject;

public class CpuUsageTracker {

    private long mTotalBefore = 0;
    private long mWorkBefore = 0;
    private long mAppWorkBefore = 0;

    private final CpuUsageReader mCpuUsageReader;

    @Inject
    public CpuUsageTracker(CpuUsageReader cpuUsageReader) {
        mCpuUsageReader = cpuUsageReader;
    }

    public CpuUsageInfo getCpuUsageInfo() throws CpuInfoUnavailableException {
        CpuUsageReader.CpuWorkInfo cpuInfo = mCpuUsageReader.getCpuInfo();
        // Uses this process's PID, so the app figure covers only the current process.
        int pid = android.os.Process.myPid();
        long appWork = mCpuUsageReader.getAppWork(pid);

        Double currentCpuUsage = 0.0;
        Double currentAppCpuUsage = 0.0;
        long total = cpuInfo.getTotal();
        long work = cpuInfo.getWork();

        if (mTotalBefore != 0) {
            // Example: total goes from 1000 to 1400 and work from 300 to 500, giving 200*100/400 =
            // 50.0. App work going from 50 to 90 gives 10.0. If total has not changed, the double
            // division yields NaN or Infinity.
            currentCpuUsage = ((double) ((work - mWorkBefore) * 100)) / (double) (total - mTotalBefore);
            currentAppCpuUsage = ((double) ((appWork - mAppWorkBefore) * 100)) / (double) (total - mTotalBefore);
        }

        mTotalBefore = total;
        mWorkBefore = work;
        mAppWorkBefore = appWork;
        return new CpuUsageInfo(currentCpuUsage, currentAppCpuUsage);
    }

}
