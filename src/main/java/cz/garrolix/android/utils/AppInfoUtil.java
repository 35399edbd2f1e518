/*
 * Reports facts about the running app: whether it has been updated since install, its package
 * name, its process id, and its process name as read from the kernel's /proc cmdline file. Package
 * info is looked up through the injected PackageManager under the injected package name.
 * getPackageName, by contrast, asks the Context directly.
 */
package cz.garrolix.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AppInfoUtil {

    private final Context mContext;
    private final PackageManager mPackageManager;
    private final String mPackageName;


    @Inject
    public AppInfoUtil(Context context, PackageManager packageManager, @Named("packageName") String packageName) {
        mContext = context;
        mPackageManager = packageManager;
        mPackageName = packageName;
    }

    public Boolean isFirstVersion() {
        try {
            // Equal install and last-update timestamps mean the app was installed and never
            // updated. The two getPackageInfo calls are separate lookups of the same package.
            return mPackageManager.getPackageInfo(mPackageName, 0).firstInstallTime == mPackageManager.getPackageInfo(mPackageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package lookup fails, so callers get true, false or null, and
        // unboxing this null into a boolean throws.
        return null;
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }


    public int getPid() {
        return android.os.Process.myPid();
    }

    public String getProcessName() {

        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"),
                    "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // the process name in cmdline ends at the first NUL byte
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }



            return processName.toString();

        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        } finally {
            // Close runs on success and on failure, and an error while closing is ignored.
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
