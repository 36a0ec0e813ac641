/*
 * Sends a quiz in a profile update and parses the reply as UserInfo; the local user info is not
 * changed here.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public class UpdateQuizApi extends UpdateUserInfoApi {

    public UpdateQuizApi(final UserInfo.Quiz quiz) {
        super(UserInfo.buildUpdateQuiz(quiz));
    }

    @Override
    protected final IJsonable parseResult(final JsonObject item) {
        return UpdateUserInfoApi.parseUserInfo(item);
    }
}
