/*
 * Header view that shows a group notice as one line of text, with its fixed prefix colored apart
 * from the notice body. The layout is inflated into the view itself and the text field is then
 * bound by id. Theming sets the window background and the notice text color.
 */
package com.vallenix.android.s.homework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.app.res.R;

import unnamed.SpanHelper;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class GroupBulletinHeaderView extends FbLinearLayout {
    @ViewId(value = R.id.notice)
    private TextView noticeText;

    public GroupBulletinHeaderView(Context context) {
        super(context);
    }

    public GroupBulletinHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupBulletinHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        setOrientation(LinearLayout.VERTICAL);

        // Inflation must come before injection, since R.id.notice only exists in this view once
        // the layout has been added; noticeText would stay unbound otherwise.
        inflater.inflate(R.layout.discovery_view_group_notice_header, this);
        ViewInjector.injectViews(this, this);
    }

    public final void setNotice(String notice) {
        // The highlight runs from 0 to the prefix length, so only the prefix takes text_102 and
        // the notice text after it keeps the themed color.
        noticeText.setText(SpanHelper.highlight(getContext(),
                "公告：" + notice,
                R.color.text_102, 0, "公告：".length()));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAltBackground(this, R.color.bg_window);
        getThemePlugin().applyTextColor(noticeText, R.color.text_homework_group_normal);
    }
}
