/*
 * A Gson type token for List<Integer>, used to save an adapter's expanded keypoint ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class KeypointIdListSaveTypeToken extends TypeToken<List<Integer>> {
    KeypointIdListSaveTypeToken() {
    }
}
