/*
 * Builds parameters for the solution bundle request: either an ids list joined with commas or a
 * single sheetId.
 */
package unnamed;

import java.util.Collection;

public final class SolutionListParams extends AbstractCallback {

    public SolutionListParams(Collection<Integer> questionIds) {
        addParam("ids", StringUtils2.join(questionIds, ",", null, null));
    }

    public SolutionListParams(long sheetId) {
        addParam("sheetId", sheetId);
    }
}
