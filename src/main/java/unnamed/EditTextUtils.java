package unnamed;

import android.widget.EditText;

/**
 * Sets an input's text with the cursor after it.
 */
public final class EditTextUtils {

    public static void setText(EditText editText, String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }
}
