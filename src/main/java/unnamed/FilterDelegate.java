package unnamed;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.FilterType;

/**
 * The screen a filter dialog works for: the filter shown, the one chosen, and the ids selected
 * for a course.
 */
public interface FilterDelegate {
    FilterType getFilterType();

    void setFilterType(FilterType filterType);

    int getSelectedIdOrDefault(int index);
}
