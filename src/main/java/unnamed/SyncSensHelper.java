/*
 * Maps each SyncDataTable flag column name to the SyncTarget interface that sets it. Also builds
 * the two-entry id arrays, logged-in user first, that the table's rows are keyed by.
 */
package unnamed;

import com.vallenix.android.uni.exception.NotLoginException;

import java.util.HashMap;
import java.util.Map;

public final class SyncSensHelper {
    /**
     * SyncDataTable looks columns up here by name in its own column order, so the HashMap's
     * iteration order does not affect flag order.
     */
    public static final Map<String, Class<? extends SyncTarget>> SENS_API_CLASSES = new HashMap();

    static {
        SENS_API_CLASSES.put("keypointSens", KeypointSensTarget.class);
        SENS_API_CLASSES.put("keypointTreeSens", KeypointTreeSensTarget.class);
        SENS_API_CLASSES.put("exerciseSens", ExerciseSensTarget.class);
        SENS_API_CLASSES.put("collectionSens", CollectionSensTarget.class);
        SENS_API_CLASSES.put("schoolSens", SchoolSensTarget.class);
        SENS_API_CLASSES.put("quizSens", QuizSensTarget.class);
        SENS_API_CLASSES.put("userKeypointTreeSens", UserKeypointTreeSensTarget.class);
    }

    public static int[] pairIds(int i, int other) {
        return new int[]{i, other};
    }

    public static int[] buildIds(BaseRequest request) {
        return buildIds(request, 0);
    }

    /**
     * With no logged-in user, the NotLoginException is logged under the request's api name and
     * null is returned, which SyncDataTable.checkIds rejects.
     */
    public static int[] buildIds(BaseRequest request, int i) {
        try {
            int[] ids = new int[2];
            UserLogic.getInstance();
            ids[0] = UserLogic.getUserId2();
            ids[1] = i;
            return ids;
        } catch (NotLoginException e) {
            Logger.log(request.getApiName(), "", e);
            return null;
        }
    }
}
