/*
 * Holds one request parameter, questionIds: the given list joined with commas through
 * StringUtils2.joinStrings.
 */
package unnamed;

import java.util.List;

public final class HomeworkCommentQuestionIdsParams extends AbstractCallback {
    public HomeworkCommentQuestionIdsParams(List<Integer> list) {
        addParam("questionIds", StringUtils2.joinStrings(list, ",", null, null));
    }
}
