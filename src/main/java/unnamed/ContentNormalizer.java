package unnamed;

/**
 * Question text as a thumbnail shows it: on one run of lines, without surrounding blanks.
 */
public final class ContentNormalizer {
    private ContentNormalizer() {
    }

    public static String normalize(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
    }
}
