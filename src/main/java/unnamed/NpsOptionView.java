/*
 * One score row in a scale: it shows a number and an optional description, and marks selection
 * with a check icon.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

import info.app.client.R;

public final class NpsOptionView extends FbRelativeLayout {
    @ViewId(R.id.text_score) private TextView scoreText;
    @ViewId(R.id.text_desc) private TextView descText;
    @ViewId(R.id.image_checked) private ImageView checkedIcon;
    @ViewId(R.id.divider_section) public View dividerSection;

    public NpsOptionView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.misc_adapter_nps, this);
        ViewInjector.injectViews(this, this);
    }

    public final void setScore(int score) {
        scoreText.setText(String.valueOf(score));
    }

    public final void setDesc(String text) {
        if (StringUtils.isEmpty(text)) {
            // Null or empty text clears any earlier description.
            descText.setText("");
        } else {
            descText.setText(text);
        }
    }

    /**
     * The check icon's visibility is the only store of the checked state, and isChecked reads it
     * back, so any state other than VISIBLE counts as unchecked.
     */
    public final void setChecked(boolean checked) {
        if (checked) {
            ViewUtils.show(checkedIcon);
        } else {
            ViewUtils.hide(checkedIcon);
        }
    }

    public final boolean isChecked() {
        return checkedIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Score and description share one text color.
        getThemePlugin().applyTextColor(scoreText, R.color.text_102);
        getThemePlugin().applyTextColor(descText, R.color.text_102);
        getThemePlugin().applyImageResource(checkedIcon, R.drawable.checked_green);
        getThemePlugin().applyBackground(dividerSection, R.color.divider_list);
    }
}
