/*
 * Gives BaseListAdapter the platform's single-choice row and fills each row with the subject's
 * name. The fragment passed in is kept in a field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.vallenix.android.s.data.Subject;

import info.o2147.zfd903g.R;

/**
 * One checkable row per subject in the subject filter.
 */
public class SubjectFilterAdapter extends BaseListAdapter<Subject> {
    final SubjectFilterFragment fragment;

    public SubjectFilterAdapter(SubjectFilterFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getResourceId() {
        return R.id.text_content;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // The root of this platform layout is a CheckedTextView, which is why bindView can cast
        // the row to that type.
        View view = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        // rows as tall as ExerciseHistoryActivity sizes the filter list for
        view.getLayoutParams().height = DensityUtils.dpToPx(41.0F);
        return view;
    }

    /**
     * Relies on createView's layout: the whole row is the CheckedTextView that shows the name.
     */
    @Override
    protected void bindView(int position, View view) {
        ((CheckedTextView) view).setText(getItem(position).getName());
    }
}
