package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.s.ui.practice.CourseKeypointTreeCapacityProgress;
import com.vallenix.android.s.ui.practice.KeypointTreeLevelIndicator;
import com.vallenix.android.s.ui.practice.QuestionCountProgressView;

import info.o2147.zfd903g.R;

/**
 * Row for one keypoint. The adapter fills its fields on each bind, and the check boxes report
 * clicks to the delegate.
 */
public final class CourseKeypointTreeItemView extends FbLinearLayout {

    @InjectView(id = R.id.tree_level_indicator)
    KeypointTreeLevelIndicator levelIndicator;

    @InjectView(id = R.id.text_title)
    TextView title;

    @InjectView(id = R.id.btn_practice)
    CheckedTextView practiceCheck;

    @InjectView(id = R.id.btn_browse)
    CheckedTextView browseCheck;

    @InjectView(id = R.id.text_giant_question_count)
    TextView giantQuestionCount;

    @InjectView(id = R.id.text_giants_only)
    TextView giantsOnly;

    @InjectView(id = R.id.text_choice_only)
    TextView choiceOnly;

    @InjectView(id = R.id.container_capacity)
    View capacityContainer;

    @InjectView(id = R.id.capacity_progress)
    CourseKeypointTreeCapacityProgress capacityProgress;

    @InjectView(id = R.id.container_answer_count)
    View answerCountContainer;

    @InjectView(id = R.id.progress_answer_count)
    QuestionCountProgressView answerCountProgress;

    @InjectView(id = R.id.text_answer_count)
    TextView answerCountText;

    @InjectView(id = R.id.divider)
    View divider;

    /**
     * Set by the adapter on every bind. Handlers read it at click time, so a recycled row reports
     * the keypoint currently bound.
     */
    Keypoint keypoint;

    /**
     * Must be set before any click, because both handlers call it without a check.
     */
    KeypointTreeDelegate delegate;

    public CourseKeypointTreeItemView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.init(context, inflater, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.practice_adapter_course_keypoint_tree, this);
        ViewInjector.injectViews(this, this);
        // This id is the value CourseKeypointTreeAdapter.getViewId returns.
        setId(R.id.practice_adapter_course_keypoint_tree);
        final CourseKeypointTreeItemView keypointTreeItemView = this;
        practiceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click does not toggle a CheckedTextView by itself, so this reports the state
                // set during bind.
                keypointTreeItemView.delegate.onPracticeChanged(keypointTreeItemView.keypoint, keypointTreeItemView.practiceCheck.isChecked());
            }
        });
        browseCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                keypointTreeItemView.delegate.onBrowseChanged(keypointTreeItemView.keypoint, keypointTreeItemView.browseCheck.isChecked());
            }
        });
    }

    public final void applyTheme() {
        super.applyTheme();
        this.getThemePlugin().applyBackground(this.divider, R.color.divider);
        this.getThemePlugin().apply(this.title, R.color.text_009);
        this.getThemePlugin().apply(this.giantQuestionCount, R.color.text_010);
        this.getThemePlugin().apply(this.giantsOnly, R.color.text_010);
        this.getThemePlugin().apply(this.choiceOnly, R.color.text_010);
        this.getThemePlugin().apply(this.answerCountText, R.color.text_010);
        this.getThemePlugin().applyBackground(this.practiceCheck, R.drawable.selector_btn_practice);
        this.getThemePlugin().apply(this.browseCheck, R.color.selector_text_action);
    }

    public final void setDelegate(KeypointTreeDelegate delegate) {
        this.delegate = delegate;
    }
}
