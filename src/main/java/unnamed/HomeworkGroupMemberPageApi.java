/*
 * Requests one page of a group's member list for a user and parses the reply as
 * HomeworkGroupMemberPage. The page number travels in MemberPageParams along with its fixed page
 * size.
 */
package unnamed;

import com.vallenix.android.s.homework.HomeworkGroupMemberPage;
import com.google.gson.JsonObject;

public class HomeworkGroupMemberPageApi extends ObjectRequest {

	public HomeworkGroupMemberPageApi(int userId, int groupId, int page) {
		super(BaseApiUrls.getGroupMembersUrl(userId, groupId),
				new MemberPageParams(page));
	}

	@Override
	protected String getApiName() {
		return "GetHomeworkGroupMemberPageApi";
	}

	@Override
	protected Object parseResult(JsonObject jsonObject) {
		return JsonParser.parseAs(jsonObject, HomeworkGroupMemberPage.class);
	}
}
