/*
 * JSON model carrying one media device type, UNKNOWN until set. toString returns the JSON that
 * JsonParser's toJson produces for it.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$MediaDeviceType;

/**
 * 设备状态
 */
public final class MediaDeviceState implements JsonModel {
    /** 设备类型 */
    private CommonEnum$MediaDeviceType deviceType = CommonEnum$MediaDeviceType.UNKNOWN;

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
