/*
 * Receives taps from a keypoint tree row: either the row's keypoint, or the row view when MORE is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.s.markedquestion.data.QKeypoint;

public interface KeypointDelegate
{
    void onKeypointClick(final QKeypoint keypoint);
    
    void onMoreClick(final View view);
}
