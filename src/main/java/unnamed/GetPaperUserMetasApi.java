/*
 * Fetches per-user metadata for a set of papers, keyed by paper id, and caches it in PaperStore
 * under the logged-in user. The ids given to the constructor form the request parameters, and
 * loadCache also uses them to decide whether the stored metas are complete. Reading and writing
 * the cache both need a logged-in user; without one the error is logged and the cache is skipped.
 */
package unnamed;

import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.uni.exception.NotLoginException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GetPaperUserMetasApi extends JsonObjectApi implements CacheableApi {

	/**
	 * Kept so that loadCache can compare the number of stored metas with the number of requested
	 * ids.
	 */
	private int[] paperIds;

	public GetPaperUserMetasApi(final int[] ids) {
		super(ApiUrls.getUserPaperMetasUrl(), new PaperIdsParams(ids));
		this.paperIds = ids;
	}

	/** Returns the cached metas only when every requested paper has one. */
	private Map<Integer, PaperUserMeta> buildPaperUserMetas() {
		Map<Integer, PaperUserMeta> TmpMetas;
        int userId;
		try {
			UserLogic.getInstance();
			userId = UserLogic.getUserId2();
		} catch (NotLoginException e) {
			// With no logged-in user there is nothing to look up, so no cached result is returned.
			Logger.logError(getApiName(), "", e);
            return null;
		}

        List<PaperUserMeta> attemptMetas;
        PaperStore.getInstance();
        attemptMetas = PaperStore.loadUserMetas(userId, paperIds);
        if (!CollectionUtils.isEmpty(attemptMetas)) {
            TmpMetas = new HashMap<Integer, PaperUserMeta>();
            for (PaperUserMeta meta : attemptMetas) {
                // Null entries are skipped, and a later meta with the same paper id replaces an
                // earlier one.
                if (meta != null)
                    TmpMetas.put(meta.getPaperId(), meta);
            }
            if (CollectionUtils.isEmptyMap(TmpMetas))
                TmpMetas = null;
        } else {
            TmpMetas = null;
        }

        // Example: for paperIds {3, 5, 7} with stored metas only for 3 and 5, the map has 2
        // entries against 3 ids, so null is returned.
        if (!CollectionUtils.isEmptyMap(TmpMetas) && TmpMetas.size() == paperIds.length) {
            return TmpMetas;
        }

        return null;
	}

	@Override
	protected final Object parseResult(JsonObject object) {
		return JsonListParser.parseTyped(object, new TypeToken<Map<Integer, PaperUserMeta>>() {
		});
	}

	@Override
	public final Object loadCache() {
		return buildPaperUserMetas();
	}

	@Override
	public final void saveCache(final Object result) {
		Map<Integer, PaperUserMeta> map;
		map = (Map<Integer, PaperUserMeta>) result;
		try {
			UserLogic.getInstance();
			int userId = UserLogic.getUserId2();
			PaperStore.getInstance();
			// A null or empty result writes nothing, so any earlier stored metas stay in place.
			if (!CollectionUtils.isEmptyMap(map)) {
                List<PaperUserMeta> list = new ArrayList<PaperUserMeta>();
                for (PaperUserMeta meta : map.values()) {
                    list.add(meta);
                }

                PaperStore.saveUserMetas(userId, list);
            }

		} catch (final NotLoginException e) {
			Logger.logError(this, "", e);
		}
	}

	@Override
	protected final String getApiName() {
		return "GetPaperUserMetasApi";
	}
}
