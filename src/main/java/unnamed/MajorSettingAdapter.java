/*
 * Works like the exam-year adapter, but for integer major codes. createView inflates the row and
 * stores a MajorViewHolder as its tag. bindView labels the code and shows the check icon only when
 * the code equals MajorSettingActivity.getMajor().
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.s.activity.misc.MajorSettingActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

public final class MajorSettingAdapter extends BaseListAdapter<Integer> {

    /**
     * Each bind appends one icon, recycled rows included, so entries can repeat; nothing here
     * clears the list.
     */
    public List<ImageView> checkViews = new ArrayList<ImageView>();

    public MajorSettingAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_major_setting;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_major_setting, parent, false);
        MajorViewHolder holder = new MajorViewHolder();
        ViewInjector.injectViews(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        MajorViewHolder holder = (MajorViewHolder) view.getTag();
        int major = getItem(position);
        checkViews.add(holder.checkedIcon);
        // Any code other than 1 or 2 gets an empty label, so code 3 shows a blank row.
        TextView majorText = holder.majorText;
        // 1: liberal arts, 2: science
        majorText.setText(major == 1 ? "文科" : major == 2 ?
                "理科" : "");
        if (major == MajorSettingActivity.getMajor()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
    }

}
