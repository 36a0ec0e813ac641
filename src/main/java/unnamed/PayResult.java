/*
 * Splits a raw payment result on semicolons and takes the braced value of each known key. An empty
 * input leaves all three fields null.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Alipay's result text, "resultStatus={9000};result={...};memo={...}", split into its parts.
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // A part not in the form key={value} gives null, while "memo={ok}" gives "ok".
        if (part.startsWith(prefix) && part.endsWith("}")) {
            return part.substring(prefix.length(), part.length() - 1);
        }
        return null;
    }
}
