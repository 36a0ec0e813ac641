/*
 * Sends a PUT that sets the sprint of one user subject in a phase. While the request is being
 * built, it also writes the same sprint into the locally cached subject list.
 */
package unnamed;

import com.vallenix.android.s.data.practice.UserSubject;

import java.util.List;

public final class ChangeUserSubjectSprintApi extends BasePutRequest {

	public ChangeUserSubjectSprintApi(final int phaseId, final int ucatId,
			final int sprint) {
		super(ApiUrls.getPhaseSubjectUrl(phaseId, ucatId), new SprintParams(
				sprint));
		final UserSubjectListApi store = new UserSubjectListApi(phaseId);
        final List<UserSubject> list = (List<UserSubject>) store.loadCache();
        // Only the first subject whose id equals ucatId is changed. The list is saved back even
        // when no subject matched.
        for (final UserSubject item : list) {
			if (item.getId() == ucatId) {
                item.setSprint(sprint);
				break;
			}
		}
        store.saveSubjects(list);
	}

	@Override
	protected final Object parseResponse(final ApiResponse apiResponse) {
		return null;
	}

	@Override
	protected final String getApiName() {
		return "ChangeUserSubjectSprintApi";
	}
}
