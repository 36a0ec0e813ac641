/*
 * Posts a stat record for the given type and new-user flag to the stat URL and discards the
 * response, returning null.
 */
package unnamed;

public final class StatApi extends BodyRequest implements AppApi
{
    @Override
    protected final Object parseResponse(final ApiResponse apiResponse) {
        return null;
    }

    public StatApi(String type, boolean is_new) {
        super(BaseApiUrls.getGaozhongStatUrl(), new StatParams(type, is_new));
    }

    @Override
    protected final String getApiName() {
        return "StatApi";
    }
}
