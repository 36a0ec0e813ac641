/*
 * Binds each flattened keypoint report to a CapacityTreeItemView row showing its name with an
 * optional tag, a question, correct and percentage line, and a level indicator. Rows are found in
 * keypointMap by the Integer index the base class assigns, and every bind re-applies the
 * night-mode theme.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.uni.data.exercise.ExerciseKeypointReport;

import info.o2147.zfd903g.R;

public final class CapacityTreeAdapter extends BaseKeypointTreeAdapter<ExerciseKeypointReport> {
    public ViewStateListener stateListener;

    public CapacityTreeAdapter(Context context) {
        super(context, 3);
    }

    @Override
    protected final View createView(Context context) {
        return new CapacityTreeItemView(context);
    }

    @Override
    protected final View bindView(View view, Object item, int level, boolean expanded, boolean visible) {
        Integer id = (Integer) item;
        ExerciseKeypointReport keypoint = keypointMap.get(id);
        CapacityTreeItemView itemView = (CapacityTreeItemView) view;
        // The flag starts as expanded && visible; for other non-root rows it is set when the next
        // visible node has a nonzero level no deeper than this one. At level 2, a next node at
        // level 1 or 2 sets it, while one at level 3 or 0, or none, leaves it false.
        boolean isLast = expanded && visible;
        if (!isLast && level != 0) {
            Integer nextId = treeStateManager.getNextVisible(id);
            Integer nextLevel = nextId != null && keypointMap.get(nextId) != null ? keypointMap.get(nextId).getLevel() : null;
            isLast |= nextLevel != null && nextLevel != 0 && nextLevel <= level;
        }
        //统计情况树，除了可选项tag，无其他的Tag
        TextViewHelper.setTextWithOptionalTag(itemView.getContext(), itemView.titleView, keypoint.getName(), keypoint.isOptional());
        // Percentage uses float division: 7 correct of 9 gives 77.78, rounded to 78; 0 of 0 gives
        // NaN, which Math.round turns into 0. Giant-only reports show " - " for both figures.
        String titleDesc = itemView.getContext().getString(R.string.capacity_tree_item_desc,
                keypoint.getQuestionCount(),
                keypoint.isGiantOnly() ? " - " : String.valueOf(keypoint.getCorrectCount()),
                keypoint.isGiantOnly() ? " - " : String.valueOf(Math.round(
                        100.0F * keypoint.getCorrectCount() / keypoint.getQuestionCount())));
        itemView.descView.setText(titleDesc);
        itemView.indicator.bind(level, expanded, visible, level > 0, isLast);

        NightModeHelper.applyTheme(itemView);
        return view;
    }

    @Override
    protected final int getViewId() {
        // Must match the id CapacityTreeItemView sets on itself in initView.
        return R.id.adapter_exercise_capacity_tree;
    }
}
