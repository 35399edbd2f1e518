/*
 * Reports the app's package name, the current process id, and the current process name read from
 * the Linux proc file system.
 */
package cz.garrolix.android.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AppInfo {

    private final Context mContext;

    @Inject
    AppInfo(Context context) {
        mContext = context;
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public int getPid() {
        return android.os.Process.myPid();
    }

    /**
     * Reads /proc/<pid>/cmdline one char at a time until the first zero byte or the end of the
     * file, and ISO-8859-1 maps every byte to one char; for a cmdline of a:b followed by a zero
     * byte, the result is a:b.
     */
    public String getProcessName() {
        BufferedReader cmdlineReader = null;
        try {
            try {
                cmdlineReader = new BufferedReader(new InputStreamReader(
                        new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                int c;
                StringBuilder processName = new StringBuilder();
                while ((c = cmdlineReader.read()) > 0) {
                    processName.append((char) c);
                }
                return processName.toString();
            } catch (IOException e) {
                // Read errors surface as unchecked exceptions, while a failed close in the finally
                // block is only logged.
                throw new RuntimeException(e);
            }
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    Timber.e(e, "Error closing reader");
                }
            }
        }
    }

}
