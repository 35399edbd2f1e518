/*
 * Reports which device playback currently targets: CHROMECAST while the shared CastingStatus says
 * casting, otherwise MAIN. The status is read on each call, so the result follows cast state
 * changes.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.mobile.core.containers.CastingStatus;
import cz.garrolix.android.mobile.core.util.DeviceType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceTypeUtil {


    @Inject
    public DeviceTypeUtil() {}


    public DeviceType getActiveDeviceType() {
        return CastingStatus.INSTANCE.isCasting() ? DeviceType.CHROMECAST : DeviceType.MAIN;
    }
}
