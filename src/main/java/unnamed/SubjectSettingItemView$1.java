package unnamed;

import android.view.View;

/**
 * Toggles the row's switch and reports the change.
 */
final class SubjectSettingItemView$1 implements View.OnClickListener {
    final SubjectSettingItemView itemView;

    SubjectSettingItemView$1(SubjectSettingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        itemView.checkBox.toggle();
        if (itemView.delegate != null) {
            itemView.delegate.onSwitchChanged(itemView);
        }
    }
}
