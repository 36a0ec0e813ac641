/*
 * Builds a vertical stack of capacity rows from grouped keypoint reports. A panel sets type, then
 * calls addReportGroups, which appends one KeypointCapacityItemView per report and binds it with
 * the group's direction and its place in the group. Rows are only ever appended, so clearing old
 * rows is left to the caller.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.exercise.ExerciseKeypointReport;

import java.util.List;

import unnamed.KeypointCapacityItemView;

public class CapacityListView extends FbLinearLayout {
    /**
     * Style name handed to every new row. initView sets it to "footer", and
     * CapacityPanel.bindReports overwrites it with the panel's own style before adding rows.
     */
    String type;

    public CapacityListView(final Context context) {
        super(context);
    }

    public CapacityListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.setOrientation(VERTICAL);
        type = "footer";
    }

    /**
     * first and last are worked out per inner list. For [[a, b], [c]], a is first, b is last, and
     * c is both; an empty inner list adds no rows. Each view is attached with match-parent width
     * before bind runs.
     */
    final void addReportGroups(final List<List<ExerciseKeypointReport>> reportGroups, final boolean increased) {
        for (int j = 0; j < reportGroups.size(); j++) {
            final List<ExerciseKeypointReport> reports = reportGroups.get(j);
            for (int i = 0; i < reports.size(); i++) {
                final ExerciseKeypointReport report = reports.get(i);
                final boolean first = i == 0;
                final boolean last = i == reports.size() - 1;

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                KeypointCapacityItemView itemView = new KeypointCapacityItemView(getContext(), type);
                this.addView(itemView, lp);
                itemView.bind(report, increased, first, last);
            }
        }
    }
}
