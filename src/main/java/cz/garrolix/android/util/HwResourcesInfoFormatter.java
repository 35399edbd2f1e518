/*
 * Formats debug readouts of memory and CPU usage as text. formatMemoryInfo picks either a one-line
 * summary in MiB with two decimals or a multi-line breakdown in raw KB for the dalvik, native and
 * other areas. formatCpuInfo prints app and total CPU percentages with the same shared two-decimal
 * DecimalFormat.
 */
package cz.garrolix.android.util;

import android.os.Debug;

import cz.garrolix.android.resourceinfo.CpuUsageInfo;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HwResourcesInfoFormatter {


    /**
     * "0.00" always prints at least one integer digit and exactly two fraction digits, so 12.5
     * gives "12.50" and 0.004 gives "0.00".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Converts the KB values from Debug.MemoryInfo to MiB, so 1536 gives 1.50 MiB.
     */
    private static final long KIBIBYTES_PER_MEBIBYTE = 1024;


    @Inject
    HwResourcesInfoFormatter() {}


    public String formatMemoryInfo(Debug.MemoryInfo memoryInfo, boolean detailed) {
        return detailed ? formatMemoryInfoDetailed(memoryInfo) : formatMemoryInfoShort(memoryInfo);
    }


    /**
     * The divisions cast to double, because integer division would truncate 1536 / 1024 to 1.
     * Example: private dirty 51200 and PSS 81920 give "Memory - private / total: 50.00 MiB / 80.00
     * MiB".
     */
    private String formatMemoryInfoShort(Debug.MemoryInfo memoryInfo) {
        int totalPrivateDirty = memoryInfo.getTotalPrivateDirty();
        int totalPss = memoryInfo.getTotalPss(); // has also shared part

        return "Memory - private / total: "
                + df.format(totalPrivateDirty / (double) KIBIBYTES_PER_MEBIBYTE) + " MiB / "
                + df.format(totalPss / (double) KIBIBYTES_PER_MEBIBYTE) + " MiB";
    }


    /**
     * Prints the unconverted KB values, reading per-area fields directly and totals through the
     * getters.
     */
    private String formatMemoryInfoDetailed(Debug.MemoryInfo memoryInfo) {
        return "Memory info (KB):"
                + "\ndalvik private: "
                + memoryInfo.dalvikPrivateDirty
                + ", dalvik shared: "
                + memoryInfo.dalvikSharedDirty
                + ", dalvik pss: "
                + memoryInfo.dalvikPss
                + "\nnative private: "
                + memoryInfo.nativePrivateDirty
                + ", native shared: "
                + memoryInfo.nativeSharedDirty
                + ", native pss: "
                + memoryInfo.nativePss
                + "\nother private: "
                + memoryInfo.otherPrivateDirty
                + ", other shared: "
                + memoryInfo.otherSharedDirty
                + ", other pss: "
                + memoryInfo.otherPss
                + "\ntotal private dirty memory (KB): "
                + memoryInfo.getTotalPrivateDirty()
                + ", total shared (KB): "
                + memoryInfo.getTotalSharedDirty()
                + ", total pss: "
                + memoryInfo.getTotalPss();
    }


    /**
     * Percentages are formatted as returned, with no scaling, so 3.14159 prints as "3.14 %".
     */
    public String formatCpuInfo(CpuUsageInfo cpuUsageInfo) {
        return "CPU - app / total: " + df.format(cpuUsageInfo.getAppCpuPercentage()) + " % / "
                + df.format(cpuUsageInfo.getTotalCpuPercentage()) + " %";
    }
}
