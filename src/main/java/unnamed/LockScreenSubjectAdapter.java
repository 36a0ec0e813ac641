/*
 * List adapter that shows each subject's name with a checkbox whose state comes from the hosting
 * subject-select activity's selection array, applying themed text color and checkbox drawable on
 * every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.lockscreen.LockScreenSubjectSelectActivity;

import info.o2147.zfd903g.R;

public final class LockScreenSubjectAdapter extends BaseListAdapter<Subject> {

	public LockScreenSubjectAdapter(final Context context) {
		super(context);
	}

	@Override
	protected final int getResourceId() {
		return R.id.view_lock_screen_subject_list_item;
	}

	@Override
	protected final View createView(final LayoutInflater layoutInflater, final ViewGroup parent) {
		View view = layoutInflater.inflate(R.layout.discovery_adapter_lock_screen_subject_select, parent, false);
		LockScreenSubjectViewHolder viewHolderData = new LockScreenSubjectViewHolder();
		ViewInjector.injectViews(viewHolderData, view);
		// The holder is stored as the tag so bindView can reach the injected views without looking
		// them up again.
		view.setTag(viewHolderData);
		return view;
	}

	@Override
	protected final void bindView(final int pos, final View view) {
		LockScreenSubjectViewHolder viewHolder = (LockScreenSubjectViewHolder) view.getTag();
		Subject subjectItem = getItem(pos);
		viewHolder.contentText.setText(subjectItem.getName());
		// The adapter's context must be a LockScreenSubjectSelectActivity, and its selection array
		// must have at least as many entries as the list, indexed by the same position.
		viewHolder.checkBox.setChecked(LockScreenSubjectSelectActivity.getSelection((LockScreenSubjectSelectActivity) context)[pos]);
		ThemePlugin.getInstance().applyTextColor(viewHolder.contentText, R.color.text_007);
		ThemePlugin.getInstance().applyRightDrawable(viewHolder.checkBox, R.drawable.selector_checkbox);
	}
}
