/*
 * Sends a PUT to the users' optional keypoints path under a phase's keypoint base and ignores the
 * reply. The body text is ids= followed by the ids joined with commas, and it is written after the
 * parent has built its body.
 */
package unnamed;

public class UpdateOptionalKeypointApi extends BasePutRequest {

	private String idsQuery;

	public UpdateOptionalKeypointApi(final int phaseId, final int[] ids) {
		super(KeypointUrls.getKeypointBase(phaseId) + "/users/optional_keypoints", DefaultCallbackHolder.defaultCallback);
		this.idsQuery = String.format("ids=%s", CollectionUtils.joinInts(ids, ","));
	}

	@Override
	protected final Object parseResponse(final ApiResponse apiResponse) {
		return null;
	}

	@Override
	protected final void buildBody(final ApiRequest request) {
		super.buildBody(request);
		JsonUtils.writeBody(request, this.idsQuery);
	}

	@Override
	protected final String getApiName() {
		return "UpdateOptionalKeypointApi";
	}
}
