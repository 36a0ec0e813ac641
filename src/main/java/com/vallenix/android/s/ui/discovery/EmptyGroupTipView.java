/*
 * Shows an empty-state tip whose title, bottom text and icon come from the base tip view. Title
 * clicks call the delegate's share action, and bottom-view clicks call its open-teacher-app
 * action; both are ignored while no delegate is set. showJoinGroupTip builds the tip text with a
 * highlighted trailing phrase, and applyTheme recolours the title and bottom views after the base
 * theme.
 */
package com.vallenix.android.s.ui.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.uni.ui.EmptyTipView;

import info.o2147.zfd903g.R;

import unnamed.EmptyGroupTipDelegate;
import unnamed.SpanHelper;

public class EmptyGroupTipView extends EmptyTipView {
    EmptyGroupTipDelegate delegate;

    public EmptyGroupTipView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmptyGroupTipView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyGroupTipView(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        // titleView and bottomView come from the base class, so listeners are attached only after
        // super.initView.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (delegate != null) {
                    delegate.onShare();
                }
            }
        });

        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (delegate != null) {
                    delegate.onOpenTeacherApp();
                }
            }
        });
    }

    public final void showJoinGroupTip() {
        String tip =
                "加入作业群，完成老师布置的作业\n" + "还没作业群？";
        String link = "邀请老师建群";
        // The highlight span runs from the end of the tip to the end of the link phrase: the tip
        // has 22 characters, newline included, and the link has 6, so characters 22 to 28 are
        // coloured.
        super.setTip(SpanHelper.highlight(this.getContext(), tip + link, R.color.text_051, tip.length(),
                tip.length() + link.length()), "我是老师，我想布置作业>", R.drawable.icon_group_empty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_empty_group_tip;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Runs after super.applyTheme so these colours override any the base class set.
        getThemePlugin().applyTextColor(titleView, R.color.text_homework_group_light);
        getThemePlugin().applyTextColor(bottomView, R.color.text_051);
    }

    public void setDelegate(final EmptyGroupTipDelegate delegate) {
        this.delegate = delegate;
    }
}
