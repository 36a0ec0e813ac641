package unnamed;

/**
 * The font size (sp) that question text is shown in: the size the user chose (TextSizeConfig).
 */
public final class FontConfig {

    private static final FontConfig INSTANCE = new FontConfig();

    public int size;

    public static FontConfig getInstance() {
        INSTANCE.size = TextSizeConfig.getInstance().fontSize;
        return INSTANCE;
    }
}
