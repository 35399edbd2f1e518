/*
 * Reports changes to two settings, screen orientation and H.265, to a collector. Each setting's
 * current value is turned into a string and compared with the last value stored in AppPreferences.
 * Only when they differ, or nothing is stored yet, is a Config event sent with the new value, old
 * value and source, after which the stored value is updated. checkPreferences checks both settings
 * with the lower-cased AUTO source, while sendChangePreference checks only the changed key with
 * the MANUAL source.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.collector.model.flowType.Config;
import cz.garrolix.android.collector.reporter.ConfigReporter;
import cz.garrolix.android.preferences.AppPreferences;

import javax.inject.Inject;

public class ConfigUtil {

    private ConfigReporter configReporter;
    private AppPreferences mAppPreferences;
    /**
     * These keys are both the event names sent to the collector and the keys that
     * sendChangePreference matches against.
     */
    private static final String ORIENTATION = "screen_orientation_preference";
    private static final String H265 = "h265_enabled";

    @Inject
    public ConfigUtil(ConfigReporter configReporter, AppPreferences mAppPreferences) {
        this.configReporter = configReporter;
        this.mAppPreferences = mAppPreferences;
    }

    /**
     * Calling this again with unchanged settings sends nothing, because both values then match
     * their stored last values.
     */
    public void checkPreferences() {
        String orientation = String.valueOf(mAppPreferences.getOrientation());
        String h265 = String.valueOf(mAppPreferences.isH265Enabled());
        String source = ConfigReporter.Source.AUTO.toString().toLowerCase();
        processOrientationConfig(orientation, source);
        processH265Config(h265, source);
    }


    /**
     * Keys other than the two constants are ignored. A null key throws NullPointerException from
     * key.equals.
     */
    public void sendChangePreference (String key){
        String source = ConfigReporter.Source.MANUAL.toString().toLowerCase();
        String orientation = String.valueOf(mAppPreferences.getOrientation());
        String h265 = String.valueOf(mAppPreferences.isH265Enabled());
        if (key.equals(ORIENTATION)) {
            processOrientationConfig(orientation, source);
        }
        if (key.equals(H265)) {
            processH265Config(h265, source);
        }
    }

    private void sendConfig(String name, String value, String oldValue, String source) {
        Config config = new Config(name, value, oldValue, source);
        configReporter.sendToCollector(config);
    }

    private void processOrientationConfig(String orientation, String source) {
        String lastOrientation = mAppPreferences.getLastOrientation();
        // The event is sent before the new value is stored, so it carries the previous value as
        // oldValue. On the first run the stored value is null, so the event has oldValue null.
        if ((lastOrientation == null) || !lastOrientation.equals(orientation)) {
            sendConfig(ORIENTATION, orientation, lastOrientation, source);
            mAppPreferences.setLastOrientation(orientation);
        }
    }
    private void processH265Config(String h265, String source) {
        String lastH265 = mAppPreferences.getLastH265();
        // Example: stored "false" and current "true" sends Config("h265_enabled", "true", "false",
        // source) and then stores "true".
        if (lastH265 == null || !lastH265.equals(h265)) {
            sendConfig(H265, h265, lastH265, source);
            mAppPreferences.setLastH265(h265);
        }
    }
}
