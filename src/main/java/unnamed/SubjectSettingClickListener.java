/*
 * Handles taps on a SubjectSettingItemView. Because the checkbox itself is not clickable, this is
 * where its state changes.
 */
package unnamed;

import android.view.View;

/**
 * Toggles the row's switch and reports the change.
 */
final class SubjectSettingClickListener implements View.OnClickListener {
    final SubjectSettingItemView itemView;

    SubjectSettingClickListener(SubjectSettingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // Toggled first, so the delegate sees the new checked state; with no delegate the change
        // is not reported.
        itemView.checkBox.toggle();
        if (itemView.delegate != null) {
            itemView.delegate.onSwitchChanged(itemView);
        }
    }
}
