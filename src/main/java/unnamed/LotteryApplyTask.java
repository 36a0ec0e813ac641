/*
 * Sends the course id and the card's token in the body of a request to the lottery-cards URL.
 * start runs it with the caller's callback. parseResponse returns null, so the callback receives
 * no parsed result.
 */
package unnamed;

/**
 * Claims the award of a lottery card with the card's token.
 */
public class LotteryApplyTask extends BodyRequest {

    public LotteryApplyTask(int courseId, String token) {
        super(BaseApiUrls.getLotteryCardsUrl(), new ApplyParams(courseId, token));
    }

    public void start(TaskCallback context) {
        call(context);
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        return null;
    }

    @Override
    protected String getApiName() {
        return "LotteryApplyTask";
    }

    /**
     * Only the two named parameters are sent; the token is passed as given.
     */
    static final class ApplyParams extends RequestParams {
        ApplyParams(int courseId, String token) {
            addParam("courseId", courseId);
            addParam("token", token);
        }
    }
}
