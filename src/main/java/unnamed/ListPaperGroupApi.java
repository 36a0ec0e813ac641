/*
 * Lists the paper groups of a phase and caches them in shared preferences under this request's
 * cache key. Reads and writes both go through a List<PaperGroup> Gson type token. The static
 * helper clears the cached list for each id in IdSequence.ids.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.paper.PaperGroup;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListPaperGroupApi extends BaseApi implements CacheableApi {

	public ListPaperGroupApi(final int phaseId) {
		super(BaseApiUrls.getPaperGroupsUrl(), new PaperGroupPhaseParams(phaseId));
	}

	@Override
	public final Object loadCache() {
		PrefsHelper.getInstance();
		return UniPrefStore.getList(PrefsHelper.getPrefs(), getCacheKey(),
				new TypeToken<List<PaperGroup>>() {
				});
	}

	@Override
	public final void saveCache(final Object result) {
		PrefsHelper.getInstance();
		UniPrefStore.putList(PrefsHelper.getPrefs(), getCacheKey(), (List<PaperGroup>) result,
				new TypeToken<List<PaperGroup>>() {
				});
	}

	@Override
	protected final String getApiName() {
		return "ListPaperGroupApi";
	}

	@Override
	protected final IJsonable parseItem(final JsonObject item) {
		return JsonListParser.parse(item, PaperGroup.class);
	}

	/** Drops the cached paper groups of every phase. */
	public static void refreshAllPaperGroups() {
		// A request is built for each id only to get the cache key that loadCache and saveCache
		// use for that phase.
		for (int i : IdSequence.ids) {
			ListPaperGroupApi api = new ListPaperGroupApi(i);
			PrefsHelper.getInstance();
			UniPrefStore.removeKey(PrefsHelper.getPrefs(), api.getCacheKey());
		}
	}
}
