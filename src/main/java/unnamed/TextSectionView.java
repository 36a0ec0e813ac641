/*
 * Shows one plain string as a labeled section's content: createContentView builds a padded
 * TextView for the LabeledSectionView base, and bindContent puts the string into it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.vallenix.android.uni.ui.LabeledSectionView;


/** A solution section whose content is one plain paragraph, such as the source or the flags. */
public class TextSectionView extends LabeledSectionView<TextView, String> {

    public TextSectionView(Context context) {
        super(context);
    }

    public TextSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected TextView createContentView() {
        TextView textView = new TextView(getContext());
        int margin = NotificationHelper.defaultMargin;
        // Sides get the full shared margin and top and bottom get half, rounded down; a margin of
        // 16 gives 16 and 8.
        textView.setPadding(margin, margin / 2, margin, margin / 2);
        // Dip units keep the size fixed against the user's system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return textView;
    }

    @Override
    protected void bindContent(TextView textView, String text) {
        textView.setText(text);
    }
}
