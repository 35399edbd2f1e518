package cz.garrolix.android.resourceinfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the device temperature from the kernel's thermal zones.
 */
@Singleton
public class TemperatureReader {

    private final File mThermalDir;

    @Inject
    public TemperatureReader() {
        this(new File("/sys/class/thermal"));
    }

    TemperatureReader(File thermalDir) {
        mThermalDir = thermalDir;
    }

    /**
     * Degrees Celsius of the first thermal zone that can be read, or null when none can. Zones
     * report millidegrees (45000 is 45.0 °C); a few devices report whole degrees.
     */
    public Float getTemperature() {
        for (int zone = 0; ; zone++) {
            File zoneDir = new File(mThermalDir, "thermal_zone" + zone);
            if (!zoneDir.isDirectory()) {
                return null;
            }
            Float temperature = readZone(new File(zoneDir, "temp"));
            if (temperature != null) {
                return temperature;
            }
        }
    }

    private static Float readZone(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            float value = Float.parseFloat(line.trim());
            return Math.abs(value) >= 1000 ? value / 1000f : value;
        } catch (IOException | SecurityException | NumberFormatException e) {
            return null;
        }
    }
}
