package unnamed;

import android.widget.CheckedTextView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * ViewInjector.injectViews fills these fields using the FindView ids.
 */
final class LockScreenSubjectViewHolder implements InjectableHolder {
	@FindView(id = R.id.text_content)
	TextView contentText;

	@FindView(id = R.id.checkbox)
	CheckedTextView checkBox;
}
