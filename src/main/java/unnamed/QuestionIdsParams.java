/*
 * Request parameters with the given ids joined by commas under questionIds; a null or empty list
 * adds no parameter.
 */
package unnamed;

import java.util.List;

public final class QuestionIdsParams extends AbstractCallback {
    public QuestionIdsParams(List<Integer> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            addParam("questionIds", StringUtils2.join(CollectionUtils.toArray(ids),
                    ",", null, null));
        }
    }
}
