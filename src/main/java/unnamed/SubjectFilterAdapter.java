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
        return inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
    }

    @Override
    protected void bindView(int position, View view) {
        ((CheckedTextView) view).setText(getItem(position).getName());
    }
}
