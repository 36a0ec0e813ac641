package unnamed;

/**
 * Readies a question's text for its panel. Text with blanks keeps its input tags, for the blank
 * views are made from them; in other text each input becomes its number (InputTagUtils).
 */
public final class ContentFormatter {

    public static String format(String content) {
        return content != null && content.contains("[input=type:blank") ? content : InputTagUtils.formatInputTags(content);
    }
}
