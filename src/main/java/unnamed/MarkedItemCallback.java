package unnamed;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;

/**
 * What a page of the notebook browser reads: the page's solution data, and the marked item it
 * belongs to.
 */
public interface MarkedItemCallback extends SolutionController {
    MarkedQuestionBaseItem getItem(int index);
}
