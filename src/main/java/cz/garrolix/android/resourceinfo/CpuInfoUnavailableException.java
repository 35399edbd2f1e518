package cz.garrolix.android.resourceinfo;

/**
 * The CPU counters could not be read (the file is missing, not readable or not in the expected
 * form).
 */
public class CpuInfoUnavailableException extends Exception {

    public CpuInfoUnavailableException(String message) {
        super(message);
    }

    public CpuInfoUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
