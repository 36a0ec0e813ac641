/*
 * Builds parameters holding only paperId; the char base constructor adds no type.
 */
package unnamed;

public final class PaperIdParams extends TypeIdParams
{
    public PaperIdParams(int paperId) {
        super('\0');
        this.addParam("paperId", paperId);
    }
}
