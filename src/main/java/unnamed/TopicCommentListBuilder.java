/*
 * Builds, page by page, the flat item list that the topic comment adapter shows. On a call made
 * while the list is empty and hot comments are given, it adds a hot header with tag TRUE followed
 * by those comments. For a non-empty segment of latest comments, it adds a header carrying the
 * segment total when lastCommentId is 0, then the comments. headerIndex records where that latest
 * header sits and stays -1 until one is added.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskComment;
import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopicCommentListBuilder
{
    public List<ListItem<TopicTaskComment>> items;
    public int headerIndex;
    
    public TopicCommentListBuilder() {
        this.items = (List<ListItem<TopicTaskComment>>)new ArrayList();
        this.headerIndex = -1;
    }
    
    /**
     * lastCommentId is the id of the last comment loaded so far, 0 for the first page. Returns the
     * id of the last comment appended, or lastCommentId when the segment adds none.
     */
    public final int appendComments(final int lastCommentId, final List<TopicTaskComment> list, final TopicTaskCommentSegment topicTaskCommentSegment) {
        // Hot comments are taken only while the list is empty, so on later pages the list argument
        // is ignored.
        if (this.items.size() == 0 && !CollectionUtils.isEmpty((Collection)list)) {
            final ListItem listItem = new ListItem(null, null, 0, true, true, false);
            listItem.checked = true;
            listItem.tag = Boolean.TRUE;
            this.items.add(listItem);
            for (final TopicTaskComment topicTaskComment : list) {
                this.items.add(new ListItem(topicTaskComment));
            }
        }
        int newLastCommentId = lastCommentId;
        if (topicTaskCommentSegment != null) {
            if (!CollectionUtils.isEmpty((Collection)topicTaskCommentSegment.getItems())) {
                // Example: a first call with 2 hot and 3 latest comments gives the hot header at
                // 0, the hot comments at 1 and 2, the latest header at 3 and the latest comments
                // at 4 to 6. headerIndex is then 3, and the id of the third latest comment is
                // returned.
                if (lastCommentId == 0) {
                    final ListItem listItem2 = new ListItem(null, null, 0, true, true, false);
                    listItem2.checked = true;
                    listItem2.tag = topicTaskCommentSegment.getTotal();
                    this.items.add(listItem2);
                    this.headerIndex = this.items.size() - 1;
                }
                final int size = topicTaskCommentSegment.getItems().size();
                for (int i = 0; i < size; ++i) {
                    final TopicTaskComment topicTaskComment = topicTaskCommentSegment.getItems().get(i);
                    this.items.add(new ListItem(topicTaskComment));
                    if (i == size - 1) {
                        newLastCommentId = topicTaskComment.getId();
                    }
                }
            }
        }
        return newLastCommentId;
    }
}
