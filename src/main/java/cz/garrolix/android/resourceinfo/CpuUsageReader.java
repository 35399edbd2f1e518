package cz.garrolix.android.resourceinfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the kernel's CPU time counters (in clock ticks since boot): the whole CPU from /proc/stat,
 * one process from /proc/[pid]/stat. Android 8 and newer keep /proc/stat from apps, which then
 * get CpuInfoUnavailableException.
 */
@Singleton
public class CpuUsageReader {

    private final File mProcDir;

    @Inject
    public CpuUsageReader() {
        this(new File("/proc"));
    }

    CpuUsageReader(File procDir) {
        mProcDir = procDir;
    }

    /**
     * Ticks of the first line of /proc/stat ("cpu user nice system idle iowait irq softirq steal
     * ..."): total is their sum, work leaves out idle and iowait.
     */
    public CpuWorkInfo getCpuInfo() throws CpuInfoUnavailableException {
        String line = readFirstLine(new File(mProcDir, "stat"));
        String[] fields = line.trim().split("\\s+");
        if (fields.length < 5 || !fields[0].equals("cpu")) {
            throw new CpuInfoUnavailableException("Unexpected /proc/stat line: " + line);
        }
        long total = 0;
        long idle = 0;
        // guest and guest_nice (fields 9 and 10) are already counted in user and nice.
        int count = Math.min(fields.length, 9);
        for (int i = 1; i < count; i++) {
            long value = parse(fields[i]);
            total += value;
            if (i == 4 || i == 5) {
                idle += value;
            }
        }
        return new CpuWorkInfo(total, total - idle);
    }

    /**
     * Ticks the process has run, in user and kernel mode (utime + stime of /proc/[pid]/stat).
     */
    public long getAppWork(int pid) throws CpuInfoUnavailableException {
        String line = readFirstLine(new File(new File(mProcDir, String.valueOf(pid)), "stat"));
        // The command name (field 2) is in parentheses and may hold spaces: count from after it.
        int end = line.lastIndexOf(')');
        String[] fields = line.substring(end + 1).trim().split("\\s+");
        // fields[0] is the state (field 3), so utime (14) and stime (15) are at 11 and 12.
        if (end < 0 || fields.length < 13) {
            throw new CpuInfoUnavailableException("Unexpected stat line of process " + pid + ": " + line);
        }
        return parse(fields[11]) + parse(fields[12]);
    }

    private static String readFirstLine(File file) throws CpuInfoUnavailableException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            if (line == null) {
                throw new CpuInfoUnavailableException(file + " is empty");
            }
            return line;
        } catch (IOException | SecurityException e) {
            throw new CpuInfoUnavailableException("Cannot read " + file, e);
        }
    }

    private static long parse(String value) throws CpuInfoUnavailableException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new CpuInfoUnavailableException("Not a number: " + value, e);
        }
    }

    public static class CpuWorkInfo {
        private final long mTotal;
        private final long mWork;

        public CpuWorkInfo(long total, long work) {
            mTotal = total;
            mWork = work;
        }

        public long getTotal() {
            return mTotal;
        }

        public long getWork() {
            return mWork;
        }
    }
}
