/*
 * Joins image ids into one comma-separated imageIds parameter, so {a, b} gives "a,b".
 */
package unnamed;

public final class ImageIdsParams extends AbstractCallback
{
    public ImageIdsParams(String[] array) {
        super();
        if (!ArrayUtils.isEmpty(array)) {
            this.addParam("imageIds", StringUtils2.join(array, ","));
        }
    }
}
