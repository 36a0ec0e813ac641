/*
 * Sends a PUT with no body to subscribe to a target of a given type. ContainerFragment is named as
 * the loading dialog class, and no result is parsed from the reply.
 */
package unnamed;

public class SubscribeTopicApi extends BasePutRequest {
    public SubscribeTopicApi(int targetId, int type) {
        super(BaseApiUrls.getUserSubscriptionUrl(targetId, type), null);
    }

    @Override
    protected final Class<? extends Object> getLoadingDialogClass() {
        return ContainerFragment.class;
    }

    @Override
    protected final String getApiName() {
        return "SubscribeTopicApi";
    }

    @Override
    protected final Object parseResponse(ApiResponse response) {
        return null;
    }
}
