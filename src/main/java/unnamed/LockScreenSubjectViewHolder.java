package unnamed;

import android.widget.CheckedTextView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * ViewInjector.injectViews fills these fields using the ViewId ids.
 */
final class LockScreenSubjectViewHolder implements ActivityCallbacks {
	@ViewId(R.id.text_content)
	TextView contentText;

	@ViewId(R.id.checkbox)
	CheckedTextView checkBox;
}
