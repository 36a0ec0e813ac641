/*
 * Watches a text field of UserInfoEditActivity. After every edit it runs the activity's nickname
 * check and then refreshes its submit state, both through static helpers. The other two callbacks
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.vallenix.android.s.activity.portal.UserInfoEditActivity;

public final class UserInfoTextWatcher implements TextWatcher {
    final UserInfoEditActivity activity;

    private UserInfoTextWatcher(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only passes on the activity.
     */
    public UserInfoTextWatcher(UserInfoEditActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UserInfoEditActivity.checkNickname(this.activity);
        UserInfoEditActivity.updateSubmitState(this.activity);
    }
}
