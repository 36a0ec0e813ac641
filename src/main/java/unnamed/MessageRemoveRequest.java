package unnamed;

/**
 * Deletes inbox messages on the server; the ids are sent comma-joined.
 */
public class MessageRemoveRequest extends BodyRequest {

    public MessageRemoveRequest(final int[] ids) {
        super(BaseApiUrls.getMessageDeleteUrl(), new RequestParams() {
            {
                addParam("ids", StringUtils.join(ids, ",", null, null));
            }
        });
    }

    @Override
    protected final String getApiName() {
        return "MessageRemoveApi";
    }
}
