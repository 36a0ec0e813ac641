/*
 * Fetches the comments on the given questions of one homework, keyed by question id, and merges
 * them into the local comment table. buildList turns the response map into a list aligned with
 * questionIds. onSuccess then compares each comment with the stored one to set or carry over
 * hasNew and rewrites the rows in one transaction. Finally it updates this homework's comment
 * event with hasNew cleared and the latest comment time.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.s.homework.CommentEvent;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkCommentListApi extends ObjectMapRequest implements ApiMarker {
    private final int groupId;
    private final int homeworkId;
    /**
     * Kept for onSuccess. It also fixes the order and size of the list that buildList returns.
     */
    private final List<Integer> questionIds;

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, Comment.class);
    }

    @Override
    protected void onSuccess(Object o) {
        List<Comment> comments = (List) o;
        super.onSuccess(comments);
        long latestCommentUpdatedTime = 0;
        GroupBulletinStore groupBulletinStore = GroupBulletinStore.getInstance();
        int groupId = this.groupId;
        int homeworkId = this.homeworkId;
        List<Integer> questionIds = this.questionIds;
        int userId = groupBulletinStore.getUserId();
        // Read at the same index as the new comments, so it must hold one slot per question id, in
        // questionIds order.
        Comment[] oldComments = TableRegistry.getCommentTable().loadComments(userId, homeworkId, questionIds);
        for (int i = 0; i < questionIds.size(); i++) {
            Comment oldComment = oldComments[i];
            Comment newComment = comments.get(i);
            if (newComment != null) {
                // A newer server comment is marked new; otherwise the stored flag carries over.
                // With no stored comment, or an empty new one, the flag stays as parsed. Example:
                // stored 100 and new 120 give true, while stored 120 and new 120 keep the stored
                // flag.
                if (oldComment != null && !newComment.isEmpty()) {
                    if (oldComment.getUpdatedTime() < newComment.getUpdatedTime()) {
                        newComment.setHasNew(true);
                    } else {
                        newComment.setHasNew(oldComment.isHasNew());
                    }
                }
                // The maximum updatedTime among non-null comments, starting at 0. It later becomes
                // the event's updatedTime.
                if (latestCommentUpdatedTime < newComment.getUpdatedTime()) {
                    latestCommentUpdatedTime = newComment.getUpdatedTime();
                }
            }
        }
        CommentTable table = TableRegistry.getCommentTable();
        // All rows are replaced between beginTransaction2 and endTransaction2. Null slots, meaning
        // questions with no comment in the response, write nothing, so their old rows stay.
        table.beginTransaction2();
        for (Comment comment : comments) {
            if (comment != null) {
                table.replaceRow(Integer.valueOf(userId), Integer.valueOf(homeworkId), Integer.valueOf(comment.getQuestionId()), comment.writeJson(), Integer.valueOf(comment.isHasNew() ? 1 : 0));
            }
        }
        table.endTransaction2();
        CommentEventTable eventTable = TableRegistry.getCommentEventTable();
        int storeUserId = groupBulletinStore.getUserId();
        // Looks up the single event for this user, group and homework. If none exists, nothing is
        // created.
        CommentEvent commentEvent = eventTable.queryOne(eventTable.selectColumnsWhere(StringUtils2.joinStrings(new String[]{"json", "hasNew"}, ","), CommentEventTable.equalsClause(new String[]{"userId", "groupId", "homeworkId"})), eventTable.commentEventReader, new Object[]{Integer.valueOf(storeUserId), Integer.valueOf(groupId), Integer.valueOf(homeworkId)});
        if (commentEvent != null) {
            commentEvent.setHasNew(false);
            // This is 0 when no comment came back.
            commentEvent.setUpdatedTime(latestCommentUpdatedTime);
            TableRegistry.getCommentEventTable().saveEvent(groupBulletinStore.getUserId(), commentEvent);
        }
    }

    public HomeworkCommentListApi(int groupId, int homeworkId, List<Integer> questionIds) {
        // The URL uses the current user id and the homework id. The question ids go out as one
        // comma-joined parameter.
        super(BaseApiUrls.getHomeworkCommentsUrl(UserLogic.getInstance().getUserIdOrZero(), homeworkId), new HomeworkCommentQuestionIdsParams(questionIds));
        this.groupId = groupId;
        this.homeworkId = homeworkId;
        this.questionIds = questionIds;
    }

    @Override
    protected final List buildList(Map map) {
        // There is one slot per question id, in the same order, with null where the response has
        // no entry. onSuccess relies on this.
        List<Comment> list = new ArrayList<Comment>(this.questionIds.size());
        for (Integer num : this.questionIds) {
            // Map keys are question ids as decimal strings. The id is set on each found comment
            // because replaceRow reads it later.
            Comment comment = (Comment) map.get(String.valueOf(num.intValue()));
            if (comment != null) {
                comment.setQuestionId(num.intValue());
                list.add(comment);
            } else {
                list.add(null);
            }
        }
        return list;
    }

    @Override
    protected final String getApiName() {
        return "ListHomeworkCommentApi";
    }
}
