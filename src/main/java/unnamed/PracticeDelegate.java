package unnamed;

import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.practice.KeypointTree;

/**
 * What the practice views of one subject read from and report to their fragment.
 */
public interface PracticeDelegate {
    Course getCourse();

    KeypointTree getKeypointTree();

    void onKeypointSelected(int index);

    void resetKeypoint();

    void openChooseSubject();

    Keypoint getCurrentKeypoint();

    boolean hasMultipleCourses();

    boolean hasMultipleKeypoints();

    void hideSyncMainView();
}
