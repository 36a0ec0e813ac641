/*
 * Quit request for a homework group, started from HomeworkGroupInfoActivity. A failure is logged
 * against the activity and shown as a toast. On success it shows a toast, removes the locally
 * stored comment events for the current user in that group, and opens the group list activity.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.exception.ApiException;

import unnamed.BaseDialogFragment;
import unnamed.CommentEventTable;
import unnamed.ContainerFragment;
import unnamed.GroupBulletinStore;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.QuitHomeworkGroupApi;
import unnamed.TableRegistry;
import unnamed.ToastUtils;

final class GroupQuitRequest extends QuitHomeworkGroupApi
{

    final HomeworkGroupInfoActivity host;
    final int groupId;

    @Override
    protected final Class<? extends BaseDialogFragment> getLoadingDialogClass()
    {
        return ContainerFragment.class;
    }

    @Override
    protected final void onFailed(ApiException e)
    {
        Logger.error(host, "", e);
        ToastUtils.show("\u9000\u51FA\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5", false);
    }

    @Override
    protected final void onSuccess(Object result)
    {
        ToastUtils.show("\u5DF2\u9000\u51FA", true);
        GroupBulletinStore store = GroupBulletinStore.getInstance();
        // The arguments below bind in the same order as the column names, so the user id must come
        // before the group id.
        int i = groupId;
        CommentEventTable commentEventTable = TableRegistry.getCommentEventTable();
        int j = store.getUserId();
        // drops the stored comment events of this user in the group that was left
        commentEventTable.execArgs(commentEventTable.deleteWhere(CommentEventTable.equalsClause(new String[] {
            "userId", "groupId"
        })), Integer.valueOf(j), Integer.valueOf(i));
        Navigator.startActivityClass(host, HomeworkGroupListActivity.class);
    }

    /**
     * id goes to the base request, while quitGroupId is kept for the local cleanup; the activity
     * passes the same group id for both.
     */
    GroupQuitRequest(HomeworkGroupInfoActivity activity, int id, int quitGroupId)
    {
        super(id);
        host = activity;
        groupId = quitGroupId;
    }
}
