/*
 * A callback for a tapped keypoint, implemented through onKeypointClick.
 */
package unnamed;

import com.vallenix.android.s.data.keypoint.Keypoint;

public abstract class KeypointClickListener {

    public abstract void onKeypointClick(Keypoint keypoint);
}
