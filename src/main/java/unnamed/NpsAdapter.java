/*
 * Adapter for a fixed list of scores 0 to 10 whose items are their own positions. It makes the
 * option views act as single-choice buttons.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallenix.android.s.ui.misc.NpsView;

public final class NpsAdapter extends BaseAdapter {
    final NpsView npsView;

    private NpsAdapter(NpsView outer) {
        npsView = outer;
    }

    /**
     * The byte argument is not read; it only selects this public constructor.
     */
    public NpsAdapter(NpsView outer, byte ignored) {
        this(outer);
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return 11;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new option view is built on every call, and convertView is never reused.
        NpsOptionView option = new NpsOptionView(npsView.getContext());
        final NpsOptionView optionView = option;
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clicking the checked option does nothing. Otherwise every checked child of
                // npsView's options layout is unchecked first, which assumes that layout holds at
                // least 11 option views.
                if (!optionView.isChecked()) {
                    for (int i = 0; i < getCount(); i++) {
                        NpsOptionView child = (NpsOptionView) NpsView.getOptionsLayout(npsView).getChildAt(i);
                        if (child.isChecked()) {
                            child.setChecked(false);
                        }
                    }
                    optionView.setChecked(true);
                }
            }
        });
        return option;
    }
}
