/*
 * Lays out one text chip per non-null item in a flow layout whose padding and spacing derive from
 * a shared default margin, and rebuilds all chips on each bind. Each item is first turned into an
 * IdName by toIdName, and the IdName whose name the chip shows is the one handed to the delegate
 * on tap.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbFlowLayout;
import com.vallenix.android.uni.data.question.solution.BKeypoint;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.Tag;
import com.vallenix.android.uni.ui.LabeledSectionView;


/**
 * A solution section that lists short names as chips: the key points or the tags of a question.
 * Items may be BKeypoint, Tag or IdName; anything else shows its toString. When a delegate is
 * set, tapping a chip passes the item to it as an IdName.
 */
public class ChipListView extends LabeledSectionView<FbFlowLayout, Object[]> {
    private ItemSelectDelegate<IdName> delegate;

    public ChipListView(Context context) {
        super(context);
    }

    public ChipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Set before setData; chips built earlier stay without a click action. */
    public void setDelegate(ItemSelectDelegate<IdName> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected FbFlowLayout createContentView() {
        FbFlowLayout layout = new FbFlowLayout(getContext());
        // Padding is the full margin sideways and half of it above and below, with half a margin
        // between chips; e.g. a margin of 16 gives 16/8 padding and 8 spacing.
        int margin = NotificationHelper.defaultMargin;
        layout.setPadding(margin, margin / 2, margin, margin / 2);
        layout.setHorizontalSpacing(margin / 2);
        layout.setVerticalSpacing(margin / 2);
        return layout;
    }

    @Override
    protected void bindContent(FbFlowLayout layout, Object[] items) {
        // Old chips are removed first, so a null array leaves the section empty instead of showing
        // stale chips.
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item == null) {
                continue;
            }
            final IdName idName = toIdName(item);
            TextView chip = new TextView(getContext());
            chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // Chips get twice the inner padding sideways, e.g. a margin of 16 gives pad 8, so 16
            // left and right and 8 top and bottom.
            int pad = NotificationHelper.defaultMargin / 2;
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            chip.setText(idName.getName());
            if (delegate != null) {
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delegate is read again at tap time, so setting it to null later
                        // stops clicks on existing chips.
                        if (delegate != null) {
                            delegate.onSelect(idName);
                        }
                    }
                });
            }
            layout.addView(chip);
        }
    }

    private static IdName toIdName(Object item) {
        if (item instanceof IdName) {
            return (IdName) item;
        } else if (item instanceof BKeypoint) {
            BKeypoint keypoint = (BKeypoint) item;
            return new IdName(keypoint.getId(), keypoint.getName());
        } else if (item instanceof Tag) {
            Tag tag = (Tag) item;
            return new IdName(tag.getId(), tag.getName());
        }
        // Unknown types carry id 0.
        return new IdName(0, String.valueOf(item));
    }
}
