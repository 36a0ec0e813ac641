/*
 * Turns a list of integer years into rows that show the year plus a fixed suffix character and a
 * check icon. createView inflates the row, fills an ExamYearViewHolder through ViewInjector and
 * stores it as the view tag. bindView reads that tag back, sets the text, and shows the icon only
 * for the year equal to ExamYearSettingActivity.getExamYear().
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.android.s.activity.misc.ExamYearSettingActivity;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

public final class ExamYearSettingAdapter extends BaseListAdapter<Integer> {

    /**
     * Every bindView call appends one icon, including rebinds of recycled rows, so an icon can
     * appear more than once; nothing here removes entries.
     */
    public List<ImageView> checkViews = new ArrayList<ImageView>();

    public ExamYearSettingAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_exam_year_setting;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.misc_adapter_exam_year_setting, parent, false);
        ExamYearViewHolder holder = new ExamYearViewHolder();
        ViewInjector.injectViews(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    protected final void bindView(int position, View view) {
        ExamYearViewHolder holder = (ExamYearViewHolder) view.getTag();
        int year = getItem(position);
        checkViews.add(holder.checkedIcon);
        holder.yearText.setText((year + Character.toString('\u5E74')));
        if (year == ExamYearSettingActivity.getExamYear()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
    }

}
