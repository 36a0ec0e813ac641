package unnamed;

/**
 * Progress shown while the courses with optional keypoints load.
 */
public class CourseKeypointMap extends BaseLoadingDialog {
    @Override
    protected final String getLoadingMessage() {
        return "正在加载";
    }
}
