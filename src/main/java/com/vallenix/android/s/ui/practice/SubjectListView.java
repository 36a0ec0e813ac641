/*
 * Vertical list of subject rows, plus a static mapping from subject id to icon drawable.
 * addSubject builds each row, attaches a SubjectItemClickListener that forwards the row's id to
 * the delegate set through setDelegate, and appends the row at full width.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ScreenDimens;
import unnamed.SubjectListDelegate;
import unnamed.SubjectItemView;

public class SubjectListView extends FbLinearLayout {
    private final int columnCount = 3;
    /**
     * Package-private so SubjectItemClickListener can read it at click time; a delegate set after
     * rows are added still receives their clicks.
     */
    SubjectListDelegate delegate;

    public SubjectListView(Context context) {
        super(context);
    }

    public SubjectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Side and bottom padding are ScreenDimens.marginNormal, with no top padding.
        setPadding(ScreenDimens.marginNormal, 0, ScreenDimens.marginNormal, ScreenDimens.marginNormal);
    }

    /**
     * Every branch overwrites the initial value, so ids 0 to 14 each get a drawable and any other
     * id returns 0; ids 9 and 14 share the zhengzhi selector. For example, 3 gives the yingyu
     * selector and 20 gives 0.
     */
    public static int getSubjectIcon(int subjectId) {
        int iconId = R.drawable.selector_icon_subject_zhengzhi;
        if (subjectId == 0) {
            iconId = R.drawable.selector_icon_subject_add;
        } else if (subjectId == 1) {
            iconId = R.drawable.selector_icon_subject_yuwen;
        } else if (subjectId == 2) {
            iconId = R.drawable.selector_icon_subject_shuxue;
        } else if (subjectId == 4) {
            iconId = R.drawable.selector_icon_subject_wuli;
        } else if (subjectId == 5) {
            iconId = R.drawable.selector_icon_subject_huaxue;
        } else if (subjectId == 6) {
            iconId = R.drawable.selector_icon_subject_shengwu;
        } else if (subjectId == 8) {
            iconId = R.drawable.selector_icon_subject_dili;
        } else if (subjectId == 7) {
            iconId = R.drawable.selector_icon_subject_lishi;
        } else if (subjectId == 10) {
            iconId = R.drawable.selector_icon_subject_kexue;
        } else if (subjectId == 11) {
            iconId = R.drawable.selector_icon_subject_shehui;
        } else if (subjectId == 14) {
            iconId = R.drawable.selector_icon_subject_zhengzhi;
        } else if (subjectId == 13) {
            iconId = R.drawable.selector_icon_subject_tongyongjishu;
        } else if (subjectId == 12) {
            iconId = R.drawable.selector_icon_subject_xinxijishu;
        } else if (subjectId == 3) {
            iconId = R.drawable.selector_icon_subject_yingyu;
        } else if (subjectId == 9) {
            iconId = R.drawable.selector_icon_subject_zhengzhi;
        } else {
            iconId = 0;
        }
        return iconId;
    }

    public void setDelegate(SubjectListDelegate delegate) {
        this.delegate = delegate;
    }

    /** Appends a row for the subject; tapping it calls the delegate with the subject id. */
    public SubjectItemView addSubject(int subjectId, String name) {
        SubjectItemView item = new SubjectItemView(getContext());
        item.setSubject(subjectId, name);
        item.setOnClickListener(new SubjectItemClickListener(this, item));
        // Rows stack in call order, each as wide as the list and as tall as its content.
        addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }
}
