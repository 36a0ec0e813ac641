/*
 * Fetches the homework comment events for the current user and stores them in the local comment
 * event table. A sync cursor is kept under the "/im/homework-comment" key of the user sync table.
 * The public constructor reads that cursor and sends it as cursorTime, and on success the largest
 * updatedTime among the returned events becomes the new cursor. As a SyncEntryHandler, it reacts
 * to an entry with that same key whose value differs from the stored cursor: it runs a new request
 * with the passed cursor time and then broadcasts "sync.new.comment.event". After the first sync,
 * events are flagged new only when they are missing locally or newer than the stored copy.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.homework.CommentEvent;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class HomeworkCommentEventSyncApi extends ObjectListRequest implements SyncEntryHandler, ApiMarker {
    /**
     * The pattern handed out through getPattern for the sync framework to match against.
     */
    private static final Pattern commentPathPattern = Pattern.compile("/im/homework-comment");

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, CommentEvent.class);
    }

    @Override
    protected final void onSuccess(Object o) {
        // A sync counts as the first one when no cursor is stored yet. This is decided before the
        // cursor is rewritten below.
        boolean firstSync;
        List<CommentEvent> commentEvents = (List) o;
        // The parent handles the list first. A null list then skips all local storage and leaves
        // the cursor unchanged.
        super.onSuccess(commentEvents);
        if (commentEvents != null) {
            if (StringUtils2.isNotEmpty(getLastSyncValue())) {
                firstSync = false;
            } else {
                firstSync = true;
            }
            if (commentEvents.size() > 0) {
                // Starts at 0, so events with non-positive times leave the cursor at 0. Example:
                // times 5, 9 and 7 give maxTime 9, which is stored as the new cursor.
                long maxTime = 0L;
                for (CommentEvent commentEvent : commentEvents) {
                    if (commentEvent.getUpdatedTime() > maxTime) {
                        maxTime = commentEvent.getUpdatedTime();
                    }
                }
                GroupBulletinStore groupBulletinStore = GroupBulletinStore.getInstance();
                int userId = groupBulletinStore.getUserId();
                // On later syncs only changed events are saved. The user's local events are loaded
                // and indexed by GroupBulletinStore.keyOf.
                if (!firstSync) {
                    CommentEventTable table = TableRegistry.getCommentEventTable();
                    int userId2 = groupBulletinStore.getUserId();
                    List<CommentEvent> list = table.queryList(table.selectColumnsWhere(StringUtils2.joinStrings(new String[]{"json", "hasNew"}, ","), CommentEventTable.equalsClause(new String[]{"userId"})), table.commentEventReader, new Object[]{Integer.valueOf(userId2)});
                    Map<String, CommentEvent> map = new HashMap<String, CommentEvent>();
                    for (CommentEvent commentEvent2 : list) {
                        // If two local events share a key, the one later in the query result wins.
                        map.put(GroupBulletinStore.keyOf(commentEvent2), commentEvent2);
                    }
                    List<CommentEvent> changedEvents = new LinkedList<CommentEvent>();
                    for (CommentEvent commentEvent3 : commentEvents) {
                        CommentEvent commentEvent4 = map.get(GroupBulletinStore.keyOf(commentEvent3));
                        // An event counts as changed when no local event has its key or its
                        // updatedTime is strictly greater. Equal times are skipped, so a repeated
                        // response saves nothing.
                        if (commentEvent4 == null || commentEvent3.getUpdatedTime() > commentEvent4.getUpdatedTime()) {
                            commentEvent3.setHasNew(true);
                            changedEvents.add(commentEvent3);
                        }
                    }
                    if (changedEvents.size() > 0) {
                        TableRegistry.getCommentEventTable().saveEvents(userId, changedEvents);
                    }
                } else {
                    // On the first sync every returned event is saved as parsed, without this
                    // method setting hasNew.
                    TableRegistry.getCommentEventTable().saveEvents(userId, commentEvents);
                }
                // The cursor is written only after saving, so if saving throws, the old cursor
                // stays for the next run.
                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), "/im/homework-comment", String.valueOf(maxTime));
            } else if (!firstSync) {
            } else {
                // An empty first sync stores "0" so that later syncs are no longer treated as the
                // first. An empty later sync leaves the cursor untouched.
                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), "/im/homework-comment", "0");
            }
        }
    }

    @Override
    public final Pattern getPattern() {
        return commentPathPattern;
    }

    @Override
    public final void handle(long cursorTime, int i, ResourceSyncEntry entry) {
        try {
            // Only an entry whose key equals the path exactly is handled. Its value is compared as
            // a string with the stored cursor, and an equal value means there is nothing to fetch.
            if ("/im/homework-comment".equals(entry.getKey())) {
                if (!entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), "/im/homework-comment"))) {
                    // A cursor time of 0 skips the fetch. The broadcast is sent after execute
                    // returns, and any exception from either call is wrapped in a
                    // ResourceSyncException.
                    if (cursorTime != 0) {
                        try {
                            new HomeworkCommentEventSyncApi(cursorTime).execute((TaskRegistry) null);
                            ResourceSyncManager.getInstance();
                            ResourceSyncManager.broadcast("sync.new.comment.event");
                        } catch (Exception e) {
                            throw new ResourceSyncException(e);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows through sneakyThrow, so checked throwables can leave handle without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    public static String getLastSyncValue() {
        return UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), "/im/homework-comment");
    }

    public HomeworkCommentEventSyncApi() {
        // The stored cursor string is parsed with NumberUtils.parseLong, and the result becomes
        // the cursorTime parameter.
        this(NumberUtils.parseLong(getLastSyncValue()));
    }

    private HomeworkCommentEventSyncApi(long cursorTime) {
        // The URL is built from UserLogic.getUserIdOrZero().
        super(BaseApiUrls.getGandalfEventsUrl(UserLogic.getInstance().getUserIdOrZero()), new HomeworkCommentEventCursorParams(cursorTime));
    }

    @Override
    protected final String getApiName() {
        return "ListHomeworkCommentEventApi";
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as itself. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
