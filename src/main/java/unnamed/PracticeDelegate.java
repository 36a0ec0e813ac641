package unnamed;

import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.practice.KeypointTree;

/**
 * What the practice views of one subject read from and report to their fragment.
 */
public abstract class PracticeDelegate {
    /**
     * While set, the sprint view's next refresh shows the bundled outline without loading the user's report:
     * set while the subject has several courses (a 文/理 pair), none of which is chosen yet.
     */
    private boolean previewMode;

    public abstract Course getCourse();

    public abstract KeypointTree getKeypointTree();

    public abstract void onKeypointSelected(int index);

    public abstract void resetKeypoint();

    public abstract void openChooseSubject();

    public abstract Keypoint getCurrentKeypoint();

    public abstract boolean hasMultipleCourses();

    public abstract boolean hasMultipleKeypoints();

    public abstract void hideSyncMainView();

    public boolean hasKeypoint() {
        return getCurrentKeypoint() != null;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public void enterPreviewMode() {
        previewMode = true;
    }

    public void exitPreviewMode() {
        previewMode = false;
    }
}
