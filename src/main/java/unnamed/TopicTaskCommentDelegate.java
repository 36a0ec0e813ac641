package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskComment;

/**
 * Supplies the business and task id for like requests. A blank business or an id of 0 or less
 * sends none.
 */
public interface TopicTaskCommentDelegate {
    String getBusiness();
    int getTopicTaskId();
    /**
     * Called after the comment's like flag and count are updated locally.
     */
    void onCommentLikeChanged(TopicTaskComment comment);
}
