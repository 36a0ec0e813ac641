/*
 * Horizontal row that shows up to six round avatar images, laid out at equal size across the
 * screen width. Entries with an empty URL get the default avatar drawable.
 */
package com.vallenix.android.s.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.AsyncRoundImageView;
import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.BaseApiUrls;
import unnamed.CollectionUtils;
import unnamed.ScreenDimens;
import unnamed.StringUtils2;

public class AvatarsSectionView extends FbLinearLayout {
    private static final int MAX_AVATAR_COUNT = 6;

    public AvatarsSectionView(Context context) {
        super(context);
    }

    public AvatarsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarsSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        // Horizontal padding uses the edge margin so the size calculation in `loadAvatars`
        // subtracts the same values.
        setOrientation(HORIZONTAL);
        setPadding(ScreenDimens.marginEdge, getPaddingTop(),
                ScreenDimens.marginEdge, getPaddingBottom());
    }

    public final void loadAvatars(List<String> avatars) {
        // A null or empty list returns before `removeAllViews`, so any previously loaded avatars
        // stay on screen.
        if (CollectionUtils.isEmpty(avatars)) {
            return;
        }
        removeAllViews();
        // Size is computed from screen width, not the measured view width, leaving room for five
        // gaps between six slots. E.g. width 1080, padding 30 each side, gap 24: (1080-60-120)/6 =
        // 150 px per avatar, even when fewer than six are shown.
        final int avatarSize = (ScreenDimens.screenWidth - getPaddingLeft() - getPaddingRight() -
                                        (MAX_AVATAR_COUNT - 1) * ScreenDimens.marginBig) / MAX_AVATAR_COUNT;
        for (int i = 0, n = Math.min(avatars.size(), MAX_AVATAR_COUNT); i < n; i++) {
            AsyncRoundImageView view = new AsyncRoundImageView(getContext());
            LayoutParams lp = new LayoutParams(avatarSize, avatarSize);
            // Only avatars after the first get a left gap, so gaps number one fewer than avatars.
            if (i != 0) {
                lp.leftMargin = ScreenDimens.marginBig;
            }
            addView(view, lp);
            String url = avatars.get(i);
            if (StringUtils2.isNotEmpty(url)) {
                // URLs are rewritten to the sized-image form before loading, with the default
                // avatar as placeholder.
                url = BaseApiUrls.getApeSizedImageUrl(url);
                view.loadImage(url, R.drawable.icon_default_avatar, false);
            } else {
                view.setImageResource(R.drawable.icon_default_avatar);
            }
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.drawable.selector_bg_section_item);
        // Children are themed one by one because they are created dynamically in `loadAvatars`.
        for (int i = 0; i < getChildCount(); i++) {
            getThemePlugin().applyTheme(getChildAt(i));
        }
    }
}
