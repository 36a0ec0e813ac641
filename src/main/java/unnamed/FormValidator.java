/*
 * Validates names, mobile numbers, account strings and verification codes. The get*Error methods
 * return a localized message, or null when the input passes. The check* methods show a non-empty
 * message as a short toast and return false.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.common.util.ApeRegUtils;

public final class FormValidator {
    public static boolean checkName(Context context, String content, int nameType) {
        String err = getNameError(context, content, nameType);
        if (StringUtils2.isNotEmpty(err)) {
            ToastUtils.show(err, false);
            return false;
        }
        return true;
    }

    public static String getNameError(Context context, String content, int nameType) {
        String nameLabel = "";
        // nameType 0 and 1 pick a label for the messages; any other value leaves the label empty.
        if (nameType == 0) {
            nameLabel = "昵称";
        } else if (nameType == 1) {
            nameLabel = "姓名";
        }

        if (StringUtils2.isEmpty(content))
        {
            return context.getString(StringResources.tip_name_empty, nameLabel);
        }
        else
        {
            String lengthCheckError = context.getString(StringResources.tip_name_length_invalid, nameLabel);
            // Both bounds share one message; for example, a 1-character name is below 2, a
            // 9-character name is above 8, and both give lengthCheckError.
            String nameLengthError = selectByLength(content, 2, 8, lengthCheckError, lengthCheckError);
            if (StringUtils2.isNotEmpty(nameLengthError))
            {
                return nameLengthError;
            }
            // The format check runs only after the length check passes.
            if (!ApeRegUtils.isValidateName(content))
            {
                return context.getString(StringResources.tip_name_format_invalid, nameLabel);
            }
            return null;
        }
    }

    public static boolean checkMobile(Context context, String content)
    {
        String err = getMobileError(context, content);
        if (StringUtils2.isNotEmpty(err))
        {
            ToastUtils.show(err, false);
            return false;
        }
        return true;
    }

    public static String getMobileError(Context context, String content)
    {
        if (StringUtils2.isEmpty(content))
        {
            return context.getString(StringResources.tip_mobile_empty);
        }
        else
        {
            // The input must be exactly 11 characters; 10 or 12 characters return the invalid tip
            // before the pattern check runs.
            String tip = getLengthError(context, content, 11,
                    StringResources.tip_mobile_invalid);
            if (StringUtils2.isNotEmpty(tip))
            {
                return tip;
            }
            else
            {
                if (!ApeRegUtils.isValidMobile(content))
                {
                    return context.getString(StringResources.tip_mobile_invalid);
                }
                return null;
            }
        }
    }

    /**
     * Empty input gives the account-empty tip. EMAIL is checked against the email pattern, and
     * MOBILE uses the mobile rules. Any other type, including null, gives the invalid tip.
     */
    public static String getAccountError(Context context, ApeRegUtils.AccountType accountType, String content)
    {
        String emptyTip = context.getString(StringResources.tip_account_empty);
        String invalidTip = context.getString(StringResources.tip_account_invalid);
        if (StringUtils2.isEmpty(content))
        {
            return emptyTip;
        }
        if (accountType == ApeRegUtils.AccountType.EMAIL)
        {
            if (StringUtils2.isEmpty(content))
            {
                return context.getString(StringResources.tip_email_empty);
            }
            if (!ApeRegUtils.isValidEmail(content))
            {
                return context.getString(StringResources.tip_email_invalid);
            }
            return null;
        }
        else if (accountType == ApeRegUtils.AccountType.MOBILE)
        {
            return getMobileError(context, content);
        }
        return invalidTip;
    }

    public static boolean checkVerifyCode(Context context, String content)
    {
        String err;
        if (StringUtils2.isEmpty(content))
        {
            err = context.getString(StringResources.tip_vericode_empty);
        }
        else
        {
            // A code is accepted when it has exactly 6 characters; its contents are not checked
            // further.
            err = getLengthError(context, content, 6, StringResources.tip_vericode_invalid);
        }

        if (StringUtils2.isNotEmpty(err))
        {
            ToastUtils.show(err, false);
            return false;
        }
        return true;
    }

    /**
     * content must be non-null; every caller rejects empty input before calling this.
     */
    private static String getLengthError(Context context, String content, int length, int messageResId)
    {
        if (content.length() != length)
        {
            return context.getString(messageResId);
        }
        return null;
    }

    @SuppressWarnings("SameParameterValue")
    public static String selectByLength(String text, int minLength, int maxLength, String msgForShort, String msgForLong)
    {
        if ((minLength >= 0) && ((text == null) || (text.length() < minLength)))
            return msgForShort;
        if ((maxLength >= 0) && (text != null) && (text.length() > maxLength))
        {
            return msgForLong;
        }
        return null;
    }
}
