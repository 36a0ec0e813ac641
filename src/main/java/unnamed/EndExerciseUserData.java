/*
 * Marks an END_EXERCISE event that carries no payload; parse reads nothing from the stream and
 * returns this object.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;

import java.io.InputStream;

public final class EndExerciseUserData implements UserData {
    @Override
    public CommonEnum$UserDataType getType() {
        return CommonEnum$UserDataType.END_EXERCISE;
    }

    @Override
    public UserData parse(InputStream inputStream) {
        return this;
    }
}
