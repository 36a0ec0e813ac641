/*
 * Background submission for FeedbackSubmitActivity. onPreExecute clears the shared cancelled flag
 * and shows SubmitFeedbackDialog; doInBackground runs submit; onPostExecute dismisses the dialog
 * and acts on the result. submit uploads each attached image in order, broadcasting progress
 * before each one, then either creates a new order or sends a reply through the update API. The
 * String result carries the outcome: a non-empty message is toasted, "" finishes the activity, and
 * null leaves the screen open with no toast.
 */
package com.vallenix.android.s.feedback.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.feedback.data.Order;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivityHelper;
import unnamed.BitmapLoader;
import unnamed.CreateFeedbackApi;
import unnamed.FeedbackHelper;
import unnamed.ImageUploadItemView;
import unnamed.IntentWrapper;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.SubmitFeedbackDialog;
import unnamed.ToastUtils;
import unnamed.UpdateFeedbackApi;
import unnamed.UploadFeedbackImageApi;

final class FeedbackSubmitTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        return submit();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // A null result, from cancellation, matches neither branch. "" fails isNotEmpty and
        // reaches the finish branch.
        String message = (String)result;
        super.onPostExecute(message);
        outer.activity.controller.dismissDialog(SubmitFeedbackDialog.class);
        if (StringUtils2.isNotEmpty(message))
        {
            ToastUtils.show(message);
        } else
        if ("".equals(message))
        {
            outer.activity.finish();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        FeedbackSubmitActivity.setCancelled(false);
        outer.activity.controller.showDialog(SubmitFeedbackDialog.class, null);
    }

    // Uploads the images one by one, then creates or updates the feedback.
    // Returns "" on success, an error message on failure, or null when cancelled.
    private String submit()
    {
        String message = null;
        int i = 0;
        // Stays null when no image is attached, so the comment is then sent with null uploads.
        List<UserFeedbackComment.UserFeedbackCommentAttachment> list = null;
        while (i < outer.activity.imageList.getCount())
        {
            IntentWrapper intentWrapper = new IntentWrapper("update.dialog.message");
            Bundle bundle = new Bundle();
            // The progress text counts from 1, e.g. the second of three images shows 2/3. It is
            // broadcast before the cancel check.
            bundle.putString("message", "\u6b63\u5728\u4e0a\u4f20\u56fe\u7247" + (i + 1) + "/" + outer.activity.imageList.getCount());
            intentWrapper.setArgs(bundle);
            outer.activity.controller.sendLocalBroadcast(intentWrapper);
            // Checked before each upload. Cancelling returns null and drops the attachments
            // already uploaded.
            if (FeedbackSubmitActivity.cancelled)
            {
                return message;
            }
            try
            {
                ImageUploadItemView imageUploadItemView = outer.activity.imageList.getItem(i);
                Logger.log("feedback");
                InputStream inputStream = BaseActivityHelper.openStream(outer.activity, BitmapLoader.resolveUri(imageUploadItemView.getUri()));
                // The upload runs synchronously on this background thread, and its attachment is
                // kept in upload order.
                UserFeedbackComment.UserFeedbackCommentAttachment attachment = (UserFeedbackComment.UserFeedbackCommentAttachment)(new UploadFeedbackImageApi(inputStream)).execute(outer.activity, false);
                if (list == null)
                {
                    list = new ArrayList<UserFeedbackComment.UserFeedbackCommentAttachment>();
                }
                list.add(attachment);
                i++;
                continue;
            }
            catch (Exception exception)
            {
                Logger.log(outer.activity, "", exception);
                message = "\u63d0\u4ea4\u53cd\u9988\u5931\u8d25";
            }
            // Reached only from the catch, because a successful upload continues the loop. The
            // first failure stops the remaining uploads and sets the failure message.
            break;
        }
        // Creation or update runs only when every upload succeeded and no cancel was seen.
        if (message == null && !FeedbackSubmitActivity.cancelled)
        {
            try
            {
                if (!outer.activity.isUpdate)
                {
                    Logger.log("feedback");
                    Order order = new Order();
                    // The title is built from the feedback text, with a flag that is true only
                    // when the screen was opened with from 11.
                    order.setTitle(FeedbackHelper.buildFeedbackTitle(text, outer.activity.from == 11));
                    // A new order's details are built from constant arguments, not from any
                    // course, question or exercise.
                    order.setDetails(FeedbackHelper.buildErrorReportJson(-1, "", -1, 0L));
                    UserFeedbackComment comment = new UserFeedbackComment();
                    comment.setContent(text);
                    comment.setUploads(list);
                    order.setComments(Arrays.asList(new UserFeedbackComment[] {
                        comment
                    }));
                    (new CreateFeedbackApi(order)).execute(outer.activity, false);
                } else
                {
                    Logger.log("feedback");
                    UserFeedbackComment reply = new UserFeedbackComment();
                    // A reply carries the thread id both on the comment and in the update call.
                    reply.setId(outer.activity.feedbackId);
                    reply.setContent(text);
                    reply.setUploads(list);
                    (new UpdateFeedbackApi(outer.activity.feedbackId, reply)).call(outer.activity);
                }
                // Reached only when the create or update call returned without throwing; ""
                // signals success to onPostExecute.
                message = "";
            }
            catch (HttpStatusException statusException)
            {
                // HTTP status 410 gets its own message and is not logged. Other statuses and
                // exceptions are logged and get the generic failure message.
                if (statusException.getStatusCode() == 410)
                {
                    message = "\u8be5\u95ee\u9898\u5df2\u7ecf\u81ea\u52a8\u5173\u95ed\u4e86\u54e6~";
                } else
                {
                    Logger.log(outer.activity, "", statusException);
                    message = "\u63d0\u4ea4\u53cd\u9988\u5931\u8d25";
                }
            }
            catch (Exception exception)
            {
                Logger.log(outer.activity, "", exception);
                message = "\u63d0\u4ea4\u53cd\u9988\u5931\u8d25";
            }
        }
        return message;
    }

    final String text;
    final FeedbackSubmitClickListener outer;

    FeedbackSubmitTask(FeedbackSubmitClickListener submitClickListener, String text)
    {
        super();
        outer = submitClickListener;
        this.text = text;
    }
}
