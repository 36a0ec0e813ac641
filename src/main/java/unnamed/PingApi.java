/*
 * Sends a body request to the ping URL with the default callback and discards the response,
 * returning null as the parsed result.
 */
package unnamed;

public final class PingApi extends BodyRequest implements AppApi
{
    @Override
    protected final Object parseResponse(final ApiResponse apiResponse) {
        return null;
    }

    public PingApi() {
        super(BaseApiUrls.getPingUrl(), DefaultCallbackHolder.defaultCallback);
    }

    @Override
    protected final String getApiName() {
        return "PingApi";
    }
}
