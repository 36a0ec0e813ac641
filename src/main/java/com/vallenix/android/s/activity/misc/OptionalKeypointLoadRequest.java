/*
 * Loads a course's optional keypoints and the user's current picks, then rebuilds the activity's
 * selectedIds set and the adapter rows from them.
 */
package com.vallenix.android.s.activity.misc;

import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.data.misc.UserOptionalKeypoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.KeypointSelectItem;
import unnamed.UserOptionalKeypointRequest;

final class OptionalKeypointLoadRequest extends UserOptionalKeypointRequest {
    final OptionalKeypointSelectActivity activity;

    OptionalKeypointLoadRequest(OptionalKeypointSelectActivity activity, int courseId) {
        super(courseId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object data) {
        UserOptionalKeypoint optionalKeypoint = (UserOptionalKeypoint) data;
        super.onSuccess(optionalKeypoint);
        List<KeypointSelectItem> items = new ArrayList<KeypointSelectItem>();
        // A fresh set replaces any earlier one, and duplicate ids collapse. Example: selected [3,
        // 7] with keypoints 3 and 5 gives row 3 checked and row 5 unchecked, while the set keeps
        // {3, 7} and sends both on save.
        activity.selectedIds = new HashSet<Integer>();
        for (Integer i : optionalKeypoint.getSelected()) {
            activity.selectedIds.add(i);
        }
        for (Keypoint kp : optionalKeypoint.getAllOptionalKeypoints()) {
            items.add(new KeypointSelectItem(kp, activity.selectedIds.contains(kp.getId())));
        }
        activity.adapter.setItems(items);
        activity.adapter.notifyDataSetChanged();
    }
}
