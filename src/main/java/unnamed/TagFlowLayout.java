/*
 * Lays out a wrapping set of tags with 10dp spacing, creating them through a TagAdapter that
 * subclasses supply. populate either rebuilds all children or, when replacing, rebinds existing
 * children in place and adds only the missing ones. The color, background and delegate fields are
 * shared with TagAdapter, which reads them as it builds each tag and when one is clicked.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbFlowLayout;

import info.o2147.zfd903g.R;

public abstract class TagFlowLayout<T> extends FbFlowLayout {
    /**
     * Converted once when the class loads and shared by every instance.
     */
    private static final int spacing = DensityUtils.dpToPx(10.0F);
    int textColorId = R.color.text_solution_keypoint_tag;
    int textBackgroundId = R.drawable.solution_keypoint_bg;
    ItemSelectDelegate<T> delegate;

    public TagFlowLayout(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
    }

    public void setItems(T[] items) {
        populate(items, false);
    }

    public final void populate(T[] ts, boolean isReplace) {
        if (isReplace) {
            // All children are hidden first and getView makes each rebound one visible again, so
            // surplus children stay hidden. With 5 children and 3 items, children 3 and 4 stay
            // gone; with 2 children and 4 items, 2 are rebound and 2 added.
            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                if (view != null) {
                    view.setVisibility(GONE);
                }
            }
            TagAdapter adapter = createAdapter(ts);
            for (int i = 0; i < adapter.getCount(); ++i) {
                View child = getChildAt(i);
                View view = adapter.getView(i, child, this);
                if (child == null) {
                    addView(view);
                }
            }
        } else {
            setAdapter(createAdapter(ts));
        }
    }

    protected abstract TagAdapter createAdapter(T[] ts);

    /**
     * Existing tags keep their color; only views built by a later populate, or restyled by
     * applyTheme, pick up the new id.
     */
    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public void setTextBackgroundId(int textBackgroundId) {
        this.textBackgroundId = textBackgroundId;
    }

    private void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); ++i) {
            addView(adapter.getView(i, null, this));
        }
    }

    public void setDelegate(ItemSelectDelegate<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        for (int i = 0; i < getChildCount(); ++i) {
            if (getChildAt(i) instanceof TextView) {
                TextView view = (TextView) getChildAt(i);
                // Applies the layout-wide background id, not any per-item id from
                // TagAdapter.getBackgroundId.
                getThemePlugin().applyTextColor(view, textColorId)
                        .applyBackground(view, textBackgroundId);
            }
        }
    }
}
