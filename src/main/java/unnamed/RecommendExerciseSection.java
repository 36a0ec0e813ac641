/*
 * Vertical section that turns a list of exercise tuples into RecommendExerciseItem rows, each
 * followed by a one-divider-high view. For each non-null tuple it writes the item's fields
 * directly and fills name, description and two meta texts; a null tuple still gets a blank,
 * unclickable row and its divider. Each call appends, so rebinding adds rows after the existing
 * ones.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.exercise.ExerciseTuple;

import info.o2147.zfd903g.R;

import java.util.Collection;
import java.util.List;

public final class RecommendExerciseSection extends FbLinearLayout {

    @ViewId(value = R.id.title)
    private TextView titleView;
    private int dividerHeight;

    public RecommendExerciseSection(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.view_recommend_exercise_section, this);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        // Read once here so every divider added later has the same pixel height.
        this.dividerHeight = getResources().getDimensionPixelOffset(R.dimen.divider_height);
    }

    public final void bindExercises(int sourceType, long sheetId, List<ExerciseTuple> exercises) {
        // Null or empty input adds nothing.
        if (!CollectionUtils.isEmpty((Collection) exercises)) {
            for (int i = 0; i < exercises.size(); i++) {
                ExerciseTuple tuple = exercises.get(i);
                RecommendExerciseItem item = new RecommendExerciseItem(getContext());
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addView(item, itemLayoutParams);
                if (tuple != null) {
                    // The index i, not the row's child index, goes to click logging.
                    item.position = i;
                    item.sourceType = sourceType;
                    item.sheetId = sheetId;
                    item.tuple = tuple;
                    item.nameView.setText(tuple.getName());
                    item.descriptionView.setText(tuple.getDescription());
                    String[] metaTexts = new String[2];
                    // Question count falls back to 0 when the id list is null.
                    metaTexts[0] = String.format("共%d小题", new Object[]{Integer.valueOf((item).tuple.getQuestionIds() != null ? (item).tuple.getQuestionIds().size() : 0)});
                    // Difficulty shown to one decimal, so 4.56 appears as 4.6.
                    metaTexts[1] = String.format("难度%.1f", new Object[]{Double.valueOf(item.tuple.getDifficulty())});
                    item.metaView.setData((String) null, metaTexts);
                }

                View dividerView = new View(getContext());
                // Width -1 is MATCH_PARENT; height comes from the dimension read in initView.
                LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(-1, this.dividerHeight);
                addView(dividerView, dividerLayoutParams);
                // These dividers carry no id, so they are themed here rather than by the child
                // lookup in applyTheme.
                getThemePlugin().applyBackground(dividerView, R.color.div_001);
            }
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground((View) titleView, R.color.bg_003);
        getThemePlugin().applyTextColor(titleView, R.color.text_013);
        getThemePlugin().applyBackgroundToChild(this, R.id.divider, R.color.div_001);
    }
}
