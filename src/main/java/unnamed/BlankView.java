/*
 * Builds a horizontal row holding a hidden number label and a weighted single-line EditText, then
 * positions itself by FrameLayout margins over a given box. Answers go in and out as plain
 * strings. setResult freezes the field in a right or wrong color, and reset undoes that by
 * restoring the colors saved at construction. The isLast flag, set from outside, decides whether
 * the editor action is consumed and broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;

/**
 * A fill-in blank laid over the room its paragraph left for it: an optional question number and
 * the text field. Enter on the last blank tells the page ("last.blank.key.enter").
 */
public class BlankView extends LinearLayout implements BlankInput {

    /**
     * Public and set by the owner; only the editor action listener reads it.
     */
    public boolean isLast;
    private final TextView indexView;
    private final EditText blankText;
    /**
     * Captured before any setTextColor call, so reset can bring back the original colors,
     * including their state-based variants.
     */
    private final ColorStateList defaultTextColors;
    private RectF bound;
    private int questionIndex;

    public BlankView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        indexView = new TextView(context);
        indexView.setVisibility(GONE);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        blankText = new EditText(context);
        defaultTextColors = blankText.getTextColors();
        blankText.setSingleLine(true);
        blankText.setInputType(InputType.TYPE_CLASS_TEXT);
        blankText.setGravity(Gravity.CENTER);
        blankText.setPadding(0, 0, 0, 0);
        // The keyboard shows a Next action. Returning false below leaves moving to the next field
        // to the default handling.
        blankText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        blankText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumed only for the last blank inside an FbActivity; any other host or blank
                // falls through to the default.
                if (isLast && getContext() instanceof FbActivity) {
                    ((FbActivity) getContext()).controller.sendBroadcastWithExtras("last.blank.key.enter", null);
                    return true;
                }
                return false;
            }
        });
        // Zero width with weight 1 gives the field all the row width the label leaves.
        addView(blankText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** Puts the cursor in this blank and brings up the keyboard. */
    public void focus() {
        blankText.requestFocus();
        KeyboardHelper.showKeyboard(blankText);
    }

    public TextView getBlankText() {
        return blankText;
    }

    @Override
    public RectF getBound() {
        return bound;
    }

    @Override
    public void setBound(RectF bound) {
        this.bound = bound;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
        // Shown one-based: index 0 reads (1).
        indexView.setText("(" + (questionIndex + 1) + ")");
    }

    public void setShowIndex(boolean show) {
        indexView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDisable(boolean disable) {
        blankText.setEnabled(!disable);
        // Dropping focusability as well keeps a disabled blank from taking the cursor or the
        // keyboard.
        blankText.setFocusable(!disable);
        blankText.setFocusableInTouchMode(!disable);
    }

    public String getTextValue() {
        return blankText.getText().toString();
    }

    public void setAnswer(String answer) {
        // A null answer is shown as an empty field.
        blankText.setText(answer == null ? "" : answer);
    }

    /**
     * Shows a checked answer: read only, green when right and red when wrong.
     */
    public void setResult(String answer, boolean correct) {
        setAnswer(answer);
        setDisable(true);
        blankText.setTextColor(correct ? Color.rgb(0x2E, 0xB8, 0x5C) : Color.rgb(0xF2, 0x4B, 0x4B));
    }

    public void reset() {
        blankText.setText("");
        blankText.setTextColor(defaultTextColors);
        setDisable(false);
    }

    /**
     * Moves over the given box of its UBB view.
     */
    final void place(RectF box) {
        bound = box;
        // The box's float edges are truncated to whole pixels, so a left of 12.7 becomes a margin
        // of 12. bound keeps the unrounded box.
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                (int) box.width(), (int) box.height());
        params.leftMargin = (int) box.left;
        params.topMargin = (int) box.top;
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }
}
