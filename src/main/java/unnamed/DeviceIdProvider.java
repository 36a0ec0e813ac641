/*
 * Supplies device identifiers. A numeric id for this install is made on the first getInstance call
 * and kept in the "device" preferences. Telephony device or subscriber ids fall back to a fresh
 * Base64 string from generateId when the value is empty or reading it throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.vallenix.android.common.BaseApplication;

import java.util.Random;

/**
 * 设备ID提供者。
 */
public final class DeviceIdProvider {

    private static DeviceIdProvider instance;

    /**
     * This install's numeric id, made once from the time and random bits and kept in prefs.
     */
    public final long deviceId;

    private DeviceIdProvider(long deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE);
            // 0 is the default for an absent key, so it means no id has been stored yet.
            long id = prefs.getLong("device.id", 0);
            if (id == 0) {
                // Shifting the millis left by 20 bits leaves room for a random value below 2^20.
                // The top bits of the millis fall off, and & Long.MAX_VALUE clears the sign bit,
                // so the stored id is non-negative.
                id = (System.currentTimeMillis() << 20 | new Random().nextInt(1 << 20)) & Long.MAX_VALUE;
                prefs.edit().putLong("device.id", id).commit();
            }
            instance = new DeviceIdProvider(id);
        }
        return instance;
    }

    /**
     * Packs four ints big-endian into 16 bytes and Base64-encodes them with flags 2. The four ints
     * are the seconds since the epoch, the low 32 bits of nanoTime, and two random ints.
     */
    private static String generateId() {
        int time = (int) (System.currentTimeMillis() / 1000);
        int nextLong = (int) (System.nanoTime());
        int rand1Int = new Random().nextInt();
        int rand2Int = new Random().nextInt();

        byte[] timeByte = IntByteConverter.toBytes(time);
        byte[] nextByte = IntByteConverter.toBytes(nextLong);
        byte[] rand1Byte = IntByteConverter.toBytes(rand1Int);
        byte[] rand2Byte = IntByteConverter.toBytes(rand2Int);

        byte[] idBytes = new byte[16];
        System.arraycopy(timeByte, 0, idBytes, 0, 4);
        System.arraycopy(nextByte, 0, idBytes, 4, 4);
        System.arraycopy(rand1Byte, 0, idBytes, 8, 4);
        System.arraycopy(rand2Byte, 0, idBytes, 12, 4);

        return Base64Codec.encode(idBytes, 2);
    }
    
    /**
     * 获取设备ID。
     * 
     * @param context
     *            上下文。
     * @return 设备ID。
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = null;
            if (context != null) {
                tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm != null ? tm.getDeviceId() : null;
            }
        } catch (Exception e) {
        }
        
        // The fallback is not stored, so each call that finds no telephony id returns a different
        // string.
        return StringUtils.isEmpty(deviceId) ? generateId() : deviceId;
    }
    
    /**
     * 获取设备(IMSI)ID。
     * 
     * @param context
     *            上下文。
     * @return 设备ID。
     */
    public static String getSubscriberId(Context context) {
        String subscriberId = null;
        try {
            TelephonyManager tm = null;
            if (context != null) {
                tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                subscriberId = tm != null ? tm.getSubscriberId() : null;
            }
        } catch (Exception e) {
        }
        // An empty or unreadable subscriber id falls back to a new generateId value on every call,
        // just as getDeviceId does.
        return StringUtils.isEmpty(subscriberId) ? generateId() : subscriberId;
    }
}
