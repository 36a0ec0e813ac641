/*
 * Shows key words as a flow of tappable chips. showKeyWords hands the label and words to the base
 * section view's setData. The bindContent override rebuilds one TextView chip per non-null word,
 * and each chip's click passes that word's NameDesc to the delegate.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbFlowLayout;
import com.vallenix.android.uni.data.question.NameDesc;
import com.vallenix.android.uni.ui.LabeledSectionView;

/**
 * A "key words" section for translated material: each word is a chip, and tapping one hands its
 * NameDesc (word and meaning) to the delegate, which shows the meaning.
 */
public class KeyWordsView extends LabeledSectionView<FbFlowLayout, NameDesc[]> {
    /**
     * Read when a chip is tapped, not when it is built, so setting it later still takes effect.
     * While it is null, taps do nothing.
     */
    private ItemSelectDelegate delegate;

    public KeyWordsView(Context context) {
        super(context);
    }

    public KeyWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyWordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Set before showKeyWords; it receives the tapped NameDesc. */
    public void setDelegate(ItemSelectDelegate delegate) {
        this.delegate = delegate;
    }

    public void showKeyWords(String label, NameDesc[] words) {
        setData(label, words);
    }

    @Override
    protected FbFlowLayout createContentView() {
        FbFlowLayout layout = new FbFlowLayout(getContext());
        // Half the shared margin is used for the vertical padding and for both gaps between chips.
        int margin = NotificationHelper.defaultMargin;
        layout.setPadding(margin, margin / 2, margin, margin / 2);
        layout.setHorizontalSpacing(margin / 2);
        layout.setVerticalSpacing(margin / 2);
        return layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindContent(FbFlowLayout layout, NameDesc[] words) {
        // Old chips are cleared first so a rebind replaces them rather than adding to them. Null
        // words leave the section empty.
        layout.removeAllViews();
        if (words == null) {
            return;
        }
        for (final NameDesc word : words) {
            if (word == null) {
                continue;
            }
            TextView chip = new TextView(getContext());
            chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            int pad = NotificationHelper.defaultMargin / 2;
            // Horizontal padding is twice the vertical padding. For example, a margin of 16 gives
            // pad 8, so 16 left and right and 8 top and bottom.
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            chip.setText(word.getName());
            // word is final per iteration, so each listener keeps the entry of its own chip.
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onSelect(word);
                    }
                }
            });
            layout.addView(chip);
        }
    }
}
