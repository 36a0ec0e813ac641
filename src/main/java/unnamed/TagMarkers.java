package unnamed;

/**
 * The UBB tags the app itself writes into question text, by number: 2 a boxed run (the number of
 * an input), 11 a paragraph, 12 a line break, 18 an indent of two full-width spaces. UbbHandler
 * reads the same names.
 */
public final class TagMarkers {

    static final int BOX = 2;
    static final int PARAGRAPH = 11;
    static final int BREAK = 12;
    static final int INDENT = 18;

    static String name(int id) {
        switch (id) {
            case BOX:
                return "box";
            case PARAGRAPH:
                return "p";
            case BREAK:
                return "br";
            case INDENT:
                return "indent";
            default:
                throw new IllegalArgumentException("tag " + id);
        }
    }

    public static String openTag(int id) {
        return "[" + name(id) + "]";
    }

    public static String closeTag(int id) {
        return "[/" + name(id) + "]";
    }
}
