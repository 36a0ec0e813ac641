/*
 * List row for exercise history. It inflates its row layout into itself, binds the id-annotated
 * child views, and colors them from the current theme. Callers fill titleText, descText and
 * sectionText through the public fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbFrameLayout;

import info.app.client.R;

public final class ExerciseHistoryView extends FbFrameLayout {
    @ViewId(R.id.item) public ViewGroup itemContainer;
    @ViewId(R.id.text_title) public TextView titleText;
    @ViewId(R.id.text_desc) public TextView descText;
    @ViewId(R.id.divider) private View divider;
    @ViewId(R.id.section) public TextView sectionText;

    public ExerciseHistoryView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Inflation must come before injectViews, because the annotated ids are looked up among
        // the children just attached.
        inflater.inflate(R.layout.misc_adapter_exercise_history, this);
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The divider and the section header share one background color, which differs from the
        // row's own.
        getThemePlugin().applyBackground(this, R.color.bg_002);
        getThemePlugin().applyTextColor(titleText, R.color.text_013);
        getThemePlugin().applyTextColor(descText, R.color.text_020);
        getThemePlugin().applyBackground(divider, R.color.bg_003);
        getThemePlugin().applyBackground((View) sectionText, R.color.bg_003);
    }

}
