/*
 * Sends a list of ids as one comma-separated "ids" request parameter.
 */
package unnamed;

import java.util.List;

public final class ListIdsParam extends AbstractCallback {
    public ListIdsParam(List<Integer> list) {
        super();
        addParam("ids", StringUtils.join(list, ",", null, null));
    }
}
