package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.markedquestion.data.QKeypoint;

import java.util.List;

/**
 * The notebook's keypoint tree of a course with the marked questions under each keypoint. The
 * tree loaded is kept by CourseKeypointCache.
 */
public final class KeypointTreeLoader extends BaseApi {
    private final int courseId;

    public KeypointTreeLoader(int courseId) {
        super(BaseApiUrls.getKeypointStatUrl(), new CourseIdParams(courseId));
        this.courseId = courseId;
    }

    @Override
    protected IJsonable parseItem(JsonObject item) {
        return JsonParser.fromJson(item, QKeypoint.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void saveCache(Object result) {
        new CourseKeypointCache(courseId).save((List<QKeypoint>) result);
    }
}
