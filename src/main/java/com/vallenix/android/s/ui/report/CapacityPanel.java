/*
 * Shows a titled list of capacity changes for a course, with a description line and a divider.
 * initView reads the style attribute, inflates the layout and pads the views for either the
 * "dialog" look or the default one. bindReports then passes reports through CapacityChangeCounter
 * into the CapacityListView, and the same style also drives row creation and applyTheme. showAll,
 * isIdle and getPanelHeight serve ExpandablePanel; showAll logs against the course id that the
 * last bind stored.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.exercise.ExerciseKeypointReport;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.CapacityChangeCounter;
import unnamed.CapacityPanelAnimator;
import unnamed.CollectionUtils;
import unnamed.CourseManager;
import unnamed.ExpandablePanel;
import unnamed.FrogTracker;
import unnamed.NotificationHelper;
import unnamed.ScreenDimens;
import unnamed.StringUtils2;
import unnamed.StyleableIds;
import unnamed.TextViewHelper;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class CapacityPanel extends FbLinearLayout implements ExpandablePanel {
    /**
     * Read from the first attribute of the CapacityPanel styleable set, and a blank value becomes
     * "footer". Only a case-insensitive "dialog" selects the compact look.
     */
    private String style;

    public CapacityPanel(final Context context) {
        super(context);
    }

    public CapacityPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityPanel(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater,
                                    final AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CapacityPanel);
        if (a != null) {
            style = a.getString(0);
            if (StringUtils2.isBlank(style)) {
                style = "footer";
            }
        }
        a.recycle();

        setOrientation(VERTICAL);
        inflater.inflate(R.layout.view_capacity_panel, this);
        ViewInjector.injectViews(this, this);
        // Dialog style uses edge margins with no top space, 15 and 12 dip text and extra line
        // spacing, and it drops the divider. Any other style keeps the default text sizes and adds
        // top space above the label and the list.
        if ("dialog".equalsIgnoreCase(style)) {
            capacityLabel.setPadding(ScreenDimens.marginEdge, 0, ScreenDimens.marginEdge, 0);
            descView.setPadding(ScreenDimens.marginEdge, 0, ScreenDimens.marginEdge, 0);
            listView.setPadding(ScreenDimens.marginEdge, 0, ScreenDimens.marginEdge, 0);

            capacityLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            descView.setLineSpacing(ScreenDimens.marginSmall, 1);
            hideDivider();
        } else {
            capacityLabel.setPadding(ScreenDimens.marginNormal, ScreenDimens.marginBig, ScreenDimens.marginNormal, 0);
            descView.setPadding(ScreenDimens.marginNormal, 0, ScreenDimens.marginNormal, 0);
            listView.setPadding(ScreenDimens.marginNormal, ScreenDimens.marginNormal, ScreenDimens.marginNormal, 0);
        }
    }

    @ViewId(R.id.divider)
    private View divider;
    @ViewId(R.id.label_capacity)
    private TextView capacityLabel;
    @ViewId(R.id.capacity_list)
    public CapacityListView listView;
    @ViewId(R.id.text_capacity_desc)
    private TextView descView;

    /**
     * Binds with the standard change description string.
     */
    public final void setReports(final int courseId, final ExerciseKeypointReport[] reports) {
        bindReports(courseId, reports, R.string.desc_capacity_change);
    }

    /**
     * Kept so that showAll can log its event for the course that was bound last.
     */
    private int courseId;

    /**
     * The divider stays only for sprint courses. Old rows are removed first, so binding again does
     * not stack duplicates, and increased groups are added ahead of decreased ones. The
     * description is set even when the panel ends up gone.
     */
    public final void bindReports(final int courseId, final ExerciseKeypointReport[] reports, final int descRes) {
        this.courseId = courseId;
        if (!CourseManager.getInstance().isSprintCourse(courseId)) {
            hideDivider();
        }
        // Must be set before addReportGroups, because each row takes the list's type when it is
        // created.
        listView.type = style;
        final CapacityChangeCounter calc = new CapacityChangeCounter(reports).collect(courseId);
        listView.removeAllViews();

        boolean visible = false;
        List<List<ExerciseKeypointReport>> increased = calc.increasedGroups;
        List<List<ExerciseKeypointReport>> decreased = calc.decreasedGroups;
        if (!CollectionUtils.isEmpty(increased) || !CollectionUtils.isEmpty(decreased)) {
            visible = true;
            listView.addReportGroups(increased, true);
            listView.addReportGroups(decreased, false);
        }
        // The panel is shown when it has rows and hidden otherwise.
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
        descView.setText(TextViewHelper.formatDescription(courseId, getContext(), descRes));
    }

    private void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Its animating flag is the value that isIdle inverts.
     */
    private CapacityPanelAnimator animator = new CapacityPanelAnimator(this, (byte) 0);

    @Override
    public final void showAll() {
        FrogTracker.getInstance().logCourseEvent(courseId, "ExerciseReport", "showall");
        animator.start();
    }

    @Override
    public final boolean isIdle() {
        return !animator.animating;
    }

    @Override
    public final int getPanelHeight() {
        // Adds the section vertical margin to the notification bar and title bar heights, so the
        // result does not depend on which rows are bound.
        return UniApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.report_section_margin_v) +
                NotificationHelper.notificationBarHeight + NotificationHelper.titleBarHeight;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Colors follow the same style split as initView, so the label and description match the
        // look chosen there.
        if ("dialog".equalsIgnoreCase(style)) {
            getThemePlugin().applyTextColor(capacityLabel, R.color.text_013);
            getThemePlugin().applyTextColorToChild(this, R.id.text_capacity_desc, R.color.text_035);
        } else {
            getThemePlugin().applyTextColor(capacityLabel, R.color.text_report_section_title);
            getThemePlugin().applyTextColorToChild(this, R.id.text_capacity_desc, R.color.text_report_section_desc);
        }
    }
}
