/*
 * Snapshot of build properties plus the current IP, MAC, network and app version, held as public
 * final fields and serialised through BaseData. Every field is read once when build creates the
 * instance, so a later network change needs a new instance.
 */
package com.vallenix.android.common.data;

import android.os.Build;

import java.util.Date;

import unnamed.NetworkUtils;

public class PhoneInfo extends BaseData {

    /**
     * The only way to obtain an instance, since the constructor is private.
     */
    public static PhoneInfo build() {
        return new PhoneInfo();
    }

    private PhoneInfo() {
    }

    public final String BOARD = Build.BOARD;

    public final String BOOTLOADER = Build.BOOTLOADER;

    public final String BRAND = Build.BRAND;

    public final String CPU_ABI = Build.CPU_ABI;

    public final String CPU_ABI2 = Build.CPU_ABI2;

    public final String DEVICE = Build.DEVICE;

    public final String DISPLAY = Build.DISPLAY;

    public final String FINGERPRINT = Build.FINGERPRINT;

    public final String HARDWARE = Build.HARDWARE;

    public final String HOST = Build.HOST;

    public final String ID = Build.ID;

    public final String IP = NetworkUtils.getIp();

    public final String MAC = NetworkUtils.getMac();

    public final String MANUFACTURER = Build.MANUFACTURER;

    public final String MODEL = Build.MODEL;

    public final String NETWORK = NetworkUtils.getNetwork();

    public final String PRODUCT = Build.PRODUCT;

    public final String RADIO = Build.RADIO;

    /**
     * The OS version number is stored as its decimal string, e.g. 19 becomes "19".
     */
    public final String SDK = String.valueOf(NetworkUtils.getOsVersion());

    public final String TAGS = Build.TAGS;

    /**
     * Build.TIME is in milliseconds and is formatted here as a GMT date string.
     */
    public final String TIME = new Date(Build.TIME).toGMTString();

    public final String TYPE = Build.TYPE;

    public final String USER = Build.USER;

    public final String VERSION = NetworkUtils.getAppVersion();

}
