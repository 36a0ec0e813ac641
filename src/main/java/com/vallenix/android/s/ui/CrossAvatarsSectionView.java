/*
 * Frame container whose only setup is horizontal padding equal to the screen edge margin, keeping
 * the existing top and bottom padding.
 */
package com.vallenix.android.s.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbFrameLayout;

import unnamed.ScreenDimens;

public class CrossAvatarsSectionView extends FbFrameLayout {
    public CrossAvatarsSectionView(Context context) {
        super(context);
    }

    public CrossAvatarsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossAvatarsSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        setPadding(ScreenDimens.marginEdge, getPaddingTop(),
                ScreenDimens.marginEdge, getPaddingBottom());
    }
}
