/*
 * Joins an array of text ids into one comma-separated textIds parameter. An empty array adds no
 * parameter at all.
 */
package unnamed;

public final class TextIdArrayParams extends AbstractCallback {
    public TextIdArrayParams(long[] textIds) {
        if (!ArrayUtils.isEmpty(textIds)) {
            StringBuilder ids = new StringBuilder();

            for(int i = 0; i < textIds.length; ++i) {
                // Commas go only between ids, so {3, 7, 9} yields "3,7,9".
                if (i != 0) {
                    ids.append(",");
                }

                ids.append(textIds[i]);
            }

            addParam("textIds", ids.toString());
        }
    }
}
