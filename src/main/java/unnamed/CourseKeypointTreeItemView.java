/*
 * Row view for one keypoint in the course tree: it inflates its layout, injects its child views,
 * and wires clicks on the practice box, browse box and giants tip. CourseKeypointTreeAdapter fills
 * keypoint and the child views while binding. The click handlers report the bound keypoint and the
 * box's current checked state to the delegate, or open the giants screen for the delegate's
 * course. applyTheme colors the texts, divider and buttons.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.activity.practice.GiantsActivity;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.ui.practice.CourseKeypointTreeCapacityProgress;
import com.vallenix.android.s.ui.practice.KeypointTreeLevelIndicator;
import com.vallenix.android.s.ui.practice.QuestionCountProgressView;

import info.o2147.zfd903g.R;

public final class CourseKeypointTreeItemView extends FbLinearLayout {

    @ViewId(R.id.tree_level_indicator)
    KeypointTreeLevelIndicator levelIndicator;

    @ViewId(R.id.text_title)
    TextView title;

    /**
     * Clicks pass its checked state, as read at click time, to the delegate.
     */
    @ViewId(R.id.btn_practice)
    CheckedTextView practiceCheck;

    @ViewId(R.id.btn_browse)
    CheckedTextView browseCheck;

    @ViewId(R.id.text_giant_question_count)
    TextView giantQuestionCount;

    @ViewId(R.id.text_giants_only)
    TextView giantsOnly;

    @ViewId(R.id.text_choice_only)
    TextView choiceOnly;

    @ViewId(R.id.container_capacity)
    View capacityContainer;

    @ViewId(R.id.capacity_progress)
    CourseKeypointTreeCapacityProgress capacityProgress;

    @ViewId(R.id.container_answer_count)
    View answerCountContainer;

    @ViewId(R.id.progress_answer_count)
    QuestionCountProgressView answerCountProgress;

    @ViewId(R.id.text_answer_count)
    TextView answerCountText;

    @ViewId(R.id.divider)
    View divider;

    /**
     * Set by the adapter on each bind and may be null when no keypoint was found for the id; click
     * handlers pass it on as it stands.
     */
    Keypoint keypoint;

    /**
     * Must be set before the row is bound or clicked, since bindView and the click handlers call
     * it directly.
     */
    KeypointTreeDelegate delegate;

    public CourseKeypointTreeItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.practice_adapter_course_keypoint_tree, this);
        // Injection must follow inflation, and the listeners below rely on the injected views.
        ViewInjector.injectViews(this, this);
        // Matches the id returned by the adapter's getViewId.
        setId(R.id.practice_adapter_course_keypoint_tree);
        final CourseKeypointTreeItemView keypointTreeItemView = this;
        practiceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                keypointTreeItemView.delegate.onPracticeChanged(keypointTreeItemView.keypoint, keypointTreeItemView.practiceCheck.isChecked());
            }
        });
        browseCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                keypointTreeItemView.delegate.onBrowseChanged(keypointTreeItemView.keypoint, keypointTreeItemView.browseCheck.isChecked());
            }
        });
        giantsOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator.startCourseActivity(getContext(), GiantsActivity.class, keypointTreeItemView.delegate.getCourseId());
            }
        });
    }

    public final void applyTheme() {
        super.applyTheme();
        this.getThemePlugin().applyBackground(this.divider, R.color.divider);
        this.getThemePlugin().applyTextColor(this.title, R.color.text_009);
        this.getThemePlugin().applyTextColor(this.giantQuestionCount, R.color.text_010);
        this.getThemePlugin().applyTextColor(this.giantsOnly, R.color.text_010);
        this.getThemePlugin().applyTextColor(this.choiceOnly, R.color.text_010);
        this.getThemePlugin().applyTextColor(this.answerCountText, R.color.text_010);
        // The practice box gets a selector background and the browse box a selector text color, so
        // their look tracks their checked state.
        this.getThemePlugin().applyBackground(this.practiceCheck, R.drawable.selector_btn_practice);
        this.getThemePlugin().applyTextColor(this.browseCheck, R.color.selector_text_action);
    }

    public final void setDelegate(KeypointTreeDelegate delegate) {
        this.delegate = delegate;
    }
}
