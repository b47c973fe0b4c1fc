package com.lornera.kitchenscale.scale;

import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.DeviceModel;

import org.robolectric.RuntimeEnvironment;

/** The logged-in user's scale, bound through the app's DeviceModel and stored as DeviceDmsActivity does. */
final class Scales {
    static DeviceModel model() {
        return new DeviceModel(((MyApplication) RuntimeEnvironment.getApplication()).getDaggerAppComponent().getApiService());
    }

    static void bind(String deviceId) {
        model().bindDevice(deviceId).blockingFirst();
        Utility.setDeviceId(deviceId);
        Utility.setGroupDev(deviceId);
    }
}
