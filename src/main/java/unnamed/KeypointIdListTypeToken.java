/*
 * A Gson type token for List<Integer>, used by loadKeypointIds to read stored keypoint ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class KeypointIdListTypeToken extends TypeToken<List<Integer>> {
    KeypointIdListTypeToken() {
    }
}
