package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Texts of keypoint rows and course tips: a keypoint name with an "optional" mark, and string
 * resources formatted with the course name.
 */
public final class TextViewHelper {

    private static final String OPTIONAL_TAG = " 选做";

    /**
     * Only keypoint exercises (sheet type 3) can go on with a new exercise from their solutions.
     */
    public static boolean canContinue(int sheetType) {
        return sheetType == 3;
    }

    public static void setTextWithOptionalTag(Context context, TextView textView, String name, boolean optional) {
        if (!optional) {
            textView.setText(name);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(name == null ? "" : name);
        int start = text.length();
        text.append(OPTIONAL_TAG);
        text.setSpan(new ForegroundColorSpan(textView.getCurrentTextColor() & 0x88ffffff), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    public static void setKeypointName(Context context, TextView textView, String name, boolean optional) {
        setTextWithOptionalTag(context, textView, name, optional);
    }

    public static void setKeypointText(Context context, TextView textView, String name, boolean optional) {
        setTextWithOptionalTag(context, textView, name, optional);
    }

    public static void bindTitle(Context context, TextView textView, String name, boolean optional) {
        setTextWithOptionalTag(context, textView, name, optional);
    }

    /**
     * The string resource with the course's name as its argument.
     */
    public static String formatCourseTip(int courseId, Context context, int resId) {
        return context.getString(resId, CourseManager.getInstance().getCourseName(courseId));
    }

    public static String formatDescription(int courseId, Context context, int resId) {
        return formatCourseTip(courseId, context, resId);
    }

    public static String getAgainTip(int courseId, Context context, int resId) {
        return formatCourseTip(courseId, context, resId);
    }
}
