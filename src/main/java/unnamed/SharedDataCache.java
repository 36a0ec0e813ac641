/*
 * Keeps process-wide shared data in one lazily created singleton: the offset between server and
 * local clocks, the last leaderboard, a pending image and key, and persistent caches for collects,
 * paper scores and estimate reports. Server time comes from getTimeDelta, which loads the offset
 * from preferences on first use; setTimeDelta updates memory, preferences and the tracker.
 * getTodayStartMillis and isWithinToday build on server time. refresh clears the in-memory values,
 * and release saves the collect cache.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.vallenix.android.s.data.practice.TopicLeaderBoard;
import com.vallenix.android.s.estimate.data.EstimateReport;
import com.vallenix.android.s.estimate.data.PaperScoreInfo;
import com.vallenix.android.s.markedquestion.data.Collect;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;

public class SharedDataCache extends Releasable {
    private static volatile SharedDataCache instance;
    public String pendingKey;
    public TopicLeaderBoard leaderBoard = null;
    public Pair<Uri, Integer> pendingImage = null;
    /**
     * Null means the offset has not been loaded from preferences or set since the last refresh.
     */
    private Long timeDelta = null;
    public final PersistentCache<Integer, Collect> collectCache = new PersistentCache<Integer, Collect>() {
        @Override
        public final Type getType2() {
            // The stored form of this cache is a map from Integer keys to CacheEntry<Boolean>, not
            // to Collect, so the type used for the saved data is overridden here.
            return new TypeToken<HashMap<Integer, CacheEntry<Boolean>>>() {
            }.getType();
        }
    };
    public boolean timeSynced = false;
    public final PersistentCache<Integer, PaperScoreInfo> paperScoreCache = new PersistentCache<>();
    public PersistentCache<String, EstimateReport> estimateReportCache = new PersistentCache<>();

    private SharedDataCache() {
    }

    public static SharedDataCache getInstance() {
        if (instance == null) {
            synchronized (SharedDataCache.class) {
                if (instance == null) {
                    instance = new SharedDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * A stored value of 0 is returned but not kept in memory, so preferences are read again on
     * every call until a nonzero delta exists.
     */
    public final long getTimeDelta() {
        if (this.timeDelta == null) {
            UniPrefStore.getInstance();
            long a = UniPrefStore.getPrefs().getLong("time.delta", 0L);
            if (a != 0) {
                this.timeDelta = Long.valueOf(a);
            }
            return a;
        }
        return this.timeDelta.longValue();
    }

    // Persists the delta only when it is new or has moved by more than 20 seconds
    public final synchronized void setTimeDelta(long j) {
        Long l = this.timeDelta;
        // Memory always takes the new value, even when the change is too small to be written to
        // preferences.
        this.timeDelta = Long.valueOf(j);
        if (l == null || MathUtils.isDifferenceOver(l.longValue(), j, 20000L)) {
            UniPrefStore.getInstance();
            UniPrefStore.getPrefs().edit().putLong("time.delta", j).commit();
        }
        // The tracker's offset is updated on every call, whether or not the value was persisted.
        FrogTracker.getInstance().timeOffset = j;
    }

    public final long getServerTime() {
        // For example, a local clock of 1,000,000 ms and a delta of -3,000 give a server time of
        // 997,000.
        return System.currentTimeMillis() + getTimeDelta();
    }

    public final long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getServerTime());
        // Clearing the time fields
        // gives local midnight of the server-time day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final boolean isWithinToday(long j) {
        long todayStartMillis = getTodayStartMillis();
        // Accepts the half-open range from midnight up to 24 hours later; for example, midnight
        // plus 86,399,999 is today, and midnight plus 86,400,000 is not.
        return j - todayStartMillis >= 0 && j - todayStartMillis < 86400000;
    }

    /**
     * Drops what is held in memory from the server, so it is read again after a sync.
     */
    public final void refresh() {
        this.timeDelta = null;
        this.leaderBoard = null;
        // Only the estimate report cache is replaced; the collect and paper score caches keep
        // their contents.
        this.estimateReportCache = new PersistentCache<>();
    }

    public final boolean putCollect(int i, Collect collect) {
        return this.collectCache.put(Integer.valueOf(i), collect);
    }

    @Override
    public final void release() {
        super.release();
        // The collect cache is written out after the base release runs.
        this.collectCache.save();
    }

    public static boolean isValidKeyfrom(String keyFrom) {
        // Accepts exactly five literal values: "ape", "solar", "tutor", "apeTeacher" and
        // "backAtOnce". Null or empty is rejected.
        return StringUtils.isNotEmpty(keyFrom) && (StringUtils.isEqual(keyFrom, "ape") || StringUtils.isEqual(keyFrom, "solar") || StringUtils.isEqual(keyFrom, "tutor") || StringUtils.isEqual(keyFrom, "apeTeacher") || StringUtils.isEqual(keyFrom, "backAtOnce"));
    }

    public static Bundle createKeyfromBundle() {
        Bundle bundle = new Bundle();
        // The bundle always uses "ape", which isValidKeyfrom accepts.
        bundle.putString("keyfrom", "ape");
        return bundle;
    }
}
