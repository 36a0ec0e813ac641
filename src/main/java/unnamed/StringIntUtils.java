package unnamed;

/**
 * Converts between choice strings ("0,2") and option indexes, and option indexes and letters.
 */
public class StringIntUtils {

    public static int[] parseIntArray(String text) {
        if (text == null || text.trim().length() == 0) {
            return new int[0];
        }
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    /**
     * 0 gives "A", 1 "B", and so on.
     */
    public static String intToLetter(int index) {
        return String.valueOf((char) ('A' + index));
    }
}
