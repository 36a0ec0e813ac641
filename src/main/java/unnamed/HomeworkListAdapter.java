/*
 * Binds homeworks into HomeworkItemView rows for HomeworkListActivity: the title, the publish time
 * with the question count, and a finished or unfinished status with a matching progress view. A
 * homework whose id is in the activity's new-homework set gets a highlighted prefix before its
 * title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.homework.HomeworkInfo;
import com.vallenix.android.s.homework.HomeworkListActivity;

import info.o2147.zfd903g.R;

public final class HomeworkListAdapter extends BaseListAdapter<HomeworkInfo> {
    final HomeworkListActivity activity;

    public HomeworkListAdapter(HomeworkListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final int getResourceId() {
        // Returns adapter_homework_group, the same id that HomeworkGroupListAdapter returns.
        return R.id.adapter_homework_group;
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new HomeworkItemView(context);
    }

    @Override
    protected final void bindView(int position, View view) {
        String statusStr;
        HomeworkInfo item = getItem(position);
        HomeworkItemView itemView = (HomeworkItemView) view;
        if (item != null) {
            boolean isNewProgress = HomeworkListActivity.getNewHomeworkIds(activity).contains(item.getId());
            // Configured on every bind, before setProgress below, with the unfinished and finished
            // colors and the values 2, 270 and false.
            itemView.progressView.configure(R.color.text_homework_info_not_finished,
                    R.color.text_homework_info_finished, R.color.text_homework_info_finished,
                    2, 270, false);
            if (isNewProgress) {
                String itemTitleWithFlag = "【有新批改】" + item.getTitle();
                // The highlight spans from index 0 to the prefix length, so only the prefix is
                // colored and the title keeps its normal color.
                itemView.nameView.setText(SpanHelper.highlight(itemView.getContext(),
                        itemTitleWithFlag, R.color.text_102,
                        0, "【有新批改】".length()));
            } else {
                itemView.nameView.setText(item.getTitle());
            }
            String titleStr;
            // Today shows only the time. Yesterday shows a fixed prefix plus the time, and older
            // dates show the date followed directly by the time.
            if (DateUtils.isToday(item.getPublishTime())) {
                titleStr = DateUtils.formatTime(item.getPublishTime());
            } else if (DateUtils.isYesterday(item.getPublishTime())) {
                titleStr = "昨天" + DateUtils.formatTime(item.getPublishTime());
            } else {
                titleStr = DateUtils.formatDate(item.getPublishTime()) + DateUtils.formatTime(item.getPublishTime());
            }
            itemView.infoView.setText(titleStr + " / 共" + item.getQuestionCount() + "题");
            // A status below 2 counts as unfinished, with progress 0 of 0. A status of 2 or above
            // counts as finished, with progress 1 of 1.
            if (item.getStatus() < 2) {
                statusStr = itemView.getResources().getString(R.string.homework_info_not_finished);
                itemView.getThemePlugin().applyTextColor(itemView.statusView, R.color.text_homework_info_not_finished);
                itemView.progressView.setProgress(0, 0);
            } else {
                statusStr = itemView.getResources().getString(R.string.homework_info_finished);
                itemView.getThemePlugin().applyTextColor(itemView.statusView, R.color.text_homework_info_finished);
                itemView.progressView.setProgress(1, 1);
            }
            itemView.statusView.setText(statusStr);
        }
    }
}
