/*
 * Builds a horizontal, vertically centred member row in code. initView sets 12dp padding all
 * round, adds a 40dp square avatar, then a name text that takes the rest of the width. Both views
 * are public fields, so callers fill them directly.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * One member row of a homework group: avatar and name.
 */
public class HomeworkGroupMemberView extends FbLinearLayout {
    public AsyncRoundImageView avatarView;
    public TextView nameView;

    public HomeworkGroupMemberView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 12dp value serves as the row's padding and as the gap between avatar and name.
        int padding = DensityUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        avatarView = new AsyncRoundImageView(context);
        int size = DensityUtils.dpToPx(40);
        addView(avatarView, new LinearLayout.LayoutParams(size, size));
        nameView = new TextView(context);
        // Width 0 with weight 1 lets the name fill all width left after the avatar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = padding;
        addView(nameView, params);
    }
}
