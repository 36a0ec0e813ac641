/*
 * Callbacks through which keypoint tree rows fetch the course id and answer-count visibility and
 * report practice and browse check changes.
 */
package unnamed;

import com.vallenix.android.s.data.keypoint.Keypoint;

public abstract class KeypointTreeDelegate {
	public abstract int getCourseId();

	public abstract void onPracticeChanged(Keypoint data, boolean checked);

	public abstract void onBrowseChanged(Keypoint data, boolean checked);

	public abstract boolean isAnswerCountVisible();
}
