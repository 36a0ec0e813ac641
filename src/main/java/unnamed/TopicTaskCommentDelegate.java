package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskComment;

/**
 * Supplies the sheet id and type for like requests. A blank id or a type of 0 or less sends none.
 */
public interface TopicTaskCommentDelegate {
    String getSheetId();
    int getSheetType();
    /**
     * Called after the comment's like flag and count are updated locally.
     */
    void onCommentLikeChanged(TopicTaskComment comment);
}
