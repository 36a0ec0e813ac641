/*
 * Toggles a keypoint row's selection and mirrors it in the activity's selectedIds set, marking the
 * screen as changed so a back press warns first.
 */
package com.vallenix.android.s.activity.misc;

import android.view.View;
import android.widget.AdapterView;

import unnamed.KeypointSelectItem;

final class KeypointSelectItemClickListener implements AdapterView.OnItemClickListener {
    final OptionalKeypointSelectActivity activity;

    KeypointSelectItemClickListener(OptionalKeypointSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeypointSelectItem item = (KeypointSelectItem) parent.getItemAtPosition(position);
        // The header tip added in OptionalKeypointSelectActivity carries no item data, so tapping
        // it yields null and changes nothing.
        if (item != null) {
            activity.changed = true;
            item.selected = !item.selected;
            if (item.selected) {
                activity.selectedIds.add(item.keypoint.getId());
            } else {
                activity.selectedIds.remove(item.keypoint.getId());
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
