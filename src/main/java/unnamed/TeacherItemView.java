/*
 * A vertical, centered item that shows a round avatar above a name, with both views built in code.
 * LessonGroupCard fills the package-private avatar and nameView fields directly and positions each
 * item with getItemLayoutParams. avatarSize sets both the avatar's square size and the name's
 * width, and that width is the limit LessonGroupCard truncates names to.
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

import info.project.app.R;

/**
 * 线性布局 包含 AsyncRoundImageView, TextView
 */
public final class TeacherItemView extends FbLinearLayout {
    /**
     * Computed once, when the class loads, as 32dp converted to pixels.
     */
    static final int avatarSize = DensityUtils.dpToPx(32.0F);

    // 老师头像
    AsyncRoundImageView avatar;

    // 老师名字
    TextView nameView;

    public TeacherItemView(final Context context) {
        super(context);
    }

    public static LinearLayout.LayoutParams getItemLayoutParams(final int index) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the first item has no left margin; every later item is spaced from the previous one
        // by marginEdge.
        params.setMargins(index == 0 ? 0 : ScreenDimens.marginEdge, 0, 0, 0);
        return params;
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // 布局采用垂直方向
        setOrientation(LinearLayout.VERTICAL);
        // 选择布局内子View居中
        setGravity(Gravity.CENTER);
        // 移除所有子View
        removeAllViews();
        // Each view is created and added only when its field is still null.
        if (avatar == null) {
            // 创建老师头像
            avatar = new AsyncRoundImageView(getContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            addView(avatar, params);
        }
        if (nameView == null) {
            // 创建老师名字
            nameView = new TextView(getContext());
            DensityUtils.setTextSize(nameView, (float) DensityUtils.dpToPx(10.0F));
            nameView.setGravity(Gravity.CENTER);
            // The name is exactly as wide as the avatar, so long names rely on the caller's
            // truncation.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenDimens.marginNormal, 0, 0);
            addView(nameView, params);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAlpha(avatar);
        getThemePlugin().applyTextColor(nameView, R.color.text_013);
    }
}
