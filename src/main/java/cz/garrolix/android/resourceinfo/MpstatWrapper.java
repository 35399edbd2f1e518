/*
 * Runs mpstat through CommandRunner and reduces its report to one total CPU percentage. A failure
 * to run the command or to parse its output becomes CpuInfoUnavailableException.
 */
package cz.garrolix.android.resourceinfo;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Total CPU use as the device's mpstat reports it, for where /proc/stat cannot be read.
 */
public class MpstatWrapper {

    private final CommandRunner mCommandRunner;

    @Inject
    public MpstatWrapper(CommandRunner commandRunner) {
        mCommandRunner = commandRunner;
    }

    /**
     * 100 minus the "%idle" column of the "all" row of one mpstat report.
     */
    public double getTotalCpuPercentage() throws CpuInfoUnavailableException {
        List<String> lines;
        try {
            lines = mCommandRunner.run("mpstat");
        } catch (IOException e) {
            throw new CpuInfoUnavailableException("Cannot run mpstat", e);
        }
        // Stays -1 until a header containing %idle is seen. The header's index then says where the
        // later "all" row is read.
        int idleColumn = -1;
        for (String line : lines) {
            String[] columns = line.trim().split("\\s+");
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals("%idle")) {
                    idleColumn = i;
                } else if (columns[i].equals("all") && idleColumn >= 0 && idleColumn < columns.length) {
                    try {
                        // Replacing the comma accepts a decimal comma. For example, "93,50"
                        // becomes 93.5, giving 6.5.
                        return 100.0 - Double.parseDouble(columns[idleColumn].replace(',', '.'));
                    } catch (NumberFormatException e) {
                        throw new CpuInfoUnavailableException("Unexpected mpstat line: " + line, e);
                    }
                }
            }
        }
        // Reached when no "all" row follows a %idle header, including when there is no output at
        // all.
        throw new CpuInfoUnavailableException("No CPU row in mpstat output");
    }
}
