/*
 * Keeps each user's group bulletins in a per-user preference table, one JSON entry per group under
 * "group.bulletin_<groupId>", and tracks which groups have unread news. countNew merges groups
 * whose stored bulletin is new with groups that have new comment events, so a group found both
 * ways counts once. saveAll replaces the whole table while carrying read state forward from the
 * previous contents. Static helpers cover promotion tips, promotion times and a remind counter,
 * most keyed by the current phase id.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.s.homework.CommentEvent;
import com.vallenix.android.s.homework.HomeworkGroupBulletin;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupBulletinStore extends UserScopedStore
{
    private static volatile GroupBulletinStore instance;

    private GroupBulletinStore() {
    }

    public static GroupBulletinStore getInstance() {
        if (GroupBulletinStore.instance == null) {
            synchronized (GroupBulletinStore.class) {
                if (GroupBulletinStore.instance == null) {
                    GroupBulletinStore.instance = new GroupBulletinStore();
                }
            }
        }
        return GroupBulletinStore.instance;
    }

    public final int countNew() {
        final HashSet<Integer> set = new HashSet<Integer>();
        final Map<Integer, HomeworkGroupBulletin> all = this.loadAll();
        if (all != null) {
            for (final Map.Entry<Integer, HomeworkGroupBulletin> entry : all.entrySet()) {
                if (!entry.getValue().isNew()) {
                    continue;
                }
                set.add(entry.getKey());
            }
        }
        // Set union: group 7 with both a new bulletin and new comments adds 1, not 2.
        set.addAll(this.getGroupIdsWithNew());
        return set.size();
    }

    private static String bulletinKey(final int n) {
        return "group.bulletin_" + n;
    }

    /**
     * Only an existing bulletin is updated, and its whole entry is rewritten with new set to
     * false; an unknown group id does nothing.
     */
    public final void markRead(final int n) {
        final HomeworkGroupBulletin value = this.get(n);
        if (value != null) {
            value.setNew(false);
            TableRegistry.getPrefBulletinTable().edit(this.getUserId()).putString(bulletinKey(n), value.writeJson()).commit();
        }
    }

    public final void saveAll(final Map<Integer, HomeworkGroupBulletin> map) {
        final Map<Integer, HomeworkGroupBulletin> all = this.loadAll();
        // Read state is carried over for keys already stored: the same bulletin id keeps the
        // stored flag (stored 5 read, incoming 5 stays read); a different non-zero id is marked
        // new (incoming 6 becomes new); an incoming id of 0 keeps its own flag. Keys not stored
        // before also keep their own flag.
        if (all != null) {
            for (final Integer key : map.keySet()) {
                if (all.containsKey(key)) {
                    final HomeworkGroupBulletin value = map.get(key);
                    final HomeworkGroupBulletin stored = all.get(key);
                    if (stored.getId() == value.getId()) {
                        value.setNew(stored.isNew());
                    }
                    else {
                        if (value.getId() == 0) {
                            continue;
                        }
                        value.setNew(true);
                    }
                }
            }
        }
        // The table is cleared first, so groups missing from map are dropped; each entry is then
        // written and committed on its own.
        TableRegistry.getPrefBulletinTable().edit(this.getUserId()).clear().commit();
        final Iterator<Integer> keyIterator = map.keySet().iterator();
        while (keyIterator.hasNext()) {
            final int intValue = keyIterator.next();
            TableRegistry.getPrefBulletinTable().edit(this.getUserId()).putString(bulletinKey(intValue), map.get(intValue).writeJson()).commit();
        }
    }

    public final HomeworkGroupBulletin get(final int n) {
        final Map<Integer, HomeworkGroupBulletin> all = this.loadAll();
        return (all == null) ? null : all.get(n);
    }

    /**
     * Returns null only when the table yields null; entries whose key suffix is not an integer, or
     * whose JSON fails to parse, are skipped silently.
     */
    public final Map<Integer, HomeworkGroupBulletin> loadAll() {
        final List<IndexedNameValuePair> all = TableRegistry.getPrefBulletinTable().listEntries(this.getUserId());
        if (all == null) {
            return null;
        }
        final HashMap<Integer, HomeworkGroupBulletin> hashMap = new HashMap<Integer, HomeworkGroupBulletin>();
        final Iterator<IndexedNameValuePair> iterator = all.iterator();
        while (iterator.hasNext()) {
            final TableNameValuePair nameValuePair2 = iterator.next();
            try {
                // The group id is the key text after the prefix, so "group.bulletin_42" gives 42.
                hashMap.put(Integer.valueOf(nameValuePair2.name.substring("group.bulletin_".length())), JsonParser.fromJson(nameValuePair2.value, HomeworkGroupBulletin.class));
            }
            catch (Exception ex) {}
        }
        return hashMap;
    }

    public final Set<Integer> getGroupIdsWithNew() {
        final HashSet<Integer> set = new HashSet<Integer>();
        final CommentEventTable commentEventTable = TableRegistry.getCommentEventTable();
        final int userId = this.getUserId();
        // Distinct group ids from this user's comment events with hasNew, with userId and 1
        // filling the where clause in that order; GROUP BY collapses repeats.
        set.addAll(commentEventTable.queryList(commentEventTable.selectColumnsWhere("groupId", CommentEventTable.equalsClause("userId", "hasNew")) + " GROUP BY groupId", commentEventTable.userIdReader, userId, 1));
        return set;
    }

    /**
     * Composite key such as "12|34" for group 12 and homework 34.
     */
    public static String keyOf(final CommentEvent commentEvent) {
        return String.format("%d|%d", commentEvent.getGroupId(), commentEvent.getHomeworkId());
    }

    public final Comment[] getComments(final int homeworkId, final List<Integer> questionIds) {
        return TableRegistry.getCommentTable().loadComments(this.getUserId(), homeworkId, questionIds);
    }

    public static boolean isFlagSet(final String s) {
        return UniPrefStore.getInstance().getBoolean(UniPrefStore.getUserPrefs(), s);
    }

    public static void setFlag(final String s, final boolean b) {
        UniPrefStore.getInstance().putBoolean(UniPrefStore.getUserPrefs(), s, b);
    }

    /**
     * The key is scoped by phase id, so each phase tracks its own shown state.
     */
    private static String tipKey() {
        return UniPrefStore.joinKey("tip.promotion.need.update", String.valueOf(UserLogic.getInstance().getPhaseId2()));
    }

    public static boolean isUpdateTipShown() {
        return UniPrefStore.getInstance().getUserBoolean(tipKey());
    }

    public static void setUpdateTipShown(final Boolean b) {
        UniPrefStore.getInstance().setUserBoolean(tipKey(), b);
        // Marking the tip shown recounts new promotions from the cached exercise list of the
        // current phase.
        if (b) {
            PromotionHelper.countNew((List) new ExerciseListApi(UserLogic.getInstance().getPhaseId2()).getCached());
        }
    }

    private static String promotionEventKey() {
        return UniPrefStore.joinKey("promotion.event.id", String.valueOf(UserLogic.getInstance().getPhaseId2()));
    }

    /**
     * Never returns null: an absent entry yields an empty mutable map.
     */
    public final Map<String, Long> loadPromotionTimes() {
        Map<String, Long> map = UniPrefStore.getInstance().getMap(UniPrefStore.getUserPrefs(), promotionEventKey(), new TypeToken<Map<String, Long>>() {});
        if (map == null) {
            map = new HashMap<String, Long>();
        }
        return map;
    }

    /**
     * Read-modify-write of the whole map; an existing key's time is replaced.
     */
    public final void putPromotionTime(final String s, final long n) {
        final Map<String, Long> promotionTimes = this.loadPromotionTimes();
        promotionTimes.put(s, n);
        if (promotionTimes != null) {
            UniPrefStore.getInstance().putMap(UniPrefStore.getUserPrefs(), promotionEventKey(), promotionTimes, new TypeToken<Map<String, Long>>() {});
        }
    }

    private static String remindCountKey() {
        return UniPrefStore.joinKey("promotion.remind.count", String.valueOf(UserLogic.getInstance().getPhaseId2()));
    }

    /**
     * -1 means never set, which is distinct from a stored 0.
     */
    public static int getRemindCount() {
        return UniPrefStore.getInstance().getInt(UniPrefStore.getUserPrefs(), remindCountKey(), -1);
    }

    /**
     * Negative values are ignored, so -1 can only come from an unset key.
     */
    public static void setRemindCount(final int n) {
        if (n >= 0) {
            UniPrefStore.getInstance().putInt(UniPrefStore.getUserPrefs(), remindCountKey(), n);
        }
    }

    /**
     * Unset (-1) and 0 both stay 0, while 3 becomes 2; the count never goes below 0.
     */
    public static void decrementRemindCount() {
        int remindCount = getRemindCount();
        if (remindCount == -1) {
            remindCount = 0;
        }
        setRemindCount(Math.max(remindCount - 1, 0));
    }
}
