/*
 * Runs the periodic resource sync. sync fetches changed entries in the background, and
 * applyResults dispatches each entry by key to a single registered listener or to the built-in
 * handling of the root key and minimum-version keys. The syncing flag stops a second sync from
 * starting while one is pending; it is cleared when the user lookup fails, when the interval has
 * not elapsed, and in the background task's finally block. The stored cursor advances only to the
 * timestamp of the last entry handled, so an entry failure stops processing there. Unless the
 * server asks for a clear-all, each attempt ends with checkSyncTimeout.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.s.data.sync.ResourceSyncArgs;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.data.sync.ResourceSyncResult;
import com.vallenix.android.s.sync.ResourceClearException;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.exception.NotLoginException;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceSyncManager {
    /**
     * Matches minimum-version keys; the group is the product id and may be empty.
     */
    static final Pattern minVersionPattern;
    /**
     * Listeners in registration order. applyResults tests each entry key against all of them, uses
     * a single match, and rejects more than one.
     */
    static List<ResourceSyncListener> handlers;
    /**
     * Double-checked singleton. volatile makes the fully built instance visible to threads that
     * skip the lock.
     */
    private static volatile ResourceSyncManager instance;
    /**
     * True while a sync is pending or running; sync returns at once while it is set.
     */
    boolean syncing;

    static {
        handlers = new ArrayList<ResourceSyncListener>();
        handlers.add(new SubjectListApi());
        handlers.add(new ListCourseConfigInfoApi());
        handlers.add(new ListBannerApi());
        handlers.add(new ListSplashApi());
        handlers.add(new TopicTaskListApi());
        handlers.add(new CourseKeypointTreeApi());
        handlers.add(new ListCourseResourceApi());
        handlers.add(new ListPaperLatestApi());
        handlers.add(new NewHomeworksApi());
        handlers.add(new GetHomeworkGroupBulletinApi());
        handlers.add(new HomeworkCommentEventSyncApi());
        handlers.add(new UserInfoSyncer());
        handlers.add(new ListBulletinApi());
        handlers.add(new UserSubjectListApi());
        handlers.add(new ListReportApi());
        handlers.add(new ListStatisticApi());
        handlers.add(new ListPracticeApi());
        handlers.add(new ListNoteApi());
        handlers.add(new VersionInfoApi());
        handlers.add(new GrayVersionInfoApi());
        handlers.add(new ListFeedbackApi());
        handlers.add(new CourseSyncHandler());
        handlers.add(new SwitchApi());
        handlers.add(new ExerciseListApi());
        handlers.add(new ListSolutionApi());
        minVersionPattern = Pattern.compile("/system/min-version/products/(\\d*)");
    }

    private ResourceSyncManager() {
    }

    public static ResourceSyncManager getInstance() {
        if (instance == null) {
            synchronized (ResourceSyncManager.class) {
                if (instance == null) {
                    instance = new ResourceSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Handles entries in ascending timestamp order, then advances the stored cursor.
     * ResourceClearException escapes to the caller, while any other exception from an entry is
     * logged and stops the loop.
     */
    private void applyResults(final ResourceSyncArgs args, final ResourceSyncResult result) throws ResourceSyncException, ResourceClearException {
        List<ResourceSyncEntry> resources = result.getResources();
        // Sorting by ts makes the running maximum equal the last handled entry, so stopping early
        // never records a cursor beyond the failed entry's timestamp.
        Collections.sort(resources, new Comparator<ResourceSyncEntry>() {
            @Override
            public int compare(ResourceSyncEntry lhs, ResourceSyncEntry rhs) {
                return lhs.getTs() < rhs.getTs() ? -1 : (lhs.getTs() > rhs.getTs() ? 1 : 0);
            }
        });
        // With no entries, the cursor moves straight to the current server time.
        if (resources.isEmpty()) {
            UniPrefStore.getInstance().setSyncCursorTime(SharedDataCache.getInstance().getServerTime());
            return;
        }
        // Highest timestamp handled so far. It starts at 0, so a value is saved at the end only if
        // it exceeds the current cursor.
        long ts = 0;
        for (ResourceSyncEntry entry : resources) {
            try {
                long cursorTime = args.getCursorTime();
                int userId = args.getUserId();
                // Entries with an empty value or a negative ts are skipped and do not raise ts.
                if (StringUtils.isEmpty(entry.getValue()) || entry.getTs() < 0) {
                    ts = Math.max(ts, -1L);
                    continue;
                }

                String key = entry.getKey();
                List<ResourceSyncListener> matchedHandlers = new ArrayList<ResourceSyncListener>();
                // Patterns must match the whole key, not a prefix.
                for (ResourceSyncListener handler : handlers) {
                    if (handler.getPattern().matcher(key).matches()) {
                        matchedHandlers.add(handler);
                    }
                }
                if (matchedHandlers.isEmpty()) {
                    boolean found = false;
                    String resourceKey = entry.getKey();
                    // The root key means clear everything. On an incremental sync it aborts with
                    // ResourceClearException; on a first sync (cursor 0) it is accepted and
                    // counted as handled.
                    if ("/".equals(resourceKey)) {
                        if (cursorTime != 0) {
                            throw new ResourceClearException("clear-all");
                        }
                        found = true;
                    } else if (minVersionPattern.matcher(resourceKey).matches()) {
                        String version = entry.getValue();
                        Matcher m = minVersionPattern.matcher(resourceKey);
                        if (m.matches()) {
                            String group = m.group(1);
                            if (!StringUtils.isEmpty(group)) {
                                int prodId = Integer.parseInt(group);
                                NetworkState.refresh();
                                // Acts only for product id 111, and only when the running app
                                // version compares lower than the entry's value.
                                if (111 == prodId
                                        && VersionComparator.compareVersion(NetworkUtils.getAppVersion(), version, false) < 0) {
                                    // With no saved version info, a fresh version check starts.
                                    // Otherwise the saved info gets the new minimum, is marked
                                    // unsupported, is saved, and is passed to handleVersionInfo.
                                    if (UniPrefStore.getInstance().loadVersionInfo() == null) {
                                        AppController.getInstance().checkVersion(true);
                                    } else {
                                        VersionInfo versionInfo = UniPrefStore.getInstance().loadVersionInfo();
                                        if (versionInfo != null) {
                                            versionInfo.setMinVersion(version);
                                            versionInfo.setSupported(false);
                                            AppVersionStore.saveVersionInfo(versionInfo);
                                        }
                                        AppController.getInstance().handleVersionInfo();
                                    }

                                }
                            }
                            // A matching min-version key counts as handled whatever its product id
                            // or version.
                            found = true;
                        }
                    }
                    // An unmatched key is logged and does not raise ts, but the loop goes on.
                    if (!found) {
                        Logger.error(this, "no handler for: " + key);
                        ts = Math.max(ts, -1L);
                    } else {
                        ts = Math.max(ts, entry.getTs());
                    }
                } else if (matchedHandlers.size() == 1) {
                    ResourceSyncListener handler = matchedHandlers.get(0);
                    handler.handle(cursorTime, userId, entry);
                    ts = Math.max(ts, entry.getTs());
                } else {
                    // More than one match is an error, and like a listener failure it stops the
                    // loop.
                    throw new ResourceSyncException("multiple handlers for: " + key);
                }
            } catch (ResourceClearException e) {
                // Rethrown so sync can reset the session; this skips the cursor update below.
                throw e;
            } catch (Exception e) {
                Logger.error(this, "", e);
                // Stopping here leaves ts at the last handled entry. Example: cursor 1000 and
                // entries at 1200, 1500 (fails) and 1800 give ts 1200, which is saved, and the
                // entry at 1800 is not processed.
                break;
            }
        }

        // The cursor only moves forward. If nothing was handled, ts stays 0 and the stored value
        // is kept.
        if (ts > args.getCursorTime()) {
            UniPrefStore.getInstance().setSyncCursorTime(ts);
        }
    }

    /**
     * Synchronized together with the syncing flag, so a call made while a sync is pending returns
     * without starting another.
     */
    public synchronized void sync() {
        // Nothing syncs before phase setup, and syncing is left untouched on this path.
        if (UserLogic.getInstance().needsPhaseSetup()) {
            return;
        }

        if (syncing) {
            return;
        }

        syncing = true;
        final int userId;
        try {
            // Without a logged-in user the flag is cleared again so a later call can try.
            userId = UserLogic.getInstance().getUserId2();
        } catch (NotLoginException e) {
            Logger.error(this, "", e);
            syncing = false;
            return;
        }
        final ResourceSyncArgs args = new ResourceSyncArgs(userId);
        long cursorTime = UniPrefStore.getInstance().getLong(UniPrefStore.getSharedPrefs(), "sync.cursor.time");
        // A resource sync runs only when at least 240 000 ms of server time lie past the stored
        // cursor (always on the first sync, cursor 0). Otherwise the sync is skipped and only the
        // lock-screen check runs.
        if (TimeUtils.isIntervalElapsed(cursorTime, SharedDataCache.getInstance().getServerTime(), 240 * 1000)) {
            // The cursor is copied into the args so applyResults and the listeners can tell a
            // first sync (0) from an incremental one.
            args.setCursorTime(cursorTime);
            new AsyncTask<ResourceSyncArgs, Integer, Boolean>() {
                // Runs on the AsyncTask's background thread. It returns false only on a clear-all,
                // which makes onPostExecute skip checkSyncTimeout.
                private Boolean syncResources(ResourceSyncArgs... argss) {
                    try {
                        ResourceSyncArgs params = argss[0];
                        ResourceSyncApi api = new ResourceSyncApi(params);
                        ResourceSyncResult result = (ResourceSyncResult) api.request(null);
                        applyResults(params, result);
                    } catch (ResourceClearException e) {
                        // abort, logout
                        SessionManager.getInstance().resetAndLogout(AppController.getInstance().currentActivity);
                        return false;
                    } catch (Exception e) {
                        Logger.error(ResourceSyncManager.this, "", e);
                    } finally {
                        // Cleared in finally, so any outcome allows the next sync; this happens
                        // before onPostExecute runs.
                        syncing = false;
                    }
                    return true;
                }

                @Override
                protected Boolean doInBackground(ResourceSyncArgs... params) {
                    return syncResources(params);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    // onPostExecute runs on the main thread, so the lock-screen check follows a
                    // completed or failed sync but not a clear-all.
                    if (result) {
                        checkSyncTimeout();
                    }
                }
            }.execute(args);
        } else {
            // No background task was started, so the flag set above must be cleared here.
            syncing = false;
            checkSyncTimeout();
        }
    }

    /**
     * Refreshes lock-screen data when the timestamp for the current phase is three hours
     * (10 800 000 ms) old or more. A timestamp of 0 is passed on as true.
     */
    public static void checkSyncTimeout() {
        // Same guard as sync: nothing runs before phase setup.
        if (UserLogic.getInstance().needsPhaseSetup()) {
            return;
        }
        long ts = LockScreenManager.getTimestamp(UserLogic.getInstance().getPhaseId2());
        if (TimeUtils.isIntervalElapsed(ts, System.currentTimeMillis(), 3 * 3600 * 1000)) {
            LockScreenManager.refreshFromServer(ts == 0);
        }
    }

    public static void broadcast(String action) {
        // Sends the action through the app-local broadcast manager, so only receivers registered
        // with it in this process receive it.
        LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast(new IntentWrapper(action).intent);
    }
}
