/*
 * Static view helpers: set text by id, show or hide with a fade, set alpha, and attach one click
 * listener across a view tree. The fade helpers change visibility at once and then start a 200 ms
 * alpha animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

public final class ViewUtils {
    private static long ANIMATION_DURATION_MS = 200L;

    /**
     * Returns the TextView it changed, or null when view is null, the id isn't found or the found
     * view is no TextView.
     */
    public static TextView setTextById(View view, int viewId, CharSequence text) {
        View textView = null;
        if (view != null) {
            textView = view.findViewById(viewId);
        }

        if (textView == null || !(textView instanceof TextView)) {
            return null;
        } else {
            TextView textViewItself = (TextView) textView;
            textViewItself.setText(text);
            // For an EditText the cursor moves to the end: text "abc" places it at 3, and null
            // text at 0.
            if (textViewItself instanceof EditText) {
                final EditText editText = (EditText) textViewItself;
                final CharSequence editableText = editText.getText();
                int cursorPosition = 0;
                if (editableText != null) {
                    cursorPosition = editableText.length();
                }
                editText.setSelection(cursorPosition);
            }
            return textViewItself;
        }
    }

    public static View show(final View view) {
        final long animationDurationMs = ViewUtils.ANIMATION_DURATION_MS;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            final Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(animationDurationMs);
            view.startAnimation(alphaAnimation);
        }
        return view;
    }

    public static View hide(View hideViewData) {
        if (hideViewData != null) {
            // INVISIBLE keeps the view's layout space; the fade from 1 to 0 starts after the
            // visibility change.
            hideViewData.setVisibility(View.INVISIBLE);
            Animation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(ANIMATION_DURATION_MS);
            hideViewData.startAnimation(alpha);
        }
        return hideViewData;
    }

    /**
     * Direct passthrough; view must not be null.
     */
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Depth-first over the tree; only views with an id get the listener, but children of an
     * id-less group are still visited.
     */
    public static void setClickListenerRecursively(final View startView, final View.OnClickListener mClickListener) {
        if (startView != null) {
            if (startView.getId() != View.NO_ID) {
                startView.setOnClickListener(mClickListener);
            }
            if (startView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup)startView;
                for (int index = 0; index < viewGroup.getChildCount(); ++index) {
                    setClickListenerRecursively(viewGroup.getChildAt(index), mClickListener);
                }
            }
        }
    }
}
