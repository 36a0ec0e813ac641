/*
 * List adapter for the subject setting screen. Each row shows a subject's name and a checkbox
 * whose state comes from the activity's checked states, looked up by subject id. Binding also
 * stores the id on the row, attaches a click listener to the row's click area and sets the
 * activity's switch listener as the row's delegate.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.activity.practice.SubjectSettingActivity;
import com.vallenix.android.s.data.Subject;

import info.app.practice.R;

public final class SubjectSettingAdapter extends BaseListAdapter<Subject>
{
    final SubjectSettingActivity settingActivity;
    
    public SubjectSettingAdapter(final SubjectSettingActivity settingActivity, final Context context) {
        super(context);
        this.settingActivity = settingActivity;
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return (View)new SubjectSettingItemView(this.context);
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.practice_adapter_subject_setting;
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        final Subject subject = this.getItem(n);
        final SubjectSettingItemView subjectSettingItemView = (SubjectSettingItemView)view;
        // A null item leaves the recycled row as it was last bound.
        if (subject != null) {
            final int id = subject.getId();
            final String name = subject.getName();
            // The state is looked up by subject id, not by position, so reordering the list keeps
            // each box tied to its subject.
            final boolean b = SubjectSettingActivity.getCheckedStates(this.settingActivity).get(subject.getId());
            subjectSettingItemView.subjectId = id;
            subjectSettingItemView.nameText.setText((CharSequence)name);
            subjectSettingItemView.checkBox.setChecked(b);
            // A new listener wrapping this row view is made on every bind.
            subjectSettingItemView.clickArea.setOnClickListener((View.OnClickListener)new SubjectSettingClickListener(subjectSettingItemView));
            subjectSettingItemView.setDelegate(SubjectSettingActivity.getSwitchListener(this.settingActivity));
        }
    }
}
