/*
 * Binds homework groups into HomeworkGroupView rows, reading per-group state from the owning
 * HomeworkGroupListActivity. That state is the bulletin map by group id, the unfinished counts by
 * group and the set of group ids. Each row gets a name with an optional prefix tag, the owner
 * nickname plus a last-update label, and an unfinished-count badge.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.homework.HomeworkGroupBulletin;
import com.vallenix.android.s.homework.HomeworkGroupInfo;
import com.vallenix.android.s.homework.HomeworkGroupListActivity;

import info.o2147.zfd903g.R;

public final class HomeworkGroupListAdapter extends BaseListAdapter<HomeworkGroupInfo> {
    /**
     * Used only to reach the activity's static accessors for bulletins, counts and group ids.
     */
    final HomeworkGroupListActivity activity;

    public HomeworkGroupListAdapter(HomeworkGroupListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final int getResourceId() {
        return R.id.adapter_homework_group;
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new HomeworkGroupView(context);
    }

    @Override
    protected final void bindView(int position, View view) {
        HomeworkGroupInfo item = getItem(position);
        HomeworkGroupView homeworkGroupView = (HomeworkGroupView) view;
        try {
            // Null items or views are skipped. Any exception while binding is logged instead of
            // thrown, which can leave the row partly bound.
            if (item != null && homeworkGroupView != null) {
                int groupId = item.getId();
                HomeworkGroupBulletin bulletin = HomeworkGroupListActivity.getBulletins(activity).get(groupId);
                boolean isNewBulletin = (bulletin != null) ? bulletin.isNew() : false;
                String groupName = item.getName();
                // A missing owner gives an empty nickname, so the info line then starts with a
                // space.
                String ownerNickName = item.getOwner() == null ? "" : item.getOwner().getNickName();
                long updatedTime = item.getUpdatedTime();
                int unfinishedCount = HomeworkGroupListActivity.getGroupCountsOf(activity).get(item);
                boolean deleted = item.isDeleted();
                // The group-id set wins over a new bulletin, so a group with both shows only the
                // first prefix.
                if (HomeworkGroupListActivity.getGroupIds(activity).contains(groupId)) {
                    homeworkGroupView.setNameWithInfo("【有新批改】", groupName);
                } else if (isNewBulletin) {
                    homeworkGroupView.setNameWithInfo("【有新公告】", groupName);
                } else {
                    homeworkGroupView.groupNameView.setText(groupName);
                }

                String lastUpdateStr;
                // A deleted group shows a fixed label whatever its time. Otherwise the checks run
                // today, then yesterday, then a formatted date.
                if (deleted) {
                    lastUpdateStr = "停止更新";
                } else if (DateUtils.isToday(updatedTime)) {
                    lastUpdateStr = "今天更新";
                } else if (DateUtils.isYesterday(updatedTime)) {
                    lastUpdateStr = "昨天更新";
                } else {
                    lastUpdateStr = DateUtils.formatDate(updatedTime) + "更新";
                }
                homeworkGroupView.groupInfoView.setText(ownerNickName + " " + lastUpdateStr);

                // A count of 0 hides the badge with GONE, so it takes no space. Any other count is
                // shown as its decimal text.
                if (unfinishedCount == 0) {
                    homeworkGroupView.unfinishedCountView.setVisibility(View.GONE);
                } else {
                    homeworkGroupView.unfinishedCountView.setVisibility(View.VISIBLE);
                    homeworkGroupView.unfinishedCountView.setText(String.valueOf(unfinishedCount));
                }
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
    }
}
