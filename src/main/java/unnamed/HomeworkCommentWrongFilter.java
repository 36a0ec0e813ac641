/*
 * A question also counts as wrong when its homework comment is valid and marked wrong. Comments
 * for all sheet questions are loaded once in the constructor, in sheet order, and are looked up by
 * position.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import java.util.List;

public final class HomeworkCommentWrongFilter extends WrongAnswerFilter {
    private Comment[] comments;

    public HomeworkCommentWrongFilter(Exercise exercise, ExerciseReport exerciseReport, int homeworkId) {
        super(exercise, exerciseReport);
        List<Integer> ids = CollectionUtils.toList(exercise.getSheet().getQuestionIds());
        comments = GroupBulletinStore.getInstance().getComments(homeworkId, ids);
    }

    @Override
    protected final boolean isWrongAnswer(int position) {
        Comment comment = CollectionUtils.getOrDefault(comments, position);
        // The base check runs first, so the comment is consulted only when the base filter does
        // not already report the answer wrong.
        return super.isWrongAnswer(position)
                || (AnswerFormatUtils.isValidComment(comment) && comment.statusWrong());
    }
}
