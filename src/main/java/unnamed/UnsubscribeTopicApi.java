/*
 * Sends a DELETE with no body to the subscription URL for the target and type. ContainerFragment
 * is named as the loading dialog class, and no result is parsed.
 */
package unnamed;

public class UnsubscribeTopicApi extends BaseDeleteRequest {
    public UnsubscribeTopicApi(int targetId, int type) {
        super(BaseApiUrls.getSubscriptionCopyUrl(targetId, type), null);
    }

    @Override
    protected final Class<? extends Object> getLoadingDialogClass() {
        return ContainerFragment.class;
    }

    @Override
    protected final String getApiName() {
        return "UnsubscribeTopicApi";
    }

    @Override
    protected final Object parseResponse(ApiResponse response) {
        return null;
    }
}
