/*
 * Marks a start-class signal with no payload: parse reads nothing from the stream and returns this
 * instance, and getType reports START_CLASS.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;

import java.io.InputStream;

public final class StartClassUserData implements UserData {
    public StartClassUserData() {
    }

    @Override
    public final UserData parse(InputStream input) {
        return this;
    }

    @Override
    public final CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.START_CLASS;
    }
}
