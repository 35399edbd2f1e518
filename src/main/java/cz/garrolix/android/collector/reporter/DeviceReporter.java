/*
 * Wraps DeviceStatus snapshots in "deviceStatus" flows for CollectorApi and maps Android
 * NetworkInfo to a coarse Connection value; its constants set the wifi signal scale and the
 * default reporting period used by DeviceReportSensor.
 */
package cz.garrolix.android.collector.reporter;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.flowType.DeviceStatus;

import javax.inject.Inject;

public class DeviceReporter {

    public enum Connection {
        ETHERNET,
        WIFI,
        MOBILE,
        NOINTERNET
    }

    /**
     * Number of wifi signal levels passed to calculateSignalLevel, so readings run from 0 to 99.
     */
    public static final int NUMBER_OF_LEVEL = 100;

    /**
     * 60 * 1000 ms is one minute.
     */
    public static final long REPORT_DELAY_MS = 60 * 1000;

    private CollectorApi mCollectorApi;

    @Inject
    public DeviceReporter(CollectorApi collectorApi) {
        this.mCollectorApi = collectorApi;
    }

    public void sendToCollector(DeviceStatus deviceStatus) {
        final Flow flow = new Flow("deviceStatus", deviceStatus);
        mCollectorApi.processMessage(flow);
    }

    public Connection getConnectionType(NetworkInfo networkInfo) {
        if(networkInfo == null){
            return Connection.NOINTERNET;
        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return Connection.MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return Connection.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return Connection.ETHERNET;
            // Any other network type, such as Bluetooth or VPN, is also reported as NOINTERNET.
            default:
                return Connection.NOINTERNET;
        }
    }
}
