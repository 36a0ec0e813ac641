/*
 * Handles Xiaomi push callbacks by parsing each message's content as JSON and branching on its
 * integer "type" field. A click starts PushMessageReceiverService with an intent whose "type"
 * extra and snake_case extras carry the ids read from the payload, and for types 1 to 4 it also
 * adds an "open" event to FrogStore. An arrival only adds a "show" event. A successful
 * registration forwards the Xiaomi registration id to the same service with type 0, and the
 * receiver keeps no state of its own between calls.
 */
package com.vallenix.android.s.notify;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.frog.PushFrogData;
import com.vallenix.android.uni.service.PushMessageReceiverService;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;

import unnamed.FrogStore;
import unnamed.Logger;
import unnamed.StringUtils2;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Values of the payload's "type" field; the intents sent to the service reuse the same numbers
     * (1, 2, 3, 4, 7). Any other value, including the -1 default for a missing field, gets no
     * type-specific handling.
     */
    private static final int TYPE_ORIGINAL = 1;
    private static final int TYPE_HOMEWORK = 2;
    private static final int TYPE_RANK_SCHOOL = 3;
    private static final int TYPE_GROUP_BULLETIN = 4;
    private static final int TYPE_HOMEWORK_COMMENT = 7;

    /**
     * These names apply only to the incoming JSON; the extras passed to the service are written as
     * separate literals in the handle methods, so renaming a key here leaves the intents
     * unchanged.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_MESSAGE_ID = "mId";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_SCHOOL_ID = "schoolId";
    private static final String KEY_COURSE_ID = "courseId";
    private static final String KEY_EXERCISE_ID = "exerciseId";
    private static final String KEY_HOMEWORK_ID = "homeworkId";
    private static final String KEY_SHEET_TYPE = "sheetType";

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Called on pass-through and on arrival, but not in the click handler.
        UniApplication.takeAppStartTime();
        // the detail text is built, but only the tag is logged
        new StringBuilder("onReceivePassThroughMessage is called. ").append(miPushMessage.toString());
        Logger.debug(TAG);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        new StringBuilder("onNotificationMessageClicked is called. ").append(miPushMessage.toString());
        Logger.debug(TAG);

        // Each recognized type returns early once its required keys are present. A known type with
        // a missing key, an unknown type, or an exception (for instance content that is not valid
        // JSON) falls through to the generic handlePushedMessage call at the end.
        try {
            JSONObject jsonObject = new JSONObject(miPushMessage.getContent());
            // A missing "type" yields -1, which matches no branch.
            int type = jsonObject.optInt("type", -1);

            if (type == TYPE_ORIGINAL) {
                if (jsonObject.has(KEY_MESSAGE_ID)) {
                    // has() only checks presence; a value that is not a number still yields -1
                    // here, and that -1 is passed on to the service and the event record.
                    int messageId = jsonObject.optInt(KEY_MESSAGE_ID, -1);
                    String url = jsonObject.optString(KEY_URL, "");
                    handlePushedMessage(context, messageId, url);

                    // The click is recorded after the service is started, with the message id as
                    // the event id.
                    FrogStore.getInstance().add(
                            new PushFrogData(messageId, "/click", "OpPush", "open"));
                    return;
                }
            } else if (type == TYPE_HOMEWORK) {
                if (jsonObject.has(KEY_GROUP_ID)) {
                    int groupId = jsonObject.optInt(KEY_GROUP_ID, -1);
                    handlePushedHomework(context, groupId);

                    FrogStore.getInstance().add(
                            new PushFrogData(groupId, "/click", "JobPush", "open"));
                    return;
                }
            } else if (type == TYPE_RANK_SCHOOL) {
                if (jsonObject.has(KEY_SCHOOL_ID)) {
                    // The school id is used only for the event record; handlePushedRankSchool
                    // sends no id to the service.
                    int schoolId = jsonObject.optInt(KEY_SCHOOL_ID, -1);
                    handlePushedRankSchool(context);

                    FrogStore.getInstance().add(
                            new PushFrogData(schoolId, "/click", "TopSchoolPush", "open"));
                    return;
                }
            } else if (type == TYPE_GROUP_BULLETIN) {
                if (jsonObject.has(KEY_GROUP_ID)) {
                    int groupId = jsonObject.optInt(KEY_GROUP_ID, -1);
                    handlePushedBulletin(context, groupId);

                    FrogStore.getInstance().add(
                            new PushFrogData(groupId, "/click", "BulletinPush", "open"));
                    return;
                }
            } else if (type == TYPE_HOMEWORK_COMMENT) {
                // All five keys are required. For example
                // {"type":7,"groupId":3,"homeworkId":9,"courseId":2,"exerciseId":100,"sheetType":1}
                // passes, while the same payload without sheetType goes to the generic fallback.
                if (jsonObject.has(KEY_GROUP_ID) && jsonObject.has(KEY_HOMEWORK_ID) && jsonObject.has(KEY_COURSE_ID)
                        && jsonObject.has(KEY_EXERCISE_ID) && jsonObject.has(KEY_SHEET_TYPE)) {
                    int groupId = jsonObject.optInt(KEY_GROUP_ID, -1);
                    int homeWorkId = jsonObject.optInt(KEY_HOMEWORK_ID, -1);
                    int courseId = jsonObject.optInt(KEY_COURSE_ID, -1);
                    long exerciseId = jsonObject.optLong(KEY_EXERCISE_ID, -1L);
                    int sheetType = jsonObject.optInt(KEY_SHEET_TYPE, -1);
                    // Unlike types 1 to 4, this branch records no click event.
                    handleHomeComment(context, groupId, homeWorkId, courseId, exerciseId, sheetType);
                    return;
                }
            }
        } catch (Exception e) {
            // The exception is logged and control continues to the fallback below instead of
            // returning.
            Logger.error(TAG, "", e);
        }
        // Example: {"type":2} has no groupId, so the homework branch is skipped and this call
        // sends type 1 with message id -1 and an empty url.
        handlePushedMessage(context, -1, "");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        UniApplication.takeAppStartTime();
        new StringBuilder("onNotificationMessageArrived is called. ").append(miPushMessage.toString());
        Logger.debug(TAG);

        String jsonString = miPushMessage.getContent();
        // Empty content returns before parsing, so nothing is recorded; the click handler has no
        // such check and instead lets parsing fail and falls back.
        if (StringUtils2.isEmpty(jsonString)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // Arrival only records "show" events with the same ids the click handler uses and
            // starts no service; type 7 or a missing key records nothing.
            int type = jsonObject.optInt("type", -1);
            if (type == TYPE_ORIGINAL) {
                if (jsonObject.has(KEY_MESSAGE_ID)) {
                    int messageId = jsonObject.optInt(KEY_MESSAGE_ID, -1);
                    FrogStore.getInstance().add(new PushFrogData(messageId, "/event", "OpPush", "show"));
                }
            } else if (type == TYPE_HOMEWORK) {
                if (jsonObject.has(KEY_GROUP_ID)) {
                    int groupId = jsonObject.optInt(KEY_GROUP_ID, -1);
                    FrogStore.getInstance().add(new PushFrogData(groupId, "/event", "JobPush", "show"));
                }
            } else if (type == TYPE_RANK_SCHOOL) {
                if (jsonObject.has(KEY_SCHOOL_ID)) {
                    int schoolId = jsonObject.optInt(KEY_SCHOOL_ID, -1);
                    FrogStore.getInstance().add(new PushFrogData(schoolId, "/event", "TopSchoolPush", "show"));
                }
            } else if (type == TYPE_GROUP_BULLETIN) {
                if (jsonObject.has(KEY_GROUP_ID)) {
                    int groupId = jsonObject.optInt(KEY_GROUP_ID, -1);
                    FrogStore.getInstance().add(new PushFrogData(groupId, "/event", "BulletinPush", "show"));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        new StringBuilder("onCommandResult is called. ").append(miPushCommandMessage.toString());
        Logger.debug(TAG);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        new StringBuilder("onReceiveRegisterResult is called. ").append(miPushCommandMessage.toString());
        Logger.debug(TAG);

        // Only a successful "register" command (result code 0) forwards the id; other commands and
        // failed registrations just reach the debug log above.
        if ("register".equals(miPushCommandMessage.getCommand())) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                sendPushDeviceKeyIfNeeded(context, MiPushClient.getRegId(context));
            }
        }
    }

    /**
     * Starts the service unconditionally with type 0 and the registration id under "channel_id";
     * the method makes no check of its own.
     */
    private void sendPushDeviceKeyIfNeeded(final Context context, final String channelId) {
        Logger.debug(TAG);

        final Intent intent = new Intent(context, PushMessageReceiverService.class);
        intent.putExtra("type", 0);
        intent.putExtra("channel_id", channelId);
        context.startService(intent);
    }

    /**
     * Used both for type 1 clicks and for the click fallback, where messageId is -1 and url is
     * empty.
     */
    private void handlePushedMessage(final Context context, final int messageId, final String url) {
        final Intent intent = new Intent(context, PushMessageReceiverService.class);
        intent.putExtra("type", 1);
        intent.putExtra("message_id", messageId);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    private void handlePushedHomework(final Context context, final int groupId) {
        final Intent intent = new Intent(context, PushMessageReceiverService.class);
        intent.putExtra("type", 2);
        intent.putExtra("group_id", groupId);
        context.startService(intent);
    }

    private void handlePushedRankSchool(final Context context) {
        final Intent intent = new Intent(context, PushMessageReceiverService.class);
        intent.putExtra("type", 3);
        context.startService(intent);
    }

    private void handlePushedBulletin(final Context context, final int groupId) {
        final Intent intent = new Intent(context, PushMessageReceiverService.class);
        intent.putExtra("type", 4);
        intent.putExtra("group_id", groupId);
        context.startService(intent);
    }

    /**
     * Forwards all five payload values; exerciseId goes as a long extra, the rest as ints.
     */
    private void handleHomeComment(Context context, final int groupId, final int homeWorkId, final int courseId,
            final long exerciseId, final int sheetType) {
        final Intent intent = new Intent(context, PushMessageReceiverService.class);
        intent.putExtra("type", 7);
        intent.putExtra("group_id", groupId);
        intent.putExtra("homework_id", homeWorkId);
        intent.putExtra("course_id", courseId);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("sheet_type", sheetType);
        context.startService(intent);
    }
}
