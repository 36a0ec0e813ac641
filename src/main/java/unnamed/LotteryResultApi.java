/*
 * Requests the lottery-cards URL through ObjectRequest, passing null as the second constructor
 * argument, and parses each JSON reply into a LotteryResult with JsonParser; it reports its name
 * as GetLotteryResultApi.
 */
package unnamed;

import com.vallenix.android.uni.lotterycard.LotteryResult;
import com.google.gson.JsonObject;

public class LotteryResultApi extends ObjectRequest {
	
    @Override
    protected final Object parseResult(JsonObject json)
    {
        return JsonParser.parse(json, LotteryResult.class);
    }

    public LotteryResultApi()
    {
        super(BaseApiUrls.getLotteryCardsUrl(), null);
    }

    @Override
    protected final String getApiName()
    {
        return "GetLotteryResultApi";
    }
}
