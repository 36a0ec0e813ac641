/*
 * Pairs a Keypoint with a selection flag; OptionalKeypointSelectAdapter reads both to set each
 * row's title and check mark.
 */
package unnamed;

import com.vallenix.android.s.data.keypoint.Keypoint;

public final class KeypointSelectItem {

    public Keypoint keypoint;

    public boolean selected;

    public KeypointSelectItem(Keypoint keypoint, boolean selected) {
        this.keypoint = keypoint;
        this.selected = selected;
    }
}
