/*
 * setEntries rebuilds the rows: it clears the views and the map, adds one cell per entry, then
 * calls refresh. refresh fills each row from UserLogic's current user info, so it can be called
 * again after the user changes settings without rebuilding. The delegate is read at click time, so
 * it may be set before or after setEntries.
 */
package com.vallenix.android.s.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.misc.School;
import com.vallenix.android.s.ui.SectionItemTextCell;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import unnamed.SettingEntryListener;
import unnamed.UserLogic;

/**
 * A column of setting rows, one per entry given to setEntries, in the enum's order. Each row shows
 * the entry's label and the user's current value; a tap goes to the delegate.
 */
public class SectionLayout extends FbLinearLayout {

    /**
     * Each constant carries the label its row shows.
     */
    public enum SettingEntry {
        LEARNING_PHASE("学段"),
        EXAM_YEAR("考试年份"),
        SCHOOL("学校"),
        QUIZ("考试省份"),
        QUIZ_PROVINCE("考试地区"),
        MAJOR("文理科"),
        QUIZ_RANGE("考试范围"),
        OPTIONAL_KEYPOINTS("选做考点");

        private final String label;

        SettingEntry(String label) {
            this.label = label;
        }
    }

    /**
     * EnumMap iterates in declaration order, which matches the row order.
     */
    private final Map<SettingEntry, SectionItemTextCell> cells = new EnumMap<SettingEntry, SectionItemTextCell>(SettingEntry.class);
    private SettingEntryListener delegate;

    public SectionLayout(Context context) {
        super(context);
    }

    public SectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(SettingEntryListener delegate) {
        this.delegate = delegate;
    }

    public void setEntries(EnumSet<SettingEntry> entries) {
        // Clearing both views and map keeps repeated calls from duplicating rows.
        removeAllViews();
        cells.clear();
        for (final SettingEntry entry : entries) {
            SectionItemTextCell cell = new SectionItemTextCell(getContext());
            cell.setLabelText(entry.label);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no delegate is set.
                    if (delegate != null) {
                        delegate.onEntryClick(entry);
                    }
                }
            });
            addView(cell, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            cells.put(entry, cell);
        }
        refresh();
    }

    /** Shows the user's current value in each row. */
    public void refresh() {
        UserInfo userInfo = UserLogic.getUserInfo();
        UserInfo.UserPhaseInfo info = userInfo == null ? null : userInfo.getCurrentInfo();
        for (Map.Entry<SettingEntry, SectionItemTextCell> item : cells.entrySet()) {
            // With no user or no current phase info, every row shows "".
            item.getValue().setContentText(info == null ? "" : getContent(item.getKey(), userInfo, info));
        }
    }

    private static String getContent(SettingEntry entry, UserInfo userInfo, UserInfo.UserPhaseInfo info) {
        switch (entry) {
            case LEARNING_PHASE:
                // The learning phase comes from the user, not from the phase info.
                return userInfo.isGaozhong() ? "高中" : "初中";
            case EXAM_YEAR:
                // A year of 0 or less shows nothing; a positive year y shows y followed by 年.
                return info.getExamYear() > 0 ? info.getExamYear() + "年" : "";
            case SCHOOL:
                if (info.hasSchool()) {
                    School[] school = info.getSchool();
                    // Only the last school in the array is shown.
                    return school[school.length - 1].getName();
                }
                return "";
            case QUIZ:
            // Both entries show the same quiz text.
            case QUIZ_PROVINCE:
                return info.hasQuiz() ? info.getQuiz().toString() : "";
            case MAJOR:
                // 1 and 2 name the two streams; any other value shows nothing.
                return info.getMajor() == 1 ? "文科" : info.getMajor() == 2 ? "理科" : "";
            // QUIZ_RANGE and OPTIONAL_KEYPOINTS always show "" here.
            default:
                return "";
        }
    }
}
