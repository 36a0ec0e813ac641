/*
 * Reads the first byte of the stream as a user-data type code, builds that type's empty UserData,
 * and lets it parse the rest of the stream. Null comes back for an unknown code, a type without a
 * factory, or a message the chosen type fails to decode.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$UserDataType;

import java.io.IOException;
import java.io.InputStream;

public final class UserDataParser {
    public static UserData parse(InputStream input) throws IOException {
        // read() takes exactly one byte, so the type code must fit in 0 through 255; at end of
        // stream it yields -1.
        final CommonEnum$UserDataType userDataType = CommonEnum$UserDataType.fromInt(input.read());
        if (userDataType == null) {
            return null;
        }
        UserData userData = userDataType.newUserData();
        if (userData == null) {
            return null;
        }
        return userData.parse(input);
    }
}
