package unnamed;

import java.util.regex.Pattern;

/**
 * Format checks for phone numbers and e-mail addresses.
 */
public abstract class BaseRegUtils {

    private static final Pattern mobilePattern = Pattern.compile("1\\d{10}");

    private static final Pattern emailPattern = Pattern.compile("[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+");

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobilePattern.matcher(mobile).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && emailPattern.matcher(email).matches();
    }
}
