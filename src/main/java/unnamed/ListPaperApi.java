/*
 * Lists papers either by course, grade and combination or by explicit ids. Lists fetched by filter
 * are cached in PaperStore under those three values. Lists fetched by ids skip the cache, because
 * loadCache and saveCache check byIds first.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.paper.Paper;
import com.google.gson.JsonObject;

import java.util.List;

public class ListPaperApi extends BaseApi implements CacheableApi {

	public ListPaperApi(final int courseId, final int gradeId, final int combination) {
		super(ApiUrls.getPapersUrl(), new PaperListParams(courseId, gradeId, combination));
		this.courseId = courseId;
		this.gradeId = gradeId;
		this.combination = combination;
	}

	/**
	 * This constructor leaves courseId, gradeId and combination at their default of 0, so an
	 * instance built this way neither reads nor writes the cache.
	 */
	public ListPaperApi(final int[] ids) {
		super(ApiUrls.getPapersUrl(), new PaperListParams(ids));
		this.byIds = true;
	}

	private boolean byIds;

	private int courseId;

	private int gradeId;

	private int combination;

	@Override
	protected final IJsonable parseItem(final JsonObject item) {
		return JsonListParser.parse(item, Paper.class);
	}

	/**
	 * Public, so callers can read the stored list directly; unlike loadCache, it does not check
	 * byIds.
	 */
	public List<Paper> getPapers() {
		PaperStore.getInstance();
		return PaperStore.loadPapers(this.courseId, this.gradeId, this.combination);
	}

	public void savePapers(final List<Paper> papers) {
		PaperStore.getInstance();
		PaperStore.savePapers(papers, this.courseId, this.gradeId, this.combination);
	}

	@Override
	public Object loadCache() {
		if (this.byIds) {
			return null;
		}
		return getPapers();
	}

	@Override
	public void saveCache(final Object result) {
		if (this.byIds) {
			return;
		}
		// result is cast unchecked to a paper list, so it must be the parsed list of papers.
		savePapers((List<Paper>) result);
	}

	@Override
	protected final String getApiName() {
		return "ListPaperApi";
	}
}
