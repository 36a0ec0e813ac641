package unnamed;

/**
 * What parsing a UBB text gives: the document and how many blank and cloze inputs it holds.
 */
public class UbbParseResult {
    public UbbDocument document = new UbbDocument();
    public int blankCount;
    public int clozeCount;
}
