/*
 * Clickable row for one recommended exercise, whose tuple, position, source type and sheet id are
 * written directly by RecommendExerciseSection. A click logs the event, builds a
 * recommend-question form from the tuple's name, question ids and keypoint id plus the sheet id,
 * and starts the exercise. When the row sits inside a ReportActivity, that activity is then
 * finished directly.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.markedquestion.ui.QuestionMetaView;
import com.vallenix.android.s.report.activity.ReportActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.exercise.ExerciseTuple;

import info.o2147.zfd903g.R;

public final class RecommendExerciseItem extends FbLinearLayout {
    @ViewId(value = R.id.name)
    TextView nameView;
    @ViewId(value = R.id.description)
    TextView descriptionView;
    @ViewId(value = R.id.meta_view)
    QuestionMetaView metaView;
    /**
     * Package-private so the section can fill it; while it stays null, clicks do nothing.
     */
    ExerciseTuple tuple;
    int position;
    int sourceType;
    long sheetId;
    @ViewId(value = R.id.action_view)
    private TextView actionView;

    public RecommendExerciseItem(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.view_recommend_exercise_item, this);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        // The same edge margin on all four sides.
        setPadding(ScreenDimens.marginEdge, ScreenDimens.marginEdge, ScreenDimens.marginEdge, ScreenDimens.marginEdge);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Rows bound with a null tuple ignore clicks.
                if (tuple != null) {
                    FrogTracker.getInstance().logRecommendItemClick(position, sourceType, tuple, "ExerciseReport", "recommend");
                    CreateExerciseApi.CreateExerciseForm form =
                            CreateExerciseApi.CreateExerciseForm.genRecommendQuestionForm(tuple.getName(),
                                ArrayUtils.toIntArray(tuple.getQuestionIds().toArray(new Integer[0])),
                                tuple.getKeypointId(), sheetId);
                    Navigator.startExercise(getContext(), sourceType, form, -1);
                    // Only a ReportActivity host is closed after the exercise starts; other hosts
                    // stay open.
                    if (getContext() instanceof ReportActivity) {
                        ((ReportActivity) getContext()).finishDirectly();
                    }
                }
            }
        });
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_002);
        getThemePlugin().applyTextColor(nameView, R.color.text_013);
        getThemePlugin().applyTextColor(descriptionView, R.color.text_035);
        getThemePlugin().applyTextColor(actionView, R.color.text_005);
        getThemePlugin().applyRightDrawable(actionView, R.drawable.icon_arrow_right);
    }
}
