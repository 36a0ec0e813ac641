/*
 * Each implementation reports its fixed type and fills itself from a stream through parse.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;

import java.io.InputStream;

public interface UserData {
    CommonEnum$UserDataType getType();

    UserData parse(InputStream inputStream);
}
