/*
 * Selects papers either by course, grade and combination or by a comma-separated ids list; neither
 * constructor sets the other's fields.
 */
package unnamed;

public final class PaperListParams extends RequestParams {

	public PaperListParams(final int courseId, final int gradeId, final int combination) {
		addParam("courseId", courseId);
		addParam("gradeId", gradeId);
		addParam("combination", combination);
	}

	public PaperListParams(final int[] ids) {
		addParam("ids", StringUtils.join(ids, ",", null, null));
	}
}
