/*
 * Option row for the lock screen that skips the base view preparation. Each setEnabled call makes
 * a tap toggle the checkbox and report its new state, and clears the long-press handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.uni.ui.question.OptionItem;

public final class LockScreenOptionItem extends OptionItem {

    @Override
    public final void onPrepareView() {
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.checkBox.setEnabled(enabled);
        // The click listener is replaced on every call, including calls that disable the row.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                checkBox.toggle();
                checkStateListener.onCheckStateChanged(checkBox.isChecked());
            }
        });
        setOnLongClickListener(null);
    }

    public LockScreenOptionItem(Context context) {
        super(context);
    }
}
