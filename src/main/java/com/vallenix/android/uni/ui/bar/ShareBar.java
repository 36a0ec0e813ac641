/*
 * Back bar on view_title_bar whose right item is set up as a share item, with the share drawable
 * and string, right after BackBar's initView. setShareEnabled and setShareVisible only forward to
 * the base right-item setters, so the share item's state is kept in BackBar.
 */
package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.bar.BackBar;

import info.o2147.zfd903g.R;

import unnamed.LayoutResources;

public class ShareBar extends BackBar {
    public ShareBar(Context context) {
        super(context);
    }

    public ShareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setRightDrawableId(R.drawable.selector_bar_item_share); // the share action shows, as the screens' own share bars set it
        setRightText(context.getString(R.string.share));
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar;
    }

    public void setShareEnabled(boolean enabled) {
        setRightEnabled(enabled);
    }

    public void setShareVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden share item frees its space in the bar.
        setRightVisibility(visible ? VISIBLE : GONE);
    }
}
