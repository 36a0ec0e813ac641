/*
 * List counterpart of the array version: joins the ids with commas into textIds, and adds nothing
 * when the list is empty.
 */
package unnamed;

import java.util.List;

public final class TextIdListParams extends AbstractCallback {
    public TextIdListParams(List<Long> textIds) {
        if (!CollectionUtils.isEmpty(textIds)) {
            String ids = StringUtils2.join(textIds, ",", null, null);
            addParam("textIds", ids);
        }
    }
}
