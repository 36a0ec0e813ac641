package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the mobile number, without moving the keyboard, once the watched field is emptied.
 */
class EmptyMobileWatcher implements TextWatcher {
    final CodeLoginFragment fragment;

    EmptyMobileWatcher(CodeLoginFragment fragment, byte ignored) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            fragment.validateMobile(false);
        }
    }
}
