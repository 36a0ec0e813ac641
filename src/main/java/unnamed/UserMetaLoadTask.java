/*
 * In the background, fetches paper user metas chunk by chunk and merges them into the shared
 * userMetas map, then on the main thread calls callback if any chunk returned a result. loaderMap
 * is shared with other tasks: a chunk is claimed under its lock before the blocking call, so two
 * tasks never fetch the same chunk, and a failed call unclaims it so a later task retries it.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.s.data.paper.PaperUserMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the user metas of papers in chunks. A chunk already in the loader map has been loaded and
 * is skipped; GradeNames.removeCachedRequests drops a chunk so it loads again.
 */
public final class UserMetaLoadTask extends AsyncTask<Void, Void, Boolean> {
    private static final int CHUNK = 20;

    private final Map<Integer, PaperUserMeta> userMetas;
    private final Map<List<Integer>, GetPaperUserMetasApi> loaderMap;
    private final List<Integer> paperIds;
    private final RefreshCallback callback;

    public UserMetaLoadTask(Map<Integer, PaperUserMeta> userMetas, Map<List<Integer>, GetPaperUserMetasApi> loaderMap,
                            List<Integer> paperIds, RefreshCallback callback) {
        this.userMetas = userMetas;
        this.loaderMap = loaderMap;
        this.paperIds = paperIds;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... params) {
        boolean loaded = false;
        for (int from = 0; from < paperIds.size(); from += CHUNK) {
            // A copy rather than the subList view, so the map key keeps its contents; 45 ids give
            // chunks of 20, 20 and 5.
            List<Integer> chunk = new ArrayList<Integer>(paperIds.subList(from, Math.min(from + CHUNK, paperIds.size())));
            GetPaperUserMetasApi api;
            synchronized (loaderMap) {
                if (loaderMap.containsKey(chunk)) {
                    continue;
                }
                int[] ids = new int[chunk.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = chunk.get(i);
                }
                api = new GetPaperUserMetasApi(ids);
                loaderMap.put(chunk, api);
            }
            try {
                Map<Integer, PaperUserMeta> metas = (Map<Integer, PaperUserMeta>) api.syncCall(null);
                // A null result leaves the chunk claimed and does not count as loaded.
                if (metas != null) {
                    synchronized (userMetas) {
                        userMetas.putAll(metas);
                    }
                    loaded = true;
                }
            } catch (Exception e) {
                Logger.error(this, "", e);
                synchronized (loaderMap) {
                    loaderMap.remove(chunk);
                }
            }
        }
        // True when at least one chunk merged a map, even if other chunks failed.
        return loaded;
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded && callback != null) {
            callback.onRefresh();
        }
    }
}
