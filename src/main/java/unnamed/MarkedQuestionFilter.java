package unnamed;

import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;

/**
 * Filter state for a marked question list: subject, filter type, keypoint id, and either the
 * selected ids or all of them.
 */
public interface MarkedQuestionFilter {
    void setAllSelected(final boolean allSelected);
    
    void setSelectedIds(final int[] selectedIds);
    
    int getCount();
    
    Subject getSubject();
    
    MarkedQuestionBaseItem.FilterType getFilterType();
    
    int getKeypointId();
    
    int[] getSelectedIds();
    
    int getContextSubjectId();
}
