package unnamed;

/**
 * The text size (sp) the user chose for questions and solutions: 16 small, 19 middle, 22 big.
 * It is kept in the common preferences.
 */
public final class TextSizeConfig {

    private static final String KEY = "text.font.size";
    private static TextSizeConfig instance;

    public int fontSize;
    public int textSize;

    private TextSizeConfig() {
        fontSize = PrefsHelper.getInt(PrefsHelper.getPrefs(), KEY, 19);
        textSize = fontSize;
    }

    public static synchronized TextSizeConfig getInstance() {
        if (instance == null) {
            instance = new TextSizeConfig();
        }
        return instance;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        this.textSize = fontSize;
        PrefsHelper.putInt2(PrefsHelper.getPrefs(), KEY, fontSize);
    }
}
