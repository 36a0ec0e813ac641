/*
 * Sends the join request for a group with the chosen name card and maps each outcome to a
 * callback. The base class picks which callback runs; on success the host activity is marked as
 * joined, its join button is updated, a toast is shown and the activity finishes.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.exception.ApiException;

import unnamed.BaseDialogFragment;
import unnamed.ContainerFragment;
import unnamed.Logger;
import unnamed.ToastUtils;

/**
 * Join request carrying the chosen nickname. Conflict, forbidden, precondition failure and other
 * failures each show their own toast.
 */
final class GroupJoinRequest extends JoinHomeworkGroupApi
{

    final HomeworkGroupInfoActivity host;

    @Override
    protected final Class<? extends BaseDialogFragment> getLoadingDialogClass()
    {
        // The loading dialog class handed to the base request is ContainerFragment.
        return ContainerFragment.class;
    }

    @Override
    protected final void onConflict()
    {
        ToastUtils.show("\u5DF2\u7ECF\u52A0\u5165\u8BE5\u4F5C\u4E1A\u7FA4\u4E86", false);
    }

    @Override
    protected final void onFailed(ApiException e)
    {
        // The exception is logged against the activity before the generic failure toast, so the
        // cause is kept even though the user only sees the toast.
        Logger.error(host, "", e);
        ToastUtils.show("\u52A0\u5165\u5931\u8D25", false);
    }

    @Override
    protected final void onForbidden()
    {
        ToastUtils.show("\u6682\u65F6\u65E0\u6CD5\u52A0\u5165\u8BE5\u4F5C\u4E1A\u7FA4", false);
    }

    @Override
    protected final void onPreconditionFailed()
    {
        ToastUtils.show("\u5DF2\u8FBE\u4F5C\u4E1A\u7FA4\u4EBA\u6570\u4E0A\u9650", false);
    }

    @Override
    protected final void onSuccess(Object result)
    {
        // Setting alreadyJoined first means GroupJoinButtonClickListener would open the homework
        // list rather than the nickname dialog on any later tap.
        host.alreadyJoined = true;
        host.updateJoinButton();
        // The second argument is true here, while every failure toast in this class passes false.
        ToastUtils.show("\u52A0\u5165\u6210\u529F", true);
        // finish runs last, after the flag, button and toast have been handled.
        host.finish();
    }

    /**
     * groupId and card go to the base request; the activity is kept so success can update and
     * close it and failures can be logged against it.
     */
    GroupJoinRequest(HomeworkGroupInfoActivity activity, int groupId, HomeworkGroupNameCard card)
    {
        super(groupId, card);
        host = activity;
    }
}
