package unnamed;

/**
 * The font size (sp) that question text is shown in.
 */
public final class FontConfig {

    private static final FontConfig INSTANCE = new FontConfig();

    public int size = 16;

    public static FontConfig getInstance() {
        return INSTANCE;
    }
}
