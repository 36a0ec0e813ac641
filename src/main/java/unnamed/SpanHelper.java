package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import info.o2147.zfd903g.R;

/**
 * Coloured text: a colour resource over [start, end) of a text, or one colour over a whole text.
 */
public class SpanHelper {

    public static SpannableString highlight(Context context, CharSequence text, int colorResId, int start, int end) {
        SpannableString span = new SpannableString(text);
        int color = NightModeHelper.getColor(context, colorResId);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString colorText(CharSequence text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The whole text in the secondary colour, e.g. a count after a title.
     */
    public static SpannableString createSpan(Context context, CharSequence text) {
        return highlight(context, text, R.color.text_022, 0, text.length());
    }
}
