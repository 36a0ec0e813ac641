/*
 * Links the subject list to the fragment's delegate. A tap sends the subject's id and the list's
 * current scroll state, then closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.s.data.Subject;

import java.util.List;

/**
 * Reports the tapped subject and closes the list.
 */
public final class SubjectFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectFilterFragment fragment;
    final List<Subject> subjects;

    public SubjectFilterItemClickListener(SubjectFilterFragment fragment, List<Subject> subjects) {
        this.fragment = fragment;
        this.subjects = subjects;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes subjects, so this list must be in the same order as the adapter's rows.
        // The scroll state is read before the dismiss.
        fragment.delegate.onSubjectSelected(subjects.get(position).getId(), fragment.getScrollState());
        // The state-loss variant lets the dismiss go through even after the activity has saved its
        // state.
        fragment.dismissAllowingStateLoss();
    }
}
