/*
 * Keeps episode replay infos in a SparseArray backed by a private SharedPreferences file, one JSON
 * string per episode id key. The static methods are synchronized on the class and each calls load
 * first, so the file is read into memory only once, on first use. save updates the array and
 * writes the file with commit, which blocks until it is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.vallenix.android.common.FbApplication;
import com.vallenix.tutor.data.episode.EpisodeReplayInfo;

/**
 * The replay info of every episode opened, with what of it is cached, kept as JSON by episode id.
 */
public final class ReplayInfoCache {
    private static final ReplayInfoCache INSTANCE = new ReplayInfoCache();
    private static SparseArray<EpisodeReplayInfo> infos;

    private ReplayInfoCache() {
    }

    public static ReplayInfoCache getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return FbApplication.getInstance().getSharedPreferences("replay_info", Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored infos once.
     */
    public static synchronized void load() {
        if (infos != null) {
            return;
        }
        infos = new SparseArray<EpisodeReplayInfo>();
        // Each stored value is read as JSON; values that parse to null are skipped, and an info is
        // filed under its own id rather than its key.
        for (String json : prefs().getAll().values().toArray(new String[0])) {
            EpisodeReplayInfo info = JsonParser.fromJson(json, EpisodeReplayInfo.class);
            if (info != null) {
                infos.put(info.getId(), info);
            }
        }
    }

    public static synchronized EpisodeReplayInfo get(int episodeId) {
        load();
        return infos.get(episodeId);
    }

    public static synchronized void save(EpisodeReplayInfo info) {
        load();
        infos.put(info.getId(), info);
        prefs().edit().putString(String.valueOf(info.getId()), JsonParser.toJson(info)).commit();
    }
}
