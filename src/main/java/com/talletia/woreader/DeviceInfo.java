/*
 * Process-wide holder of two device identifiers. init, with any Context, fills them; each call
 * overwrites both, and the getters only return the stored fields, so they give values only once
 * init has run.
 */
package com.talletia.woreader;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and SIM ids that the account and fee requests put into their urls. init reads them once
 * from the device; until then both are null. The device id is the phone's IMEI, or the
 * Settings.Secure ANDROID_ID where the phone gives none (no telephony, or reading it is not
 * allowed); the SIM id is the SIM serial number, null without a SIM or without permission.
 */
public class DeviceInfo {
    /**
     * Created eagerly, so getInstance never returns null, even before init.
     */
    private static DeviceInfo instance = new DeviceInfo();

    private String deviceId;
    private String simId;

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static void init(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        String simId = null;
        if (null != tm) {
            try {
                deviceId = tm.getDeviceId();
                // Both reads share one try: if reading the device id throws, the SIM id is never
                // read and stays null.
                simId = tm.getSimSerialNumber();
            } catch (SecurityException e) {
                // READ_PHONE_STATE not granted, or the ids are withheld from apps
            }
        }
        if (null == deviceId) {
            // Fallback for the device id only; simId has none, and if ANDROID_ID is also null,
            // deviceId stays null.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Written into the shared instance, so a reference taken earlier through getInstance sees
        // the new values too.
        instance.deviceId = deviceId;
        instance.simId = simId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSimId() {
        return simId;
    }
}
