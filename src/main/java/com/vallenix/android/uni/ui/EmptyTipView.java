/*
 * Shows an empty-state tip as a vertical, centred stack of image, optional title and bottom text.
 * The layout comes from getLayoutId, so subclasses can inflate another layout carrying the same
 * view ids; setTip fills the views and applyTheme colours the two texts.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ViewInjector;
import unnamed.ViewId;
import unnamed.StringUtils2;

public class EmptyTipView extends FbLinearLayout {
    @ViewId(value = R.id.image_empty) protected ImageView imageView;
    @ViewId(value = R.id.text_bottom) public TextView bottomView;
    @ViewId(value = R.id.text_title) public TextView titleView;

    public EmptyTipView(Context context) {
        super(context);
    }

    public EmptyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyTipView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater,
            AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        inflater.inflate(getLayoutId(), this, true);
        ViewInjector.injectViews(this, this);
    }

    public int getLayoutId() {
        // Subclasses override this; initView calls it before injecting views.
        return R.layout.view_empty_tip;
    }

    public final void setTip(CharSequence title, String bottom, int imageId) {
        getThemePlugin().applyImageWithContext(getContext(), imageView, imageId);
        // A blank title hides its view instead of leaving an empty line; title must not be null,
        // since toString is called on it. The bottom text is set in every case.
        if (StringUtils2.isNotBlank(title.toString())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        bottomView.setText(bottom);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(titleView, R.color.text_homework_group_normal);
        getThemePlugin().applyTextColor(bottomView, R.color.text_hint);
    }
}
