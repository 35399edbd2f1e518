package cz.garrolix.android.resourceinfo;

import android.app.ActivityManager;
import android.os.Debug;
import android.os.Process;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Memory use of this app and the number of CPU cores, as the device reports them.
 */
public class HwInfo {

    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    private final ActivityManager mActivityManager;
    private final boolean mIsAtLeastApi17;

    public HwInfo(ActivityManager activityManager, boolean isAtLeastApi17) {
        mActivityManager = activityManager;
        mIsAtLeastApi17 = isAtLeastApi17;
    }

    /**
     * This process's memory, from the activity manager; where it gives none, from Debug.
     */
    public Debug.MemoryInfo getMemoryInfo() {
        Debug.MemoryInfo[] infos = mActivityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
        if (infos != null && infos.length > 0 && infos[0] != null) {
            return infos[0];
        }
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * From API 17 the runtime counts the cores; before, the cpuN entries of
     * /sys/devices/system/cpu are counted.
     */
    public int getCpuCoreCount() {
        if (mIsAtLeastApi17) {
            return Runtime.getRuntime().availableProcessors();
        }
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(file -> CPU_DIR.matcher(file.getName()).matches());
        return cpus == null || cpus.length == 0 ? 1 : cpus.length;
    }
}
