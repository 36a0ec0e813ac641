/*
 * Reruns the search with the trimmed text on every edit of the input. Text that is empty after
 * trimming shows the hint instead of results. In both cases the delete button's visibility follows
 * the same trimmed text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入框文本改变监听器
 */
final class SearchTextWatcher implements TextWatcher {
    final SearchPapersFragment owner;

    SearchTextWatcher(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            owner.performSearch(keyword);
        } else {
            Logger.debug(owner);
            owner.showSearchHint();
        }
        owner.updateDeleteButton(keyword);
    }
}
