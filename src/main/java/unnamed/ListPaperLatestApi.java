/*
 * Fetches the latest papers for a phase and caches non-empty lists in shared preferences. It also
 * listens for resource sync on the /tarzan/papers key. When that key's value differs from the one
 * last recorded in the common sync table, it clears the cached latest papers and paper groups of
 * every phase, then records the new value.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Pattern;

public class ListPaperLatestApi extends BaseApi implements
		ResourceSyncListener, CacheableApi {

	/**
	 * Builds an instance with no URL or params; handle and getPattern use neither.
	 */
	public ListPaperLatestApi() {
		super(null, null);
	}

	public ListPaperLatestApi(final int phaseId) {
		super(ApiUrls.getLatestPaperUrl(), new PaperLatestPhaseParams(phaseId));
	}

	@Override
	protected final IJsonable parseItem(final JsonObject item) {
		return JsonListParser.parse(item, Paper.class);
	}

	@Override
	public final Object loadCache() {
		PrefsHelper.getInstance();
		return UniPrefStore.getList(PrefsHelper.getPrefs(), getCacheKey(),
				new TypeToken<List<Paper>>() {
				});
	}

	@Override
	public final void saveCache(final Object result) {
		List<Paper> list;
		list = (List<Paper>) result;
		// A null or empty list is not written, so an empty reply leaves the earlier cache in
		// place.
		if (!CollectionUtils.isEmpty(list)) {
			PrefsHelper.getInstance();
			UniPrefStore.putList(PrefsHelper.getPrefs(), getCacheKey(), list,
					new TypeToken<List<Paper>>() {
					});
		}
	}

	@Override
	public void handle(final long t, final int counter, final ResourceSyncEntry resource) {
		final String key = resource.getKey();
		final String val = resource.getValue();

		// matches() needs the whole key to equal /tarzan/papers, so keys with extra path segments
		// are ignored.
		if (!PAPER_URL_PATTERN.matcher(key).matches()) {
			return;
		} else {
			// A value equal to the last recorded one means nothing changed, so no cache is
			// cleared.
			if (val.equals(UniPrefStore.getString(TableRegistry.getCommonSyncTable(), resource.getKey()))) {
				return;
			}

			// Paper list changed on the server: drop cached latest papers and paper groups
			if (t != 0) {
				for (int i : IdSequence.ids) {
					ListPaperLatestApi api = new ListPaperLatestApi(i);
					PrefsHelper.getInstance();
					UniPrefStore.removeKey(PrefsHelper.getPrefs(), api.getCacheKey());
				}

				ListPaperGroupApi.refreshAllPaperGroups();
			}

			UniPrefStore.putString2(TableRegistry.getCommonSyncTable(), resource.getKey(), resource.getValue());
			return;
		}
	}

	@Override
	protected final String getApiName() {
		return "ListPaperLatestApi";
	}

	@Override
	public final Pattern getPattern() {
		return PAPER_URL_PATTERN;
	}

	private static final Pattern PAPER_URL_PATTERN = Pattern
			.compile("/tarzan/papers");
}
