/*
 * Handles push-related intents one at a time on the IntentService worker thread, branching on the
 * int extra "type". Type 0 registers the push channel and stores the returned device id; type 1
 * opens a message; types 2 and 4 open a homework group; type 3 opens the leaderboard; type 7 opens
 * a homework exercise report. The API calls are made synchronously with a null callback, which
 * this background thread allows. Each navigation path falls back to UrlRouter.launchApp(false)
 * when an id is missing, the user is logged out, the group is not found or a call throws.
 */
package com.vallenix.android.uni.service;

import android.app.IntentService;
import android.content.Intent;

import com.vallenix.android.s.activity.discovery.LeaderBoardActivity;
import com.vallenix.android.s.data.addon.PushDevice;
import com.vallenix.android.s.homework.HomeworkGroupInfo;
import com.vallenix.android.s.homework.HomeworkListActivity;

import java.util.List;
import java.util.Map;

import unnamed.Navigator;
import unnamed.GetHomeworkGroupBulletinApi;
import unnamed.GroupBulletinStore;
import unnamed.HomeworkGroupListApi;
import unnamed.Logger;
import unnamed.UniPrefStore;
import unnamed.RegisterPushDeviceApi;
import unnamed.StringUtils;
import unnamed.TaskCallback;
import unnamed.UrlRouter;
import unnamed.UserLogic;

public class PushMessageReceiverService extends IntentService {
    public PushMessageReceiverService() {
        super("PushMessageReceiverService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing type reads as -1 and reaches default, which does nothing.
        switch (intent.getIntExtra("type", -1)) {
            case 0:
                String channelId = intent.getStringExtra("channel_id");
                UniPrefStore.getInstance();
                // Registration runs only if no key is stored yet and channelId is not blank.
                // The returned id is then stored as the key.
                if (StringUtils.isEmpty(UniPrefStore.getPrefs().getString("push.device.key", "")) && StringUtils.isNotBlank(channelId)) {
                    PushDevice pushDevice = PushDevice.newInstance(channelId);
                    try {
                        // A null result or an exception leaves the key unset, so a later type 0
                        // intent tries to register again.
                        pushDevice = (PushDevice) new RegisterPushDeviceApi(pushDevice).execute((TaskCallback) null);
                        if (pushDevice != null) {
                            UniPrefStore.getInstance();
                            // commit writes synchronously, which is acceptable on this worker
                            // thread.
                            UniPrefStore.getPrefs().edit().putString("push.device.key", String.valueOf(pushDevice.getId())).commit();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Logger.error(this, "", e);
                        return;
                    }
                }
                return;
            case 1:
                // A missing message_id is passed on as -1.
                UrlRouter.openMessage(intent.getIntExtra("message_id", -1), intent.getStringExtra("url"), true);
                return;
            case 2:
                int target = intent.getIntExtra("group_id", -1);
                // -1 means group_id was absent.
                if (target == -1) {
                    UrlRouter.launchApp(false);
                    return;
                }
                UserLogic.getInstance();
                if (UserLogic.isLoggedIn()) {
                    try {
                        // Fetches every group and picks out the one with the pushed id. The loop
                        // has no break, so the last match wins.
                        List<HomeworkGroupInfo> groups = (List) new HomeworkGroupListApi().execute((TaskCallback) null);
                        HomeworkGroupInfo group = null;
                        for (HomeworkGroupInfo g : groups) {
                            if (g.getId() == target) {
                                group = g;
                            }
                        }
                        if (group != null) {
                            UserLogic.getInstance();
                            // The login state is checked again after the network call before the
                            // group screen is opened.
                            if (UserLogic.isLoggedIn()) {
                                Intent targetIntent = new Intent(getApplicationContext(), HomeworkListActivity.class);
                                targetIntent.putExtra("group_info", group.writeJson());
                                UrlRouter.startWithHome(targetIntent);
                                return;
                            }
                        }
                        UrlRouter.launchApp(false);
                        return;
                    } catch (Exception e) {
                        Logger.error(this, "", e);
                        UrlRouter.launchApp(false);
                        return;
                    }
                }
                UrlRouter.launchApp(false);
                return;
            case 3:
                UserLogic.getInstance();
                if (UserLogic.isLoggedIn()) {
                    Intent leaderBoardIntent = new Intent(getApplicationContext(), LeaderBoardActivity.class);
                    leaderBoardIntent.putExtra("index", 1);
                    UrlRouter.startWithHome(leaderBoardIntent);
                    return;
                }
                UrlRouter.launchApp(false);
                return;
            case 4:
                int groupId = intent.getIntExtra("group_id", -1);
                // Like type 2, but openGroupHomework also refreshes the stored group bulletins
                // first.
                openGroupHomework(groupId);
                return;
            case 7:
                int groupId2 = intent.getIntExtra("group_id", -1);
                int homeworkId = intent.getIntExtra("homework_id", -1);
                int courseId = intent.getIntExtra("course_id", -1);
                // Read as a long; an extra stored under another type yields the default -1 and
                // leads to the fallback.
                long exerciseId = intent.getLongExtra("exercise_id", -1);
                int sheetType = intent.getIntExtra("sheet_type", -1);
                openHomeworkExercise(groupId2, homeworkId, courseId, exerciseId, sheetType);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the homework list for groupId when the user is logged in and the group is in the
     * fetched list. Otherwise, or on any exception, it launches the app normally.
     */
    private void openGroupHomework(int groupId) {
        if (groupId == -1) {
            UrlRouter.launchApp(false);
            return;
        }
        UserLogic.getInstance();
        if (UserLogic.isLoggedIn()) {
            try {
                List<HomeworkGroupInfo> groups = (List) new HomeworkGroupListApi().execute((TaskCallback) null);
                HomeworkGroupInfo pushGroup = null;
                for (HomeworkGroupInfo group : groups) {
                    if (group.getId() == groupId) {
                        pushGroup = group;
                        break;
                    }
                }
                // Bulletins for all groups are saved before the lookup result is used, even if the
                // group is missing; an exception here also leads to the fallback.
                GroupBulletinStore.getInstance().saveAll((Map) new GetHomeworkGroupBulletinApi().execute((TaskCallback) null));
                if (pushGroup != null) {
                    UserLogic.getInstance();
                    if (UserLogic.isLoggedIn()) {
                        Intent targetIntent = new Intent(getApplicationContext(), HomeworkListActivity.class);
                        targetIntent.putExtra("group_info", pushGroup.writeJson());
                        UrlRouter.startWithHome(targetIntent);
                        return;
                    }
                }
                UrlRouter.launchApp(false);
            } catch (Exception e) {
                Logger.error(this, "", e);
                UrlRouter.launchApp(false);
            }
        } else {
            UrlRouter.launchApp(false);
        }
    }

    /**
     * Every argument uses -1 for an absent extra, and any one missing sends the user to the normal
     * app launch.
     */
    private void openHomeworkExercise(int groupId, int homeworkId, int courseId, long exerciseId, int sheetType) {
        if (groupId == -1 || homeworkId == -1 || courseId == -1 || exerciseId == -1 || sheetType == -1) {
            UrlRouter.launchApp(false);
            return;
        } else {
            UserLogic.getInstance();
            if (!UserLogic.isLoggedIn()) {
                UrlRouter.launchApp(false);
                return;
            }
        }
        try {
            List<HomeworkGroupInfo> groups = (List) new HomeworkGroupListApi().execute((TaskCallback) null);
            HomeworkGroupInfo pushGroup = null;
            for (HomeworkGroupInfo group : groups) {
                if (group.getId() == groupId) {
                    pushGroup = group;
                    break;
                }
            }
            if (pushGroup != null) {
                UserLogic.getInstance();
                if (UserLogic.isLoggedIn()) {
                    // Builds the report intent from the pushed ids, once the group id is confirmed
                    // to belong to one of the user's groups.
                    Intent targetIntent = Navigator.createHomeworkReportIntent(getApplicationContext(), courseId, exerciseId, groupId, homeworkId, 10, false, sheetType);
                    UrlRouter.startWithHome(targetIntent);
                    return;
                }
            }
            // Reached when the group is not in the list or the user logged out during the fetch.
            UrlRouter.launchApp(false);
        } catch (Exception e) {
            Logger.error(this, "", e);
            UrlRouter.launchApp(false);
        }
    }
}
